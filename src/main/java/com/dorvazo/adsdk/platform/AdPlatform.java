package com.dorvazo.adsdk.platform;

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
import com.dorvazo.adsdk.request.AdRequestParams;

/**
 * 广告平台的抽象
 *
 */
public interface AdPlatform {

  /**
   * 是否已选中该平台
   *
   * @return
   */
  boolean isUsing();

  /**
   * 广告平台的验证状态
   *
   * @return
   */
  int isVerify();

  /**
   * 每个平台的辅助加载的方法
   */
  void getLoader();

  /**
   * 初始化广告平台
   *
   * @param context       上下文对象
   * @param configuration 平台需要的config对象
   */
  void init(Context context, HbySdkConfiguration configuration);

  /**
   * 设置是否开启个性化广告
   *
   * @param enable 开关
   */
  void setPersonalizedAdsEnabled(boolean enable);

  /**
   * 提供转化激励回调
   *
   * @param context         上下文对象
   * @param convertListener listener
   */
  void setConvertListener(Context context, ConvertRewardListener convertListener);

  /**
   * 设置初始化回调
   *
   * @param initListener
   */
  void setInitListener(InitListener initListener);

  /**
   * 加载信息流广告
   *
   * @param params               请求参数
   * @param wwIFeedAdListenerImpl listener
   * @return
   */
  AdFinish loadFeedAd(AdRequestParams params, FeedAdListener wwIFeedAdListenerImpl);

  /**
   * 加载横幅广告
   *
   * @param params                 请求参数
   * @param wwIBannerAdListenerImpl listener
   * @return
   */
  AdFinish loadBannerAd(AdRequestParams params, BannerListener wwIBannerAdListenerImpl);

  /**
   * 加载插屏广告
   *
   * @param params            请求参数
   * @param wwIInsertListener listener
   * @return
   */
  AdFinish loadInterstitialAd(AdRequestParams params, InterstitialListener wwIInsertListener);

  /**
   * 加载开屏广告
   *
   * @param params               请求参数
   * @param wwISplashAdListenerIm listener
   * @return
   */
  AdFinish loadSplashAd(AdRequestParams params, SplashListener wwISplashAdListenerIm);

  /**
   * 加载激励视频
   *
   * @param params                       请求参数
   * @param wwIRewardVideoAdListenerImpl listener
   * @return
   */
  AdFinish loadRewardVideoAd(AdRequestParams params,
                             RewardVideoListener wwIRewardVideoAdListenerImpl);

  /**
   * 展示 apk 安装确认框
   *
   * @param context                  上下文对象
   * @param apkInstallDialogListener listener
   */
  void showApkInstallDialog(Context context,
                            ApkInstallDialogListener apkInstallDialogListener);

  /**
   * 检测广告缓存是否存在
   *
   * @param activity 上下文对象=Activity
   * @param codeID   广告ID
   * @return
   */
  boolean isAdCacheExist(Activity activity, String codeID);

}
