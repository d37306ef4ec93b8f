/*
 * Sends error and statistics reports to a report URL as form-data HTTP requests, submitted at high
 * priority through the request manager, with responses only logged. Reports keyed by an int code
 * pass through a throttle: the last send time per code is kept in SharedPreferences, so the same
 * code is sent at most once per interval, even across app restarts. The preferences are opened
 * lazily from whichever Context reaches the throttle first. The tag-based overloads and
 * startReportForOwn skip the throttle and send on every call.
 */
package com.dorvazo.adsdk.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dorvazo.adsdk.core.request.HttpRequest;
import com.dorvazo.adsdk.core.request.Request;
import com.dorvazo.adsdk.core.request.RequestManager;
import com.dorvazo.adsdk.core.request.Response;
import com.dorvazo.adsdk.core.request.ResponseListener;
import com.dorvazo.adsdk.plugin.loader.AppConfig;
import com.dorvazo.adsdk.plugin.update.UpdateManager;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报管理器
 */
public class ReportManager {

    static final String TAG = "RPTAMGR";

    /**
     * Shared instance returned by getDefault; the public constructor still allows other instances,
     * which use the same preferences file and so share throttle state.
     */
    static final ReportManager reportManager = new ReportManager();

    /**
     * Null until the first throttle check opens it, and stays null if opening fails.
     */
    private SharedPreferences sharedPreferences;
    /* 默认上报 TAG */
    private final String DEFAULT_TAG = "ww_api_report";
    // 默认7200000毫秒,即2小时内相同code不重复上报
    private long intervalTime = 2 * 60 * 60 * 1000L;

    public ReportManager() {
    }

    /**
     * Called before every preferences read or write so that callers need no separate setup step.
     */
    private void checkInit(Context pContext) {
        if (sharedPreferences == null) {
            init(pContext);
        }
    }

    public static ReportManager getDefault() {
        return reportManager;
    }

    private void init(Context pContext) {
        try {
            sharedPreferences = pContext.getSharedPreferences("report_code_list_10026", Context.MODE_PRIVATE);
        } catch (Exception aEx) {
            Log.i(TAG, "onException = " + aEx);
        }
    }

    private void saveReportCodeTime(Context pContext, final String itemName, long time) {
        checkInit(pContext);
        // commit writes synchronously on the calling thread before the report is sent.
        sharedPreferences.edit().putLong(itemName, time).commit();
    }

    private long getReportCodeTime(Context pContext, final String itemName) {
        checkInit(pContext);
        // The default 0 means the code has never been recorded, which startReport treats as a
        // first report.
        return sharedPreferences.getLong(itemName, 0);
    }

    /**
     * 对相同的code在一段时间内不重复上报
     * 默认间隔7200000毫秒,即2小时内相同code不重复上报。
     *
     * @param pContext ApplicationContext
     * @param aCode    错误码 不同code对应不同错误
     */
    public void startReport(final Context pContext, final int aCode) {
        startReport(pContext, aCode, "");
    }

    public void startReport(final Context pContext, final int aCode, final String aMessage) {
        // 对相同的code在一段时间内不重复上报
        long time = getReportCodeTime(pContext, "" + aCode);
        // Example with the two-hour interval: a code last sent 3 h ago gives 10,800,000 >
        // 7,200,000, so it is saved and sent; one sent 1 h ago gives 3,600,000 and returns early.
        // The time is saved before the request is made, so a failed upload still blocks that code
        // for the full interval.
        if (time == 0) {
            saveReportCodeTime(pContext, aCode + "", System.currentTimeMillis());
        } else if ((System.currentTimeMillis() - time) > intervalTime) {
            saveReportCodeTime(pContext, aCode + "", System.currentTimeMillis());
        } else {
            return;
        }
        // Uses the default tag and the default action from ReportEvent.obtain.
        this.startReport(pContext, DEFAULT_TAG, ReportEvent.obtain(aCode, aMessage));
    }

    /**
     * Goes through the throttled path, so the stack trace is sent only when the code is not
     * blocked; a null throwable sends an empty message.
     */
    public void startReport(final Context pContext, final int aCode, final Throwable aThrowable) {
        String strStacktrace = "";
        if (aThrowable != null) {
            strStacktrace = Log.getStackTraceString(aThrowable);
        }
        this.startReport(pContext, aCode, strStacktrace);
    }

    /**
     * Bypasses the per-code throttle and sends every call under the given tag.
     */
    public void startReport(final Context pContext, final String aTag, final int aCode, final String aMessage) {
        this.startReport(pContext, aTag, ReportEvent.obtain(aCode, aMessage));
    }

    public void startReport(final Context pContext, final String aTag, ReportEvent aReportEvent) {

        Log.i(TAG, "startReport enter");

        try {
            JSONObject jsonObj = aReportEvent.toJSON(pContext);
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("tag", aTag);
            parameters.put("appid", AppConfig.appID);
            parameters.put("content", jsonObj.toString());
            // The report URL is looked up from UpdateManager on each call rather than cached.
            HttpRequest request = HttpRequest.createWithFormData(UpdateManager.getDefault().getReportUrl(pContext), parameters);

            try {
                // Pretty-printing with an indent of 4 is for the log only; a failure here does not
                // stop the send.
                Log.i(TAG, jsonObj.toString(4));
            } catch (JSONException aEx) {
                aEx.printStackTrace();
            }

            // The listener only logs status and body; there is no retry, and the calling thread
            // does not wait for the result.
            RequestManager.sFactory.create().submit(request, RequestManager.Priority.High, new ResponseListener() {
                @Override
                public void onResponse(Request aRequest, Response aResponse) {
                    Log.i(TAG, "statusCode = " + aResponse.getStatusCode() + " , tid = " + Thread.currentThread().getId());
                    try {
                        Log.i(TAG, "onResponse = " + aResponse.getStringContent());
                    } catch (IOException aEx) {
                        aEx.printStackTrace();
                    }
                }

                @Override
                public void onException(Exception aEx) {
                    Log.i(TAG, "onException = " + aEx);
                }
            });

        } catch (Exception aEx) {
            // Any exception while building or submitting the request is logged and swallowed, so
            // callers never see a failure.
            MagicPaint.clientLog("report error:" + aEx.getMessage());
        }

    }

    /**
     * Sends a statistics event named by aType with a device identifier JSON, using different form
     * keys from startReport and no throttle.
     */
    public void startReportForOwn(final Context pContext, final String aType) {
        Log.i(TAG, "startReport enter");

        try {
            Map<String, String> parameters = new HashMap<String, String>();

            parameters.put("app_id", AppConfig.appID);
            parameters.put("stat_name", aType);
            // No oaid is available here, so an empty string is passed through.
            parameters.put("device", ReportParams.buildReportParams(pContext, ""));

            HttpRequest request = HttpRequest.createWithFormData(UpdateManager.getDefault().getReportUrl(pContext), parameters);

            RequestManager.sFactory.create().submit(request, RequestManager.Priority.High, new ResponseListener() {
                @Override
                public void onResponse(Request aRequest, Response aResponse) {
                    Log.i(TAG, "statusCode = " + aResponse.getStatusCode() + " , tid = " + Thread.currentThread().getId());
                    try {
                        Log.i(TAG, "onResponse = " + aResponse.getStringContent());
                    } catch (IOException aEx) {
                        aEx.printStackTrace();
                    }
                }

                @Override
                public void onException(Exception aEx) {
                    Log.i(TAG, "onException = " + aEx);
                }
            });

        } catch (Exception aEx) {
            MagicPaint.clientLog("report error:" + aEx.getMessage());
        }
    }
}
