/*
 * Thin static front over LogUtils with debug, info and error levels. The error form that takes a
 * throwable appends the stack trace on a new line, and logError only swaps the argument order.
 */
package com.dorvazo.adsdk;

import android.util.Log;

import com.dorvazo.adsdk.utils.LogUtils;

/**
 * Plugin-side logger; writes through the SDK's LogUtils.
 */
public class Logger {

    public static void debug(String msg) {
        LogUtils.logD(msg);
    }

    public static void info(String msg) {
        LogUtils.logI(msg);
    }

    public static void error(String msg) {
        LogUtils.logE(msg);
    }

    public static void error(String msg, Throwable e) {
        LogUtils.logE(msg + "\n" + Log.getStackTraceString(e));
    }

    public static void logError(Throwable e, String msg) {
        error(msg, e);
    }
}
