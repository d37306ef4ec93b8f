package com.dorvazo.adsdk;

/**
 * 屏幕观察者
 */
public interface ScreenModeListener {
    //全屏
    void onScreenFullscreen();

    //竖屏
    void onScreenNormal();
}
