/*
 * Writes debug lines to the Android log under one fixed tag, always on.
 */
package com.example.yinleme.zhuanzhuandashi.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class MyLogUtils {
    private static final String TAG = "hostapp";

    public static void testLog(String msg) {
        Log.d(TAG, msg);
    }
}
