/*
 * Serializes a fixed set of device identifier fields into a JSON string for statistics reports;
 * fields it has no source for are sent as empty strings.
 */
package com.dorvazo.adsdk.report;

import android.content.Context;

import org.json.JSONObject;

import com.dorvazo.adsdk.comm.utils.DeviceEnvironment;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;

/**
 * 上报参数类
 */
public class ReportParams {

    public static String buildReportParams(final Context pContext, final String aOaid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The os value is a fixed string constant.
            jsonObject.put("os", "1");
            jsonObject.put("oaid", aOaid);
            jsonObject.put("imei", DeviceEnvironment.getIMEI(pContext));
            jsonObject.put("android_id", DeviceEnvironment.getAndroidID(pContext));

            jsonObject.put("caid", "");
            jsonObject.put("idfa", "");

            return jsonObject.toString();
        } catch (Exception aEx) {
            // On any exception the error is logged and an empty string is returned instead of
            // JSON, so the caller still sends the request with an empty device field.
            MagicPaint.e("ReportParams", aEx.getMessage());
        }
        return "";
    }
}
