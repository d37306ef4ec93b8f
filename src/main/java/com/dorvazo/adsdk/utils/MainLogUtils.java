/*
 * Passes messages on to LogUtils only while a shared switch is on. The switch starts off, so
 * nothing is written until setLoggingEnabled(true) is called.
 */
package com.dorvazo.adsdk.utils;

/**
 * 对外的日志输出, 由配置的 debug 开关控制, 经 LogUtils 输出
 */
public class MainLogUtils {

    /**
     * Volatile, so a switch flipped on one thread is seen by loggers on other threads.
     */
    private static volatile boolean loggingEnabled = false;

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void logIFormat(String msg) {
        if (loggingEnabled) {
            LogUtils.logI("[HbySDK] " + msg);
        }
    }

    public static void logIWithNoTag(String msg) {
        if (loggingEnabled) {
            LogUtils.logI(msg);
        }
    }

    public static void logDFormat(String msg) {
        if (loggingEnabled) {
            LogUtils.logD("[HbySDK] " + msg);
        }
    }
}
