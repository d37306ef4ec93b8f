package com.dorvazo.adsdk;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * Common surface of ad views: unit and listener setup, muting, showing, lifecycle calls and video
 * length.
 */
public interface AdViewContract {

    void setAdUnit(HbyAdUnit unit);

    void setAdListener(AdStateListener listener);

    AdStateListener getListener();

    void setMuted(boolean muted);

    void show();

    //生命周期
    void pause();

    void resume();

    void destroy();

    // 获取视频长度
    int getVideoDuration();
}
