package com.dorvazo.adsdk.plugin.loader;

/**
 * 进程内的应用配置: HbySDK.init 传入的 appId
 */
public class AppConfig {

    public static String appID;
}
