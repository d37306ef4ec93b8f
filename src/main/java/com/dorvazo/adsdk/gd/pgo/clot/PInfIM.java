/*
 * Provides a fallback PInf. ad02, ad03 and ad05 each send a fixed error code to the listener, ad06
 * spends a retry budget on rolling back the plugin and re-running its setup, and the rest only
 * log. ad01 must run first if ad06 is to re-initialise anything.
 */
package com.dorvazo.adsdk.gd.pgo.clot;

import android.content.Context;
import android.util.Log;

import com.dorvazo.adsdk.extra.AdError;
import com.dorvazo.adsdk.gd.AdCommonListener;
import com.dorvazo.adsdk.gd.LoadedAd;
import com.dorvazo.adsdk.gd.SdkConfiguration;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * PInf 的默认实现
 * ad02、ad03、ad05 及重试用尽后的 ad06 会回调错误，ad06 在重试次数内会回滚插件并重新初始化，
 * 其余方法只输出日志。
 */
public class PInfIM implements PInf {

    static final String TAG = "PInfIM";

    /**
     * Null until an ad01 overload runs, and ad06 skips re-initialisation while it or
     * initSdkConfiguration is null.
     */
    private Context initContext;

    /**
     * Only the two-argument ad01 sets this; if that overload never ran, ad06 rolls back without
     * calling initAdp.
     */
    private SdkConfiguration initSdkConfiguration;

    /**
     * One instance is returned by ad02, ad03, ad05 and ad06, and its rcy always returns false.
     */
    private PInfPR pinfPR = new PInfPR() {
        @Override
        public boolean rcy() {
            return false;
        }
    };

    /** 最大重试次数 */
    private int retryCount = 0;
    
    /** 当前重试次数 */
    private AtomicInteger currentRetryCount = new AtomicInteger(0);

    /**
     * Leaves the retry limit at 0, so the very first ad06 call already reports error 180006.
     */
    public PInfIM() {
    }
    
    /**
     * A limit of n lets the first n ad06 calls attempt recovery; zero or a negative value disables
     * recovery.
     */
    public PInfIM(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void ad01(Object context) {
        // Replaces only the context, so a configuration stored earlier by the other overload is
        // kept.
        this.initContext = (Context) context;
    }

    @Override
    public void ad01(Object context, Object configuration) {
        this.initContext = (Context) context;
        this.initSdkConfiguration = (SdkConfiguration) configuration;
    }

    /**
     * listener must be an AdCommonListener. Any other type fails the cast, and null throws before the
     * log line is reached.
     */
    @Override
    public PInfPR ad02(Object loadedAd, Object listener) {
        AdError adError = new AdError(180003, "ad02 Error!");
        ((AdCommonListener) listener).onAdError(adError);
        MagicPaint.clientLog(TAG, "ad02 Error!");
        return pinfPR;
    }

    @Override
    public PInfPR ad03(Object loadedAd, Object listener) {
        AdError adError = new AdError(180004, "ad03 Error!");
        ((AdCommonListener) listener).onAdError(adError);
        MagicPaint.clientLog(TAG, "ad03 Error!");
        return pinfPR;
    }

    @Override
    public PInfPR ad05(Object loadedAd, Object listener) {
        AdError adError = new AdError(180035, "ad05 Error!");
        ((AdCommonListener) listener).onAdError(adError);
        MagicPaint.clientLog(TAG, "ad05 Error!");
        return pinfPR;
    }

    @Override
    public PInfPR ad06(Object loadedAd, Object listener) {
        // Example with retryCount 2: the first and second calls see 0 and 1, attempt recovery and
        // leave the listener untouched. The third call sees 2 and reports 180006, as does every
        // later call, because nothing in this class resets the counter.
        if(currentRetryCount.get() < retryCount) {
            MagicPaint.clientLog(TAG, "ad06 retry!");
            try {
                // The loader is found through the LoadedAd's context, so a null or wrongly typed
                // loadedAd throws into the catch below and still uses up a retry.
                PluginLoader pluginLoader = PluginLoader.getInstance(((LoadedAd)loadedAd).getContext());
                pluginLoader.autoRollbackPlugin();
                if(initContext != null && initSdkConfiguration != null) {
                    pluginLoader.initAdp(initContext, initSdkConfiguration);
                }
            } catch (Exception e) {
                MagicPaint.clientLog(TAG, "ad06 Error=" + Log.getStackTraceString(e));
            } finally {
                // Counting in finally makes a failed recovery use up a retry as well, so a
                // persistent failure still reaches the error branch after retryCount calls.
                currentRetryCount.incrementAndGet();
            }
        } else {
            AdError adError = new AdError(180006, "ad06 Error!");
            ((AdCommonListener) listener).onAdError(adError);
            MagicPaint.clientLog(TAG, "ad06 Error!");
        }
        // After a recovery attempt the listener gets no callback for this request.
        return pinfPR;
    }

    @Override
    public int ad08(Object activity, Object listener, boolean autoClick) {
        MagicPaint.clientLog(TAG, "ad08 Error!");
        return 0;
    }

    @Override
    public void ad09() {
        MagicPaint.clientLog(TAG, "ad09 Error!");
    }

    @Override
    public boolean ad10(String codeId) {
        MagicPaint.clientLog(TAG, "ad10 Error!");
        return false;
    }

    @Override
    public void ad11(Object listener) {
        MagicPaint.clientLog(TAG, "ad11 Error!");
    }

    @Override
    public void ad12(Object context, Object listener) {
        MagicPaint.clientLog(TAG, "ad12 Error!");
    }

    @Override
    public void ad13(Object params, Object eventTracking, Object errorCode, Object transitionBundle) {
        MagicPaint.clientLog(TAG, "ad13 Error!");
    }

    @Override
    public void ad14() {
        MagicPaint.clientLog(TAG, "ad14 Error!");
    }

    @Override
    public void ad15(Object activity, Object container) {
        MagicPaint.clientLog(TAG, "ad15 Error!");
    }

    @Override
    public void ad16() {
        MagicPaint.clientLog(TAG, "ad16 Error!");
    }

    @Override
    public void ad17() {
        MagicPaint.clientLog(TAG, "ad17 Error!");
    }

    @Override
    public void ad18() {
        MagicPaint.clientLog(TAG, "ad18 Error!");
    }

    @Override
    public void ad19() {
        MagicPaint.clientLog(TAG, "ad19 Error!");
    }

    @Override
    public void ad20(Object enabled) {
        MagicPaint.clientLog(TAG, "ad20 Error!");
    }

    @Override
    public void ad21(Object activity, Object container) {
        MagicPaint.clientLog(TAG, "ad21 Error!");
    }

    @Override
    public void ad22() {
        MagicPaint.clientLog(TAG, "ad22 Error!");
    }

    @Override
    public void ad23() {
        MagicPaint.clientLog(TAG, "ad23 Error!");
    }

    @Override
    public void ad24() {
        MagicPaint.clientLog(TAG, "ad24 Error!");
    }

    @Override
    public void ad25() {
        MagicPaint.clientLog(TAG, "ad25 Error!");
    }

}
