/*
 * Builds one report record through static factories that stamp the current time, then turns it
 * into a JSON object with device and app details when it is sent. The report manager obtains an
 * event and calls toJSON with a Context just before upload. The event's own fields stay as they
 * were set, while device data and a fresh report id are read again on each toJSON call.
 */
package com.dorvazo.adsdk.report;

import android.content.Context;

import java.util.UUID;

import org.json.JSONObject;

import com.dorvazo.adsdk.BuildConfig;
import com.dorvazo.adsdk.comm.utils.DeviceEnvironment;

/**
 * 上报事件数据
 */
public class ReportEvent {

    public long time;
    public String action;
    public int typeCode;
    public String message;

    /**
     * Private so that every instance comes from obtain, which always fills in the time.
     */
    private ReportEvent() {
    }

    public static ReportEvent obtain(int typeCode) {
        return obtain(ReportAction.ACTION_DEFAULT, typeCode, "");
    }

    public static ReportEvent obtain(int typeCode, String message) {
        return obtain(ReportAction.ACTION_DEFAULT, typeCode, message);
    }

    public static ReportEvent obtain(final String itemAction, final int itemTypeCode, final String msg) {
        ReportEvent item = new ReportEvent();
        // The time is taken at creation rather than at serialization, so a delayed upload still
        // carries the moment the event was made.
        item.time = System.currentTimeMillis();
        item.action = itemAction;
        item.typeCode = itemTypeCode;
        item.message = msg;
        return item;
    }


    /**
     * Reads device details through a new DeviceEnvironment on each call, so values reflect the
     * device state at send time.
     */
    public JSONObject toJSON(Context pContext) {
        JSONObject jsonObject = new JSONObject();
        try {
            DeviceEnvironment deviceEnvironment = new DeviceEnvironment(pContext);
            String deviceId = deviceEnvironment.getDeviceUserId();
            // A new UUID is made per call, so serializing the same event twice gives two different
            // report ids.
            jsonObject.put("reportId", UUID.randomUUID().toString());
            jsonObject.put("action", this.action);
            jsonObject.put("time", this.time);
            jsonObject.put("typeCode", this.typeCode);
            jsonObject.put("channel", "PLUGIN10026");
            jsonObject.put("message", this.message);
            jsonObject.put("version", BuildConfig.VERSION_CODE);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("pkgName", deviceEnvironment.getPackageName());
            jsonObject.put("app_version", deviceEnvironment.getAPPVersion());
            // The imei key carries the same value as deviceId.
            jsonObject.put("imei", deviceId);
            jsonObject.put("phone_brand", deviceEnvironment.getDeviceBrand());
            jsonObject.put("phone_model", deviceEnvironment.getDeviceModel());
            jsonObject.put("os_version", deviceEnvironment.getOsVersion());
            jsonObject.put("network_type", deviceEnvironment.getNetworkType());
        } catch (Exception aEx) {
            // A failure part way through leaves only the keys put before it; the object is still
            // returned, never null.
            aEx.printStackTrace();
        }
        return jsonObject;
    }
}
