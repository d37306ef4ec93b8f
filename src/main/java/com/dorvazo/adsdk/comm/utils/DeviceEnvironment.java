/*
 * Collects device and app values as strings for payloads. The instance wraps the application
 * context when there is one, and each getter reads its value fresh on every call. Phone
 * identifiers go through static helpers that first ask JHPrivacyManager's controller. They give an
 * empty string when phone use is not allowed, when the identifier is missing, or when reading it
 * fails.
 */
package com.dorvazo.adsdk.comm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorvazo.adsdk.gd.privacy.JHPrivacyManager;

/**
 * Device and app facts for the update and report payloads. Phone identifiers are read only while
 * the SDK's own privacy controller (JHPrivacyManager) allows the use of phone data; otherwise they
 * are empty.
 */
public class DeviceEnvironment {

    private final Context context;

    public DeviceEnvironment(Context context) {
        // The application context is kept rather than an Activity, so the instance doesn't hold on
        // to a screen; the given context is used only when it has none.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getAPPVersion() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The manifest may leave versionName null; both that and a missing package give an
            // empty string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The IMEI, or the Android ID where there is none; empty when neither may be read.
     */
    public String getDeviceUserId() {
        String imei = getIMEI(context);
        // The fallback applies whenever the IMEI is empty, whether the privacy check refused it or
        // the device has none; when the check is refused, both values are empty.
        return TextUtils.isEmpty(imei) ? getAndroidID(context) : imei;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * "wifi", "mobile", another connection's type name in lower case, or "none".
     */
    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service and no active network are both reported as none.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            // String.valueOf turns a null type name into the text "null" before lowercasing;
            // ETHERNET, for example, becomes ethernet.
            return String.valueOf(info.getTypeName()).toLowerCase();
        } catch (SecurityException e) {
            return "none";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // The privacy check comes before any system call, so a refused check never touches the
        // telephony service.
        if (!canUsePhone()) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Android 10 and later refuse it to ordinary apps.
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        if (!canUsePhone()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings may return null, which is mapped to an empty string like every other failure
        // here.
        return id == null ? "" : id;
    }

    private static boolean canUsePhone() {
        return JHPrivacyManager.getInstance().getPrivacyController().isCanUsePhoneEnabled();
    }
}
