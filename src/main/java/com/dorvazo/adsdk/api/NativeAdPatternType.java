package com.dorvazo.adsdk.api;

/********************************************************
 * description：原生广告模板类型
 ********************************************************/

public class NativeAdPatternType {

    /**
     * 未知
     */
    public static final int NATIVE_UNKNOWN = 0;

    /**
     * 大图
     */
    public static final int NATIVE_BIG_IMAGE_AD = 1;

    /**
     * 视频
     */
    public static final int NATIVE_VIDEO_AD = 2;

    /**
     * 三小图
     */
    public static final int NATIVE_GROUP_IMAGE_AD = 3;


}
