/*
 * Abstract base for splash listeners. It implements only the load, tick and skip callbacks, each
 * of which just writes a client log line through MagicPaint, and it leaves the rest to subclasses.
 * A subclass that overrides one of those three must call super to keep its log line.
 */
package com.dorvazo.adsdk.gd.listener.splash;

import com.dorvazo.adsdk.extra.AdCarrier;
import com.dorvazo.adsdk.extra.AdError;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;

import java.util.Map;

/**
 * 开屏广告回调: 加载、倒计时和跳过先做基础处理(日志), 子类再通知调用方
 */
public abstract class LocalSplashAdListener2 implements LocalSplashAdListener {

    static final String TAG = "SplashListener";

    /**
     * No-op instance for the remaining callbacks. It still inherits the logging load, tick and
     * skip methods, so those three write log lines.
     */
    public static final LocalSplashAdListener2 EMPTY = new LocalSplashAdListener2() {
        @Override
        public void onAdError(AdError error) {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdExposure() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void onReward(Map<String, Object> map) {
        }
    };

    @Override
    public void onAdLoaded(AdCarrier adCarrier) {
        MagicPaint.clientLog(TAG, "onAdLoaded");
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        MagicPaint.clientLog(TAG, "onAdTick %d", millisUntilFinished);
    }

    @Override
    public void onAdSkip() {
        MagicPaint.clientLog(TAG, "onAdSkip");
    }
}
