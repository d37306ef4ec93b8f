package com.dorvazo.adsdk.api;

import android.view.View;

/********************************************************
 * description：原生广告回调
 ********************************************************/

public interface NativeAdAllEventListener extends NativeAdEventListener{

    /**
     * 广告关闭
     */
    void onAdClose(View view);
}
