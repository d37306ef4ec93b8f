/*
 * Stores plugin update state in a private SharedPreferences file and runs the cycle that fetches
 * update entries, then rolls back or downloads the plugin jar and native library. update() admits
 * one fetch at a time through the fetching flag. newUpdateMethod requests the config,
 * buildUpdateData turns it into UpdateInfo entries, and handleUpdateInfoWithList either applies a
 * rollback or passes each entry to newDownloadJarOrSo, which starts the jar and/or so download.
 * Each path ends in onFetchEnd, which clears the flag and reports a code to the PluginCallback:
 * 150 with the file on success, -1 when there is nothing to do, and other codes for failures. All
 * preference accessors call checkInit first, so sp and edit are created lazily from whatever
 * Context is passed.
 */
package com.dorvazo.adsdk.plugin.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dorvazo.adsdk.adinfo.AdInfoParser;
import com.dorvazo.adsdk.adinfo.HotfixJsonBuilder;
import com.dorvazo.adsdk.adinfo.ResponseData;
import com.dorvazo.adsdk.comm.utils.DeviceEnvironment;
import com.dorvazo.adsdk.core.config.PluginConfig;
import com.dorvazo.adsdk.core.config.StringCipher;
import com.dorvazo.adsdk.plugin.loader.AppConfig;
import com.dorvazo.adsdk.plugin.loader.PluginFileHelper;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;
import com.dorvazo.adsdk.report.ReportManager;
import com.dorvazo.adsdk.core.request.Constants;
import com.dorvazo.adsdk.core.request.DownloadRequest;
import com.dorvazo.adsdk.core.request.GetRequest;
import com.dorvazo.adsdk.core.request.HttpRequest;
import com.dorvazo.adsdk.core.request.Request;
import com.dorvazo.adsdk.core.request.RequestManager;
import com.dorvazo.adsdk.core.request.Response;
import com.dorvazo.adsdk.core.request.ResponseListener;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;
import com.dorvazo.adsdk.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager
{
    static final String TAG = "UDTMGR";
    
    /**
     * Created eagerly when the class loads. Every caller of getDefault therefore shares the same
     * fetching flag and preference handles.
     */
    static final UpdateManager updateManager = new UpdateManager();
    
    /**
     * update() sets this to true with compareAndSet. onFetchEnd and the request onException
     * handlers set it back to false. While it is true, further update() calls return without
     * starting a fetch and without invoking their callback.
     */
    final AtomicBoolean fetching = new AtomicBoolean(false);
    
    /**
     * Stays null until checkInit runs init successfully. If init throws, it remains null and the
     * next checkInit tries again.
     */
    private SharedPreferences sp;
    
    /**
     * One editor is reused for every write. Each setter calls commit, so the write reaches disk
     * before the setter returns.
     */
    private SharedPreferences.Editor edit;
    
    /**
     * String download-type values compared with UpdateInfo.getDownLoadType in oldDownloadJarOrSo.
     * DOWNLOADJAR and DF_DOWNLOADJAR both select the jar path; DOWNLOADSO selects the so path.
     */
    private static final String DOWNLOADJAR = "0";
    
    private static final String DOWNLOADSO = "1";
    
    private static final String DF_DOWNLOADJAR = "3";
    
    /**
     * Replaced at the start of every fetch. The download listeners later read the package name
     * from it for PluginJarChecker, so a download relies on a fetch having set it first.
     */
    private DeviceEnvironment deviceInfo;
    
    public static UpdateManager getDefault()
    {
        return updateManager;
    }
    
    /**
     * The file name includes the SDK version, so values saved under one SDK version are not
     * visible after that version changes. Any exception is logged and leaves sp and edit as they
     * were, normally null.
     */
    void init(Context context)
    {
        try
        {
            this.sp = context.getSharedPreferences("update_manager_" + PluginConfig.getInstance().getSdkVersion(), Context.MODE_PRIVATE);
            this.edit = this.sp.edit();
        }
        catch (Exception e)
        {
            MagicPaint.e(TAG, "init E = " + Log.getStackTraceString(e));
        }
        
    }
    
    /**
     * Returns the interval saved from the first update entry of the last fetch, or 0 if none was
     * saved. The unit is whatever the server sent; it is stored unconverted.
     */
    public long getUpdateInterval(Context context)
    {
        checkInit(context);
        return sp.getLong("plugin_update_interval", 0);
    }
    
    /**
     * Returns the System.currentTimeMillis value saved when update entries were last handled, or 0
     * before any fetch got that far.
     */
    public long getPlgTime(Context context)
    {
        checkInit(context);
        return sp.getLong("plugin_update_time", 0);
    }
    
    /**
     * The atomic compareAndSet means that when two threads call at once, only one of them starts a
     * fetch. The caller that loses gets no callback at all, not even an error code.
     */
    public void update(Context context, PluginCallback callback)
    {
        MagicPaint.clientLog(TAG, "start fetch enter , fetching = %s", fetching.get());
        checkInit(context);
        if (this.fetching.compareAndSet(false, true))
        {
            this.startFetch(context, callback);
        }
    }
    
    /**
     * Defaults to 0 when no version has been recorded. Within this class the value is only stored
     * and returned, never compared.
     */
    public int getErrorPluginVersion(Context context)
    {
        checkInit(context);
        return sp.getInt("plugin_error_plugin_version", 0);
    }
    
    public void setErrorPluginVersion(Context context, int version)
    {
        checkInit(context);
        edit.putInt("plugin_error_plugin_version", version).commit();
    }
    
    /**
     * Reads one of two keys depending on getReleaseRealPlugin, so each plugin mode keeps its own
     * version history. When nothing is stored, it falls back to the SDK version. After a rollback
     * it returns -1000, because that is the value the rollback branch saves.
     */
    public int getLastPluginVersionCode(Context context)
    {
        checkInit(context);
        if(PluginConfig.getInstance().getReleaseRealPlugin(context))
        {
            return sp.getInt("plugin_last_version_code", PluginConfig.getInstance().getSdkVersion());
        }
        else
        {
            return sp.getInt("df_plugin_last_version_code", PluginConfig.getInstance().getSdkVersion());
        }
    }
    
    public String getPluginSoBaseDir(Context context)
    {
        checkInit(context);
        return sp.getString("plugin_so_base_dir", "");
    }

    public void savePluginSoBaseDir(Context context, String dir)
    {
        checkInit(context);
        edit.putString("plugin_so_base_dir", dir).commit();
    }

    public String getPluginSoDir(Context context)
    {
        checkInit(context);
        return sp.getString("plugin_so_dir", "");
    }
    
    public void savePluginSoDir(Context context, String dir)
    {
        checkInit(context);
        edit.putString("plugin_so_dir", dir).commit();
    }
    
    /**
     * Writes the same directory as both the current so dir and the base dir, together with the
     * version, in one commit. Readers therefore see all three change together.
     */
    public void saveSoDirInfo(Context context,String dir,int version)
    {
        checkInit(context);
        edit.putString("plugin_so_dir", dir).putInt("so_version",version).putString("plugin_so_base_dir",dir).commit();
    }
    
    /**
     * Unlike saveSoDirInfo, this leaves plugin_so_base_dir untouched and changes only the current
     * dir and the version.
     */
    public void savePluginSoDirAndVersion(Context context,String soDir,int version){
        checkInit(context);
        edit.putString("plugin_so_dir", soDir).putInt("so_version",version).commit();
    }
    
    public void saveSoVersion(Context context,int version)
    {
        checkInit(context);
        edit.putInt("so_version",version).commit();
    }
    
    /**
     * Falls back to the SDK version when no so version was saved. newDownloadJarOrSo compares this
     * value with the server so version to decide whether to download.
     */
    public int getSoVersion(Context context)
    {
        checkInit(context);
        return sp.getInt("so_version", PluginConfig.getInstance().getSdkVersion());
    }
    
    /**
     * The key is chosen from the mode at call time. If the mode changes between a save and a later
     * read, the read uses the other key and sees that mode's value or the SDK-version default.
     */
    public void saveLastPluginVersionCode(Context context, int versionCode)
    {
        checkInit(context);
        if (PluginConfig.getInstance().getReleaseRealPlugin(context))
        {
            edit.putInt("plugin_last_version_code", versionCode).commit();
        }
        else
        {
            edit.putInt("df_plugin_last_version_code", versionCode).commit();
        }
    }
    
    /**
     * Removes only the key for the current mode. After removal, getLastPluginVersionCode returns
     * the SDK version for that mode again.
     */
    public void removeLastPluginVersionCode(Context context)
    {
        checkInit(context);
        if (PluginConfig.getInstance().getReleaseRealPlugin(context))
        {
            edit.remove("plugin_last_version_code").commit();
        }
        else
        {
            edit.remove("df_plugin_last_version_code").commit();
        }
    }
    
    /**
     * Returns true when plg_tp is 1 or has never been stored, because the default is 1. Any other
     * stored int, for example 2 from savePluginType(context, 2), gives false.
     */
    public boolean getPluginType(Context context)
    {
        checkInit(context);
        int type = sp.getInt("plg_tp", 1);
        return type == 1;
    }
    
    public void savePluginType(Context context, int type)
    {
        checkInit(context);
        edit.putInt("plg_tp", type).commit();
    }
    
    private boolean backupCurrentRunPlugin(Context context)
    {
        return true;
    }
    
    private void savePlgTime(Context context, long time)
    {
        checkInit(context);
        edit.putLong("plugin_update_time", time).commit();
    }
    
    private void saveUpdateInterval(Context context, long interval)
    {
        checkInit(context);
        edit.putLong("plugin_update_interval", interval).commit();
    }
    
    /**
     * Every fetch goes through newUpdateMethod.
     */
    private void startFetch(Context context, PluginCallback callback)
    {
        newUpdateMethod(context, callback);
    }
    
    /**
     * Posts device and version fields as JSON to the URL from getAppVsUrl, decodes the reply with
     * StringCipher and passes a single UpdateInfo to handleUpdateInfo. A JSONException while
     * filling the fields is only printed, so the request is still sent with whatever fields were
     * added before the failure.
     */
    private void oldUpdateMethod(final Context context, final PluginCallback updateCallback)
    {
        MagicPaint.i(TAG, "stFch enter");
        
        JSONObject rJsonObject = new JSONObject();
        this.deviceInfo = new DeviceEnvironment(context);
        try
        {
            rJsonObject.put("sdk_version", PluginConfig.getInstance().getSdkVersion());
            rJsonObject.put("app_package", this.deviceInfo.getPackageName());
            rJsonObject.put("app_version", this.deviceInfo.getAPPVersion());
            rJsonObject.put("device_id", this.deviceInfo.getDeviceUserId());
            rJsonObject.put("phone_brand", this.deviceInfo.getDeviceBrand());
            rJsonObject.put("phone_model", this.deviceInfo.getDeviceModel());
            rJsonObject.put("os_version", this.deviceInfo.getOsVersion());
            
            int lastPluginVersionCode = getLastPluginVersionCode(context);
            // -1000 is the rollback marker saved by handleUpdateInfo. It is replaced by the SDK
            // version here so the request field always carries a real version, for example 200
            // instead of -1000.
            rJsonObject.put("plg_version", lastPluginVersionCode == -1000 ? PluginConfig.getInstance().getSdkVersion() : lastPluginVersionCode);
            
            rJsonObject.put("so_version", getSoVersion(context));

            rJsonObject.put("so_type", PluginFileHelper.getResultCpuAbi());

            // Sends 1 for the real-plugin mode and 0 otherwise. This is the same switch that
            // selects the version key in getLastPluginVersionCode.
            rJsonObject.put("plg_md", PluginConfig.getInstance().getReleaseRealPlugin(context) ? 1 : 0);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        StringBuilder builder = new StringBuilder();
        builder.append("Rest = {");
        builder.append("sdk_version: ").append(PluginConfig.getInstance().getSdkVersion()).append(", ");
        builder.append("app_package: ").append(this.deviceInfo.getPackageName()).append(", ");
        builder.append("plg_md: ").append(PluginConfig.getInstance().getReleaseRealPlugin(context) ? 1 : 0).append(", ");
        // Logs the raw stored value, so this log line can show -1000 even though the request
        // carries the SDK version.
        builder.append("plg_version: ").append(getLastPluginVersionCode(context)).append("}");
        MagicPaint.clientLog(builder.toString());
        
        //Request
        final String requestUrl = this.getAppVsUrl(context);
        JSONObject requestParams = new JSONObject();
        {
            
            // 开启请求安全时对参数做 Base64 编码
            boolean isEnabled = PluginConfig.getInstance().isHttpRequestSecurity();
            MagicPaint.clientLog(TAG, "DS isEnabled = %s", isEnabled);
            if (isEnabled)
            {
                try
                {
                    // NO_WRAP keeps the Base64 text on one line. If encoding or the put fails, the
                    // plain JSON object is sent instead, so the request always goes out.
                    byte[] encode = Base64.encode(rJsonObject.toString().getBytes(), Base64.NO_WRAP);
                    requestParams.put("param_sec", new String(encode));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    requestParams = rJsonObject;
                }
            }
            else
            {
                requestParams = rJsonObject;
            }
            
            try
            {
                MagicPaint.clientLog(TAG, "REQ Params = %s", requestParams.toString(4));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        
        HttpRequest updateRequest = HttpRequest.create(requestUrl, requestParams);
        try
        {
            MagicPaint.i(TAG, rJsonObject.toString(4));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Error codes on this path: 101 when the request throws, 102 for any non-200 status, 106
        // for an empty decoded body, 103 for IOException, 104 for JSONException and 105 for any
        // other exception during decoding.
        RequestManager.sFactory.create().submit(updateRequest, RequestManager.Priority.High, new ResponseListener()
        {
            @Override
            public void onException(Exception e)
            {
                MagicPaint.clientLog(TAG, "onException = %s", Log.getStackTraceString(e));
                onFetchEnd(101, updateCallback, null);
                fetching.set(false);
            }
            
            @Override
            public void onResponse(Request request, Response response)
            {
                MagicPaint.clientLog(TAG, "RSPS status code = %s , tid = %s", response.getStatusCode(), Thread.currentThread().getId());
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK)
                {
                    try
                    {
                        // The body is decoded with StringCipher before JSON parsing. A body that
                        // fails to decode ends in the IOException or generic catch rather than
                        // reaching the JSON parser.
                        String result = StringCipher.decode(response.getStringContent());
                        if (!TextUtils.isEmpty(result))
                        {
                            MagicPaint.clientLog(TAG, "RSPS DCDCT = " + result);
                            JSONObject jsonObject = new JSONObject(result);
                            UpdateInfo updateInfo = UpdateInfo.build(jsonObject);
                            StringBuilder responseLog = new StringBuilder();
                            responseLog.append("RSPS = {");
                            responseLog.append("sdkVersionCode: ").append(updateInfo.getSdkVersionCode()).append(", ");
                            responseLog.append("updateNow: ").append(updateInfo.getUpdateNow()).append("}");
                            MagicPaint.clientLog(responseLog.toString());
                            handleUpdateInfo(context, updateInfo, updateCallback);
                        }
                        else
                        {
                            onFetchEnd(106, updateCallback, null);
                            MagicPaint.clientLog(TAG, "RSPS not found content");
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        onFetchEnd(103, updateCallback, null);
                        MagicPaint.clientLog(TAG, "RSPS IOException = %s", Log.getStackTraceString(e));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        onFetchEnd(104, updateCallback, null);
                        MagicPaint.clientLog(TAG, "RSPS JSONException = %s", Log.getStackTraceString(e));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        onFetchEnd(105, updateCallback, null);
                        MagicPaint.clientLog(TAG, "RSPS DecodeException = %s", Log.getStackTraceString(e));
                    }
                }
                else if (response.getStatusCode() != HttpURLConnection.HTTP_OK)
                {
                    onFetchEnd(102, updateCallback, null);
                }
            }
        });
    }

    /**
     * Sends a GET to the sdk_config endpoint for AppConfig.appID. When appID is null, it ends
     * immediately with 106 and sends no request. The reply goes through AdInfoParser, and its
     * update section becomes a list of UpdateInfo entries for handleUpdateInfoWithList.
     */
    private void newUpdateMethod(final Context context, final PluginCallback updateCallback)
    {
        MagicPaint.i(TAG, "stFch enter");
        this.deviceInfo = new DeviceEnvironment(context);
        if (AppConfig.appID == null) {
            onFetchEnd(106, updateCallback, null);
            return;
        }
        //Request
        final String url = Constants.BASE_URL + "sdk_config?sdk_id=" + AppConfig.appID;
        GetRequest configRequest = new GetRequest(url);
        RequestManager.sFactory.create().submit(configRequest, RequestManager.Priority.High, new ResponseListener() {
            @Override
            public void onResponse(Request request, Response response) {
                MagicPaint.clientLog(TAG, "RSPS status code = %s , tid = %s", response.getStatusCode(), Thread.currentThread().getId());
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    try {
                        String result = response.getStringContent();
                        AdInfoParser parser = new AdInfoParser();
                        // getEnData is called only on a non-null body. A null body reaches the
                        // isEmpty check unchanged and ends with 106.
                        if (result != null) {
                            result = parser.getEnData(result);
                        }
                        if (!TextUtils.isEmpty(result)) {
                            ResponseData responseData = parser.formatData(result);
                            LogUtils.logI(responseData.toString());
                            // A reply that parses but has no data object ends with 106, the same
                            // code as an empty body, and returns before building any update
                            // entries.
                            if (responseData.getData() == null) {
                                onFetchEnd(106, updateCallback, null);
                                MagicPaint.clientLog(TAG, "RSPS not found content");
                                return;
                            }
                            JSONArray updateJson = HotfixJsonBuilder.buildJSON(responseData.getData().getUpdate());
                            // buildUpdateData can return null. handleUpdateInfoWithList treats
                            // null like an empty list and finishes with -1.
                            List<UpdateInfo> updateInfoList = buildUpdateData(updateJson);
                            handleUpdateInfoWithList(context,updateInfoList,updateCallback);
                        }else{
                            onFetchEnd(106, updateCallback, null);
                            MagicPaint.clientLog(TAG, "RSPS not found content");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFetchEnd(103, updateCallback, null);
                        MagicPaint.clientLog(TAG, "RSPS IOException = %s", Log.getStackTraceString(e));
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFetchEnd(105, updateCallback, null);
                        MagicPaint.clientLog(TAG, "RSPS DecodeException = %s", Log.getStackTraceString(e));
                    }
                } else {
                    onFetchEnd(102, updateCallback, null);
                }
            }

            @Override
            public void onException(Exception e) {
                MagicPaint.clientLog(TAG, "onException = %s", Log.getStackTraceString(e));
                onFetchEnd(101, updateCallback, null);
                fetching.set(false);
            }
        });
    }

    /**
     * Handles one UpdateInfo. A jar rollback (sdk version -1000) takes precedence over a so
     * rollback (so version -1000). Anything else goes on to newDownloadJarOrSo.
     */
    private void handleUpdateInfo(Context context, UpdateInfo updateInfo, PluginCallback callback)
    {
        MagicPaint.i(TAG, "handleUpdateInfo enter");
        // local cache.
        savePlgTime(context, System.currentTimeMillis());
        saveUpdateInterval(context, updateInfo.getUpdateInterval()); //更新间隔
        int serverVersionCode = updateInfo.getSdkVersionCode();
        MagicPaint.i(TAG, "serverVersionCode = " + serverVersionCode);
        int localVersionCode = getLastPluginVersionCode(context);
        MagicPaint.i(TAG, "localVersionCode = " + localVersionCode);
        if (serverVersionCode == -1000)
        { // 如果等于-1000表示回滚插件
            MagicPaint.i(TAG, "jar rollback");
            // A jar rollback acts only when the stored version differs from the SDK version. It
            // stores -1000, and with updateNow 1 it also asks PluginLoader to roll back at once.
            // Example: stored 205, SDK 200 → -1000 is saved. On the next fetch the stored -1000
            // still differs from 200, so the branch runs again.
            if (localVersionCode != PluginConfig.getInstance().getSdkVersion())
            {
                saveLastPluginVersionCode(context, serverVersionCode);
                MagicPaint.i(TAG, "go to rollback");
                // 处理回滚操作
                if (updateInfo.getUpdateNow() == 1)
                {
                    PluginLoader.getInstance(context).externalAutoRollbackPlugin();
                }
            }
            onFetchEnd(-1, callback, null);
        }
        else if (updateInfo.getSoVersion() == -1000)
        {
            MagicPaint.i(TAG, "so rollback ");
            // Because the server value here is -1000, the check is true unless -1000 is already
            // stored. It resets the so dir to the base dir and the so version to the SDK version.
            if (getSoVersion(context) != updateInfo.getSoVersion())
            {
                File pluginSoBaseDir = PluginConfig.getInstance().getPluginSoBaseDir(context);
                PluginConfig.getInstance().savePluginSoDirAndVersion(context, pluginSoBaseDir,PluginConfig.getInstance().getSdkVersion());
            }
            onFetchEnd(-1, callback, null);
        }
        else
        {
            newDownloadJarOrSo(context,updateInfo, callback, serverVersionCode, localVersionCode);
        }
    }

    /**
     * Saves the fetch time and, from the first entry only, the update interval. It then walks the
     * entries in order. The first rollback entry, jar or so, ends the fetch with -1 and stops the
     * loop. Every other entry starts its own downloads, so several downloads, each reporting
     * through the callback, can come from one fetch. Any exception during the walk ends with -1.
     */
    private void handleUpdateInfoWithList(Context context, List<UpdateInfo> updateInfos, PluginCallback callback) {
        MagicPaint.i(TAG, "handleUpdateInfo enter");
        try {
            if (updateInfos == null || updateInfos.size() == 0) {
                onFetchEnd(-1, callback, null);
                return;
            }
            // local cache
            savePlgTime(context, System.currentTimeMillis());
            saveUpdateInterval(context, updateInfos.get(0).getUpdateInterval()); //更新间隔
            // This first value is only logged. The loop reassigns serverVersionCode from each
            // entry before using it.
            int serverVersionCode = updateInfos.get(0).getSdkVersionCode();
            MagicPaint.i(TAG, "serverVersionCode = " + serverVersionCode);
            // Read once before the loop. A jar download finishing during the loop does not change
            // the version the remaining entries are compared with.
            int localVersionCode = getLastPluginVersionCode(context);
            MagicPaint.i(TAG, "localVersionCode = " + localVersionCode);
            UpdateInfo updateInfo;
            for (int i = 0; i < updateInfos.size(); i++) {
                updateInfo = updateInfos.get(i);
                serverVersionCode = updateInfo.getSdkVersionCode();
                if (serverVersionCode == -1000) { // 如果等于-1000表示回滚插件
                    MagicPaint.i(TAG, "jar rollback");
                    if (localVersionCode != PluginConfig.getInstance().getSdkVersion()) {
                        saveLastPluginVersionCode(context, serverVersionCode);
                        MagicPaint.i(TAG, "go to rollback");
                        // 处理回滚操作
                        if (updateInfo.getUpdateNow() == 1) {
                            PluginLoader.getInstance(context).externalAutoRollbackPlugin();
                        }
                    }
                    onFetchEnd(-1, callback, null);
                    return;
                } else if (updateInfo.getSoVersion() == -1000) {
                    MagicPaint.i(TAG, "so rollback ");
                    if (getSoVersion(context) != updateInfo.getSoVersion()) {
                        File pluginSoBaseDir = PluginConfig.getInstance().getPluginSoBaseDir(context);
                        PluginConfig.getInstance().savePluginSoDirAndVersion(context, pluginSoBaseDir, PluginConfig.getInstance().getSdkVersion());
                    }
                    onFetchEnd(-1, callback, null);
                    return;
                } else {
                    newDownloadJarOrSo(context, updateInfo, callback, serverVersionCode, localVersionCode);
                }
            }
        }catch (Exception e){
            onFetchEnd(-1, callback, null);
        }
    }

    /**
     * Returns null for a null or empty array, and also when any single entry fails to build. One
     * bad entry therefore discards the whole list.
     */
    private List<UpdateInfo> buildUpdateData(JSONArray updateJson) {
        try {
            if (updateJson == null || updateJson.length() == 0) {
                return null;
            }
            List<UpdateInfo> updateInfos = new ArrayList<>();
            for (int i = 0; i < updateJson.length(); i++) {
                UpdateInfo updateInfo = UpdateInfo.build(updateJson.getJSONObject(i));
                updateInfos.add(updateInfo);
            }
            return updateInfos;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One entry can ask for both a jar and a so. The jar branch returns early when the versions
     * match (-1) or the jar URL is empty (100), which skips the so check for that entry. After a
     * jar download starts, the so branch still runs. The so branch reports -1 when the versions
     * match and 116 when its URL is empty.
     */
    private void newDownloadJarOrSo(Context context, UpdateInfo updateInfo, PluginCallback callback, int serverVersionCode, int localVersionCode) {
        if (updateInfo.isDownLoadTypeWithJar()) {
            MagicPaint.i(TAG, "jar downLoad enter");
            if (serverVersionCode == localVersionCode)
            {
                MagicPaint.i(TAG, "handleUpdateInfo (serverVersionCode == localVersionCode)");
                onFetchEnd(-1, callback, null);
                return;
            }
            else if (TextUtils.isEmpty(updateInfo.getDownloadUrl()))
            {
                onFetchEnd(100, callback, null);
                MagicPaint.i(TAG, "download url empty");
                return;
            }
            else
            {
                startDownload(context, updateInfo, callback);
            }
        }
        if (updateInfo.isDownloadTypeWithSo()){
            MagicPaint.i(TAG, "so downLoad enter");
            if (updateInfo.getSoVersion() == getSoVersion(context)) {
                MagicPaint.i(TAG, "handleUpdateInfo (serverServerSoCode == localSoVersionCode)");
                onFetchEnd(-1, callback, null);
            }
            else if (TextUtils.isEmpty(updateInfo.getSoDownloadUrl()))
            {
                onFetchEnd(116, callback, null);
                MagicPaint.i(TAG, "download so url empty");
            }
            else
            {
                startSoDownload(context, updateInfo, callback);
            }
        }
    }

    /**
     * Selects exactly one branch from the string download type, where "0" and "3" mean jar and "1"
     * means so. Any other type value ends without calling the callback.
     */
    private void oldDownloadJarOrSo(Context context, UpdateInfo updateInfo, PluginCallback callback, int serverVersionCode, int localVersionCode) {
        if (updateInfo.getDownLoadType().equals(DOWNLOADJAR) || updateInfo.getDownLoadType().equals(DF_DOWNLOADJAR)) {
            MagicPaint.i(TAG, "jar downLoad enter");
            if (serverVersionCode == localVersionCode)
            {
                MagicPaint.i(TAG, "handleUpdateInfo (serverVersionCode == localVersionCode)");
                onFetchEnd(-1, callback, null);
            }
            else if (TextUtils.isEmpty(updateInfo.getDownloadUrl()))
            {
                onFetchEnd(100, callback, null);
                MagicPaint.i(TAG, "download url empty");
            }
            else
            {
                startDownload(context, updateInfo, callback);
            }
        }else if (updateInfo.getDownLoadType().equals(DOWNLOADSO)){
            MagicPaint.i(TAG, "so downLoad enter");
            if (updateInfo.getSoVersion() == getSoVersion(context)) {
                MagicPaint.i(TAG, "handleUpdateInfo (serverServerSoCode == localSoVersionCode)");
                onFetchEnd(-1, callback, null);
            }
            else if (TextUtils.isEmpty(updateInfo.getSoDownloadUrl()))
            {
                onFetchEnd(116, callback, null);
                MagicPaint.i(TAG, "download so url empty");
            }
            else
            {
                startSoDownload(context, updateInfo, callback);
            }
        }
    }


    /**
     * Saves the library under the so base dir in a subdirectory named after the server so version,
     * for example version 12 gives base/12/libaddlscc.so. Version 0 writes directly into the base
     * dir. On a passing PluginJarChecker check it records the dir and version and reports 150 with
     * the file. Otherwise it reports 115 (check failed, file deleted), 114 (no file), 113
     * (IOException) or 112 (request exception).
     */
    private void startSoDownload(final Context context, final UpdateInfo updateInfo, final PluginCallback updateCallback)
    {
        MagicPaint.clientLog(TAG, "start dl2 enter");
        DownloadRequest soRequest = DownloadRequest.create(updateInfo.getSoDownloadUrl());
        RequestManager.sFactory.create().submit(soRequest, RequestManager.Priority.High, new ResponseListener()
        {
            @Override
            public void onException(Exception e)
            {
                MagicPaint.clientLog(TAG, "start dl2 onException = %s", Log.getStackTraceString(e));
                onFetchEnd(112, updateCallback, null);
            }
            
            @Override
            public void onResponse(Request request, Response response)
            {
                MagicPaint.clientLog(TAG, "dl2 complete");
                // Stays empty on success. Only failure branches append to it, and only a non-empty
                // log triggers the report below.
                StringBuilder errorLog=new StringBuilder();
                try
                {
                    File dir = PluginConfig.getInstance().getPluginSoBaseDir(context);

                    if(updateInfo.getSoVersion()!=0){
                        dir = new File(dir, updateInfo.getSoVersion() + "");
                    }
                    if (!dir.exists())
                    {
                        dir.mkdirs();
                    }
                    File newSoFile = new File(dir, "libaddlscc.so");
                    // An earlier file at this path is deleted first, so the exists check below
                    // reflects only what this response wrote.
                    if (newSoFile.exists()){
                        newSoFile.delete();
                    }
                    newSoFile = response.getFile(newSoFile.getAbsolutePath());
                    MagicPaint.i(TAG, "newSoFile onResponse = " + newSoFile.exists() + " , path = " + newSoFile.getAbsolutePath());
                    if (newSoFile.exists())
                    {
                        long fileLength=newSoFile.length();
                        if(PluginJarChecker.check(context, newSoFile, updateInfo, deviceInfo.getPackageName())){
                            MagicPaint.i(TAG,"so file check ok");
                            PluginConfig.getInstance().savePluginSoDirAndVersion(context,dir, updateInfo.getSoVersion());
                            MagicPaint.clientLog(TAG, "dl2 complete ok");
                            onFetchEnd(150, updateCallback, newSoFile);
                        }else{
                            errorLog.append("soLength=").append(fileLength).append(" updateInfo.getFileLength()=").append(updateInfo.getFileLength());
                            MagicPaint.clientLog(TAG, "so file check fail soLength="+fileLength+" updateInfo.getFileLength()="+updateInfo.getFileLength());
                            newSoFile.delete();
                            onFetchEnd(115, updateCallback, null);
                        }
                    }
                    else
                    {
                        errorLog.append("newSoFile.exists() = ").append(newSoFile.exists());
                        MagicPaint.clientLog(TAG, "so file not found");
                        onFetchEnd(114, updateCallback, null);
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    errorLog.append("IOException=").append(Log.getStackTraceString(e));
                    MagicPaint.clientLog(TAG, "start dl2 IOException = %s", Log.getStackTraceString(e));
                    onFetchEnd(113, updateCallback, null);
                }
                // Attaches the so version and dir read at this moment. After a failure these are
                // still the previous values, because savePluginSoDirAndVersion runs only on
                // success.
                if(errorLog.length()>0){
                    StringBuilder param=new StringBuilder();
                    param.append(errorLog);
                    param.append("  soVersion=").append(getSoVersion(context)).append(" soDir=").append(getPluginSoDir(context));
                    ReportManager.getDefault().startReport(context,180031,param.toString());
                }
            }
        });
    }
    
    /**
     * Writes the jar into the directory PluginConfig gives for the server sdk version, under the
     * run-plugin file name. After a passing check and backup, it stores the server version as the
     * last plugin version and reports 150 with the file. Failures report 107 (request exception),
     * 108 (IOException), 109 (no file), 110 (check failed, file deleted) or 111 (backup refused).
     */
    private void startDownload(final Context context, UpdateInfo updateInfo, final PluginCallback updateCallback)
    {
        MagicPaint.clientLog(TAG, "start dl enter");
        DownloadRequest jarRequest = DownloadRequest.create(updateInfo.getDownloadUrl());
        RequestManager.sFactory.create().submit(jarRequest, RequestManager.Priority.High, new ResponseListener()
        {
            @Override
            public void onException(Exception e)
            {
                MagicPaint.clientLog(TAG, "start dl onException = %s", Log.getStackTraceString(e));
                onFetchEnd(107, updateCallback, null);
            }
            
            @Override
            public void onResponse(Request request, Response response)
            {
                MagicPaint.clientLog(TAG, "dl complete");
                try
                {
                    // 插件目录以服务器下发的 sdk 版本号命名
                    String sdkVersion = String.valueOf(updateInfo.getSdkVersionCode());
                    String runPluginFileName = PluginConfig.getInstance().getRunPluginFileName();
                    File newPluginDir = PluginConfig.getInstance().getPluginJarDir(context, sdkVersion);
                    File newPluginFile = new File(newPluginDir, runPluginFileName);
                    // Deleting an earlier file keeps the exists check below from passing on a jar
                    // left over from an earlier attempt.
                    if (newPluginFile.exists())
                    {
                        newPluginFile.delete();
                    }
                    newPluginFile = response.getFile(newPluginFile.getAbsolutePath());
                    MagicPaint.i(TAG, "newPluginFile onResponse = " + newPluginFile.exists() + " , path = " + newPluginFile.getAbsolutePath());
                    
                    if (newPluginFile.exists())
                    {
                        // Only logs whether this listener runs on the main thread before the file
                        // check starts.
                        MagicPaint.clientLog(TAG, "pre file check :" + (Looper.myLooper() == Looper.getMainLooper()));
                        if (PluginJarChecker.check(context, newPluginFile, updateInfo, deviceInfo.getPackageName()))
                        { // 下载的jar包校验成功
                            MagicPaint.clientLog(TAG, "dl file check success");
                            if (backupCurrentRunPlugin(context))
                            { // 备份旧的jar包成功
                                // save latest plugin version.
                                saveLastPluginVersionCode(context, updateInfo.getSdkVersionCode());
                                onFetchEnd(150, updateCallback, newPluginFile);
                            }
                            else
                            {
                                onFetchEnd(111, updateCallback, null);
                            }
                        }
                        else
                        {
                            // 校验失败，删除下载的文件
                            MagicPaint.clientLog(TAG, "dl file check fail");
                            newPluginFile.delete();
                            onFetchEnd(110, updateCallback, null);
                        }
                    }
                    else
                    {
                        MagicPaint.clientLog(TAG, "dl file not found");
                        onFetchEnd(109, updateCallback, null);
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    MagicPaint.clientLog(TAG, "start dl IOException = %s", Log.getStackTraceString(e));
                    onFetchEnd(108, updateCallback, null);
                }
            }
        });
    }
    
    /**
     * The flag is cleared before the callback runs, so the callback can call update() again at
     * once. A null result is replaced with the string "null", so the callback never receives null.
     * The callback itself must be non-null.
     */
    private void onFetchEnd(int errorCode, PluginCallback callback, Object result)
    {
        MagicPaint.i(TAG, "onFetchEnd enter , code = " + errorCode);
        fetching.set(false);
        callback.callback(errorCode, result == null ? "null" : result);
    }
    // 获取更新的地址
    private String getAppVsUrl(Context context)
    {
        // The suffix is joined to the stored base by plain concatenation, so the stored base must
        // end with a slash. If reading the preference throws, a fixed default is used instead.
        String url;
        try
        {
            url = getReleaseQueryServerUrl(context) + "getAppVersion";
        }
        catch (Exception e)
        {
            url = "http://xx.com/api/getAppVersion";
        }
        return url;
    }
    
    /**
     * Returns the base saved by saveReleaseQueryServerUrl, or a fixed default when none was saved.
     */
    private String getReleaseQueryServerUrl(Context context)
    {
        checkInit(context);
        return sp.getString("release_query_server_url", "http://xx.com/api/");
    }
    
    /**
     * A null or empty argument is replaced by the default, so the stored value is never blank.
     */
    public void saveReleaseQueryServerUrl(Context context, String baseUrl)
    {
        checkInit(context);
        String url;
        if (TextUtils.isEmpty(baseUrl))
        {
            url = "http://xx.com/api/";
        }
        else
        {
            url = baseUrl;
        }
        edit.putString("release_query_server_url", url).commit();
    }
    
    /**
     * When nothing was saved, this falls back to Constants.BASE_URL.
     */
    private String getReleaseServerUrl(Context context)
    {
        checkInit(context);
        return sp.getString("release_server_url", Constants.BASE_URL);
    }
    
    /**
     * An empty argument stores a fixed string, not Constants.BASE_URL. Saving an empty value
     * therefore gives a different base than never saving at all.
     */
    public void saveReleaseServerUrl(Context context, String baseUrl)
    {
        checkInit(context);
        String url;
        if (TextUtils.isEmpty(baseUrl))
        {
            url = "http://xx.com/api/";
        }
        else
        {
            url = baseUrl;
        }
        edit.putString("release_server_url", url).commit();
    }
    
    /**
     * Appends add_error to the stored release base. If reading the preference throws, it uses
     * Constants.BASE_URL instead.
     */
    public String getReportUrl(Context mContext)
    {
        String url;
        try
        {
            url = getReleaseServerUrl(mContext)+ "add_error";
        }
        catch (Exception e)
        {
            url = Constants.BASE_URL + "add_error";
        }
        return url;
    }
    
    /**
     * Runs init whenever either handle is still null. A failing init is retried on every later
     * call until it succeeds.
     */
    private void checkInit(Context context)
    {
        if (this.sp == null || this.edit == null)
        {
            this.init(context);
        }
    }

    /**
     * Downloads only when no file already exists at the target path. An existing file is reported
     * as a success without writing the response to disk. Results use code 1 with the File, or 0
     * with a message. This path never touches the fetching flag or onFetchEnd.
     */
    private void startDownload(String downloadUrl, final File saveFilePath, final String saveFileName, final PluginCallback updateCallback)
    {
        DownloadRequest jarRequest = DownloadRequest.create(downloadUrl);
        RequestManager.sFactory.create().submit(jarRequest, RequestManager.Priority.High, new ResponseListener()
        {
            @Override
            public void onException(Exception e)
            {
                updateCallback.callback(0, e.getMessage());
            }

            @Override
            public void onResponse(Request request, Response response)
            {
                try
                {
                    File newJarFile = new File(saveFilePath, saveFileName);
                    if (!newJarFile.exists())
                    {
                        newJarFile = response.getFile(newJarFile.getAbsolutePath());
                    }
                    if (newJarFile.exists())
                    {
                        updateCallback.callback(1, newJarFile);
                    }
                    else
                    {
                        updateCallback.callback(0, "downLoad fail");
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    updateCallback.callback(0,"downLoad fail");
                }
            }
        });
    }

    /**
     * Public entry for downloads that are not part of the update cycle. It runs in parallel with
     * any fetch in progress, because it does not check the fetching flag.
     */
    public  void downLoad(String downloadUrl, final File saveFilePath, final String saveFileName,final PluginCallback updateCallback ){
        startDownload(downloadUrl,saveFilePath,saveFileName,updateCallback);
    }

}
