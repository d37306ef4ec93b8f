package com.dorvazo.adsdk.facade;

import android.app.Activity;
import android.content.Context;

import com.dorvazo.adsdk.extra.AdFinish;
import com.dorvazo.adsdk.extra.ConvertRewardListener;
import com.dorvazo.adsdk.gd.ApkInstallDialogListener;
import com.dorvazo.adsdk.listener.BannerListener;
import com.dorvazo.adsdk.listener.FeedAdListener;
import com.dorvazo.adsdk.listener.InitListener;
import com.dorvazo.adsdk.listener.InterstitialListener;
import com.dorvazo.adsdk.listener.RewardVideoListener;
import com.dorvazo.adsdk.listener.SplashListener;
import com.dorvazo.adsdk.main.HbySdkConfiguration;
import com.dorvazo.adsdk.platform.PlatformProvider;
import com.dorvazo.adsdk.request.AdRequestParams;

/**
 * 提供SDK所有的接口
 * */
public interface AdAcquireInf {
    /**
     * 根据情况在需要的地方调用此方法即开始进行SDK初始化操作
     * @param context          Context
     * @param config           HBYSDK配置类
     * */
    void init(Context context, HbySdkConfiguration config);

    /**
     * 根据情况在需要的地方调用此方法即开始进行SDK初始化操作
     * @param context          Context
     * @param config           HBYSDK配置类
     * @param initListener     初始化回调
     * */
    void init(Context context, HbySdkConfiguration config, InitListener initListener);

    /**
     * 是否初始化成功
     * @return true或false
     * */
    boolean isInit();

    /**
     * 获取广告加载器
     * @return 广告加载器
     * */
    PlatformProvider getAdLoader();
    /**
     * 加载插屏广告，立即执行，请求进行返回{@link AdFinish}其参数是空则未请求成功，可以不进行任何操作
     *
     * @param params                    请求参数
     * @param interstitialListener      插屏广告回调
     * @return {@link AdFinish}，为空则未请求成功
     * */
    AdFinish loadInterstitialAd(AdRequestParams params, InterstitialListener interstitialListener);

    /**
     * 加载开屏广告，立即执行，请求进行返回{@link AdFinish}其参数是空则未请求成功，可以不进行任何操作
     *
     * @param params                    请求参数
     * @param splashAdListener          开屏广告回调
     * @return {@link AdFinish}，为空则未请求成功
     * */
    AdFinish loadSplashAd(AdRequestParams params, SplashListener splashAdListener);

    /**
     * 判断广告缓存是否存在
     *
     * @param activity                  Actvity
     * @param id                        id
     * @return true或false
     * */
    boolean isAdCacheExist(Activity activity, String id);

    /**
     * 加载原生模板广告，立即执行，请求进行返回{@link AdFinish}其参数是空则未请求成功，可以不进行任何操作
     *
     * @param params                    请求参数
     * @param feedAdListener      信息流广告回调
     * @return {@link AdFinish}，为空则未请求成功
     * */
    AdFinish loadFeedAd(AdRequestParams params, FeedAdListener feedAdListener);

    /**
     * 加载激励广告，立即执行，请求进行返回{@link AdFinish}其参数是空则未请求成功，可以不进行任何操作
     *
     * @param params             请求参数
     * @param listener           激励广告回调
     * @return {@link AdFinish}，为空则未请求成功
     * */
    AdFinish loadRewardVideoAd(AdRequestParams params, RewardVideoListener listener);

    /**
     * 加载Banner广告，立即执行，请求进行返回{@link AdFinish}其参数是空则未请求成功，可以不进行任何操作
     *
     * @param params             请求参数
     * @param listener           Banner广告回调
     * @return {@link AdFinish}，为空则未请求成功
     * */
    AdFinish loadBannerAd(AdRequestParams params, BannerListener listener);

    /**
     * 设置激励转化回调
     *
     * @param context           Context
     * @param convertListener   激励转化回调
     * */
    void setConvertListener(Context context, ConvertRewardListener convertListener);

    /**
     * 下载APK时的dialog弹框，用于展示后让用户进行明确下载APK
     *
     * @param context          Context
     * @param listener        APK点击下载弹窗回调
     * */
    void showApkInstallDialog(Context context, ApkInstallDialogListener listener);

    /**
     * 设置是否个性化投放广告
     * @param isPersonalized 是否个性化投放广告
     * */
    void setPersonalizedAdsEnabled(boolean isPersonalized);

    /**
     * SDK调用退出时使用
     * */
    void onDestroy();
}
