/*
 * Hands out one shared configuration object that builds and creates the app-private directories
 * for plugin jars and their dex output and names the runnable plugin jar. It also passes
 * native-library directory paths and versions on to UpdateManager for storage. Directory names
 * depend on the static releaseRealPlugin flag: when it is false the plain base names are used, and
 * when it is true the SDK version code is appended. getReleaseRealPlugin can turn the flag on by
 * asking PluginFileHelper, so calling it before the base-path getters changes which directory they
 * return.
 */
package com.dorvazo.adsdk.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.dorvazo.adsdk.BuildConfig;
import com.dorvazo.adsdk.plugin.loader.PluginFileHelper;
import com.dorvazo.adsdk.plugin.update.UpdateManager;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;

import java.io.File;

/**
 * 类说明：插件配置
 */
public class PluginConfig {

    /**
     * Log tag for the native-library directory messages below.
     */
    private static final String TAG = "CLTGLBCFG";
    /**
     * Caches either the last non-empty path UpdateManager returned or the directory last saved
     * through savePluginSoDirAndVersion; it stays null until one of these happens.
     */
    private File pluginSoDir;
    /**
     * Cached like pluginSoDir, but only getPluginSoBaseDir updates it; savePluginSoBaseDir leaves
     * it as it was.
     */
    private File pluginSoBaseDir;

    /**
     * The single instance returned by getInstance; it is package-private, so classes in this
     * package can also reach it directly.
     */
    final static PluginConfig GLOBAL_CONFIG = new PluginConfig();
    /**
     * 对应的插件文件夹
     */
    private static final String RUN_PLUGIN_FILE_PATH = "ad_com_plg";

    /**
     * 对应的插件名称
     */
    private static final String RUN_PLUGIN_FILE_NAME = "run_plg.jar";

    /**
     * Static, so one value is shared by every PluginConfig and decides which directory names the
     * base-path getters build.
     */
    private static boolean releaseRealPlugin = false;


    public static PluginConfig getInstance() {
        return GLOBAL_CONFIG;
    }


    /**
     * Version code taken from the build; it is appended to directory names when releaseRealPlugin
     * is true.
     */
    private int sdkVersion = BuildConfig.VERSION_CODE;

    private boolean httpRequestSecurity = false;

    /**
     * 获取插件dex存储基目录
     */
    public String getBasePluginDexPath(Context context) {
        // With releaseRealPlugin true and a version code of, say, 12, the name is
        // ad_com_plg_dex_12; otherwise it is ad_com_plg_dex. Context.getDir places the directory
        // in the app's private data area.
        StringBuffer sb = new StringBuffer();
        if (releaseRealPlugin) {
            sb.append("ad_com_plg_dex_").append(sdkVersion);
        } else {
            sb.append("ad_com_plg_dex");
        }
        File dexDir = context.getDir(sb.toString(), Context.MODE_PRIVATE);
        if (!dexDir.exists()) {
            dexDir.mkdirs();
        }
        return dexDir.getAbsolutePath();
    }

    /**
     * 获取插件存储基目录
     */
    public File getBasePluginJarPath(Context context) {
        StringBuffer sb = new StringBuffer();

        MagicPaint.clientLog("PLG","releaseRealPlugin = %s",releaseRealPlugin);
        if (releaseRealPlugin) {
            sb.append("ad_com_plg_").append(sdkVersion);
        } else {
            sb.append("ad_com_plg");
        }
        File jarDir = context.getDir(sb.toString(), Context.MODE_PRIVATE);
        if (!jarDir.exists()) {
            jarDir.mkdirs();
        }
        return jarDir;
    }

    /**
     * A null or empty version falls back to the base directory; otherwise version is the suffix
     * regardless of releaseRealPlugin.
     */
    public String getPluginDexDir(Context context, String version) {
        if (TextUtils.isEmpty(version))
            return getBasePluginDexPath(context);
        StringBuffer sb = new StringBuffer();
        sb.append("ad_com_plg_dex_").append(version);
        File dexDir = context.getDir(sb.toString(), Context.MODE_PRIVATE);
        if (!dexDir.exists()) {
            dexDir.mkdirs();
        }
        return dexDir.getAbsolutePath();
    }

    /**
     * Jar counterpart of getPluginDexDir: an empty version gives the base jar directory, and any
     * other version names ad_com_plg_<version>. It returns the File itself rather than its path.
     */
    public File getPluginJarDir(Context context, String version) {
        if (TextUtils.isEmpty(version))
            return getBasePluginJarPath(context);
        StringBuffer sb = new StringBuffer();
        sb.append("ad_com_plg_").append(version);
        File jarDir = context.getDir(sb.toString(), Context.MODE_PRIVATE);
        if (!jarDir.exists()) {
            jarDir.mkdirs();
        }
        return jarDir;
    }

    /**
     * Always under the base jar directory, never a version-specific one.
     */
    public String getPluginJarPath(Context context) {
        File pluginDir = getBasePluginJarPath(context);
        File jarFile = new File(pluginDir, RUN_PLUGIN_FILE_NAME);
        return jarFile.getAbsolutePath();
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getRunPluginFileName() {
        return RUN_PLUGIN_FILE_NAME;
    }

    public boolean isHttpRequestSecurity() {
        return httpRequestSecurity;
    }
    /**
     * Refreshes the cache from UpdateManager when that returns a path. If the path is null or
     * empty, the cached directory is returned instead, and it can still be null.
     */
    public File getPluginSoDir(Context context){
        String pluginSoPath = UpdateManager.getDefault().getPluginSoDir(context);
        if (!TextUtils.isEmpty(pluginSoPath)) {
            pluginSoDir = new File(pluginSoPath);
        }
        MagicPaint.i(TAG, "PSD = " + pluginSoPath);
        return pluginSoDir;
    }
    public File getPluginSoBaseDir(Context context){
        String pluginSoPath = UpdateManager.getDefault().getPluginSoBaseDir(context);
        if(!TextUtils.isEmpty(pluginSoPath))pluginSoBaseDir = new File(pluginSoPath);
        MagicPaint.i(TAG, "PSBD = " + pluginSoPath);
        return pluginSoBaseDir;
    }
    /**
     * The log tolerates a null soDir, but soDir must not be null because its path is passed on.
     */
    public void savePluginSoDirAndVersion(Context context, File soDir,int soVersion){
        MagicPaint.i(TAG, "SPSDAV = " + (soDir == null? "": soDir.getAbsolutePath()) + ",sov="+soVersion);
        UpdateManager.getDefault().savePluginSoDirAndVersion(context,soDir.getAbsolutePath(),soVersion);
        pluginSoDir = soDir;
    }
    /**
     * Only stores the path; the pluginSoBaseDir field keeps its old value until getPluginSoBaseDir
     * reads the path back.
     */
    public void savePluginSoBaseDir(Context context, File soDir){
        MagicPaint.i(TAG, "SPSBD = " + (soDir == null? "": soDir.getAbsolutePath()));
        UpdateManager.getDefault().savePluginSoBaseDir(context,soDir.getAbsolutePath());
    }
    /**
     * Like savePluginSoBaseDir, this passes the path and version on without touching either cached
     * field, and soDir must likewise be non-null.
     */
    public void savePluginSoDirInfo(Context context,File soDir,int soVersion){
        MagicPaint.i(TAG, "SPSODIF = " + (soDir == null? "": soDir.getAbsolutePath()) + " ,sov="+soVersion);
        UpdateManager.getDefault().saveSoDirInfo(context,soDir.getAbsolutePath(),soVersion);
    }

    /**
     * The flag only moves from false to true here. Once it is true, PluginFileHelper is no longer
     * asked, and only setReleaseRealPlugin can clear the flag.
     */
    public boolean getReleaseRealPlugin(Context context) {
        if (!releaseRealPlugin) {
            releaseRealPlugin = PluginFileHelper.isReleaseRealPlugin(context);
        }
        return releaseRealPlugin;
    }

    /**
     * Writes the shared static flag, so the change reaches every caller and the next directory
     * lookup.
     */
    public void setReleaseRealPlugin(boolean releaseRealPlugin) {
        PluginConfig.releaseRealPlugin = releaseRealPlugin;
    }
}
