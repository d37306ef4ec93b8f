/*
 * A single debug entry point that passes the message unchanged to LogUtils.logD.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.utils.LogUtils;

/**
 * Debug output of the plugin side; writes through the SDK's LogUtils.
 */
public class DebugLog {

    public static void debug(String msg) {
        LogUtils.logD(msg);
    }
}
