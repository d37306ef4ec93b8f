/*
 * Acts as an Android FileProvider that shares file URIs exactly as its base class does, adding
 * only log lines when the system attaches and creates it.
 */
package com.dorvazo.adsdk.comm.utils;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.util.Log;

import androidx.core.content.FileProvider;

public class ApiDownloadFileProvider extends FileProvider {

    private static final String TAG = "ApiFileProvider";

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // The base call runs first, so the provider's checks and path setup happen before logging.
        super.attachInfo(context, info);
        Log.i(TAG, "attachInfo enter,info = " + info.toString());
    }

    @Override
    public boolean onCreate() {
        boolean result = super.onCreate();
        Log.i(TAG, "onCreate enter");
        return result;
    }
}
