package com.dorvazo.adsdk.api;

/********************************************************
 * description：原生广告交互类型
 ********************************************************/

public class NativeAdInteractiveType {

    /**
     * 未知
     */
    public static final int NATIVE_UNKNOWN = 0;

    /**
     * web页
     */
    public static final int NATIVE_BROWSER = 1;

    /**
     * 深度链接
     */
    public static final int NATIVE_DEEP_LINK = 2;

    /**
     * APP下载
     */
    public static final int NATIVE_DOWNLOAD = 3;

}
