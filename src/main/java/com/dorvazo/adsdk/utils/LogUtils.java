/*
 * Writes info, debug and error messages to the Android log under one fixed tag, with no filtering
 * of its own.
 */
package com.dorvazo.adsdk.utils;

import android.util.Log;

/**
 * The SDK's one plain log path: MagicPaint, MainLogUtils and the plugin side's Logger and DebugLog
 * all write through here.
 */
public class LogUtils {
    private static final String TAG = "HbySDK";

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }
}
