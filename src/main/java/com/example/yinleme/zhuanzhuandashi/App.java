/*
 * Holds the app's process-wide values. The static paths and ids stay empty strings until other
 * code fills them. onCreate publishes this instance through getApp and then reads the channel onto
 * appChannel.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Application;

import com.example.yinleme.zhuanzhuandashi.utils.MyUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import okhttp3.OkHttpClient;

/**
 * The application: global state of the app (paths, third-party ids, clients, channel, device ids).
 */
public class App extends Application {
    /**
     * A fixed code that permission results are matched against.
     */
    public static int MY_PERMISSION_REQUEST_CODE = 10001;
    public static String wxId = "";
    public static String qqId = "";
    // 存储目录名, from the manifest's SAVE_PATH
    public static String savePath = "";
    public static String APP_DOWN_PATH = "";
    public static String APK_DOWN_PATH = "";
    public static String APP_ZIP_PATH = "";
    public static String APP_CACHE_PATH = "";

    private static App app;

    public IWXAPI msgApi;
    public OkHttpClient client;
    public String oaid = "";
    public String appChannel = "";
    public String imei = "";
    private Tencent mTencent;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getQuDao, which reaches App through App.getApp(); before this line
        // getApp returns null.
        app = this;
        // 渠道: read before any request that sends it
        MyUtils.getQuDao();
    }

    public void setmTencent(Tencent tencent) {
        mTencent = tencent;
    }
}
