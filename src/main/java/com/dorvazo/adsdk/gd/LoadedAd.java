/*
 * Carries the settings of one ad request. Builder collects them, and build checks that codeId and
 * appId are present before copying the settings in. Each load method passes the request and a
 * listener to the plugin that PluginLoader returns. It keeps the handle the plugin gives back, and
 * recycle and onDestroy use that handle. The static methods send global setup, plugin update,
 * privacy and install settings to PluginConfig, UpdateManager, PluginLoader and ADCLTINT. Extra
 * parameters live in a Bundle, and int flags stored under Parameters keys are tested bit by bit.
 */
package com.dorvazo.adsdk.gd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvazo.adsdk.core.config.PluginConfig;
import com.dorvazo.adsdk.plugin.loader.PluginFileHelper;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;
import com.dorvazo.adsdk.plugin.update.PluginCallback;
import com.dorvazo.adsdk.plugin.update.UpdateManager;
import com.dorvazo.adsdk.extra.AdFinish;
import com.dorvazo.adsdk.extra.ConvertRewardListener;
import com.dorvazo.adsdk.extra.dl.AdDownloadConfirmListener;
import com.dorvazo.adsdk.extra.dl.ist.AdInstallAppConfirmListener;
import com.dorvazo.adsdk.gd.exception.SdkRuntimeException;
import com.dorvazo.adsdk.gd.helper.lifecycle2.IDestroy;
import com.dorvazo.adsdk.gd.listener.feedlist.AdSize;
import com.dorvazo.adsdk.gd.listener.feedlist.LocalFeedListNativeAdListener;
import com.dorvazo.adsdk.gd.listener.interstitial.LocalInterstitialAdListener;
import com.dorvazo.adsdk.gd.listener.splash.LocalSplashAdListener;
import com.dorvazo.adsdk.gd.listener.video.LocalRewardVideoAdListener;
import com.dorvazo.adsdk.gd.pgo.clot.PInfPR;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;
import com.dorvazo.adsdk.utils.MainLogUtils;

import java.io.File;
import java.util.UUID;

/**
 * Holds the parameters of an ad request.
 * <p>
 * Instances are created with {@link Builder}.
 */
public class LoadedAd extends AdFinish implements IDestroy {
  /**
   * Log tag passed to MagicPaint when update finds that no update is due.
   */
  static final String TAG = "AdRequest";
  /**
   * Default request timeout in milliseconds (5000 ms = 5 s), used by the request constructor and
   * by the Activity and Dialog builders.
   */
  static final int DEFAULT_TIMEOUT_MS = 5000;
  /**
   * Default number of ads asked for per request, 1, used wherever adRequestCount is first set.
   */
  static final int BRCOUNT = 1;
  /**
   * ad的类型
   */
  Type adType = Type.UNKNOWN;
  /**
   * 开屏控件的底部logo bitmap
   */
  private Bitmap splashBottomLogo;
  /**
   * Null when the request was built through the Dialog builder.
   */
  private Activity activity;
  /**
   * Builder sets this to the application context of the Activity or Dialog, or copies it from a
   * source request. Every load method passes it to PluginLoader.getInstance.
   */
  private Context context;
  /**
   * 广告容器
   */
  private ViewGroup adContainer;
  /**
   * Number of ads to request. It defaults to BRCOUNT, and setAdRequestCount accepts any int
   * without a range check.
   */
  private int adRequestCount;
  private AdCommonListener adClientListener;
  private String appID;
  private AdSize adSize;
  private int timeoutMs;
  /**
   * Wall-clock milliseconds taken in the constructor, which means at build time. A request rebuilt
   * through Builder(LoadedAd) gets a new value.
   */
  private long requestTime;
  private long loadTime;
  private boolean isCacheRequired;

  /**
   * 声音开关
   */
  private boolean isVolumnOn;

  //激励参数
  private int rewardAmount;
  private String rewardName;
  private String userID;
  private String codeId;

  private int refresh;

  private boolean onlyLoadData;

  /**
   * Final Bundle made in the constructor. build copies the builder's entries into it with putAll,
   * so appendParameter calls made on the builder after build do not reach the request.
   * getExtParameters returns this same instance, so changes made through it change the request.
   */
  private final Bundle extParameters;

  private View skipContainer;
  private FrameLayout.LayoutParams skipContainerLayoutParams;

  private Dialog dialog;

  /**
   * Handle returned by the plugin for the most recent load call. A later load replaces it, and
   * recycle acts only on the handle stored here.
   */
  private PInfPR adpRequest; // 当前的请求实体

  /**
   * A random UUID string is made for each instance, so every built or rebuilt request has its own
   * id.
   */
  private String requestId;

  private VideoSettings videoSettings;

  private boolean isSupportVideo;

  private AdDownloadConfirmListener adDownloadConfirmListener;

  /**
   * Private, so instances come only from Builder.build. build passes adType and then overwrites
   * every default set here except requestTime, requestId and the empty extParameters bundle, which
   * it fills.
   */
  private LoadedAd(Type adType) {
    this.adRequestCount = BRCOUNT;
    this.adSize = AdSize.AUTO;
    this.adType = adType;
    this.timeoutMs = DEFAULT_TIMEOUT_MS;
    this.requestTime = System.currentTimeMillis();
    this.isVolumnOn = true;
    this.extParameters = new Bundle();
    this.refresh = 0;
    this.videoSettings = VideoSettings.DEFAULT;
    // This true value is always replaced in build by the builder's value, which starts as false in
    // the Activity and Dialog builders.
    this.isSupportVideo = true;
    this.requestId = UUID.randomUUID().toString();
  }

  /**
   * 获取存放基础插件jar的目录
   */
  public static File getBASEDir(Context context) {
    return PluginConfig.getInstance().getBasePluginJarPath(context);
  }

  /**
   * 获取存放 SO 文件的目录
   */
  public static File getPSODir(Context context) {
    return PluginConfig.getInstance().getPluginSoDir(context);
  }

  public static long getPTime(Context context) {
    return UpdateManager.getDefault().getPlgTime(context);
  }

  public static long getUInterval(Context context) {
    return UpdateManager.getDefault().getUpdateInterval(context);
  }

  /**
   * 判断codeId是否有缓存
   */
  public static boolean hasCachesForCodeId(Activity activity, String codeId) {
    // Only the Activity's application context is handed to PluginLoader.getInstance. The plugin's
    // ad10 answer for codeId is returned unchanged.
    return PluginLoader.getInstance(activity.getApplicationContext()).ldplg().ad10(codeId);
  }

  /**
   * 全局初始化
   */
  public static void init(Context context) {
    // Forwards to ADCLTINT.ad01 with only the context. The overload below also passes an
    // SdkConfiguration.
    ADCLTINT.ad01(context);
  }

  /**
   * 全局初始化
   */
  public static void init(Context context, SdkConfiguration sdkConfiguration) {
    ADCLTINT.ad01(context, sdkConfiguration);
  }

  /**
   * 保存当前插件的类型
   */
  public static void savePlgTp(Context context, int type) {
    UpdateManager.getDefault().savePluginType(context, type);
  }

  /**
   * 设置自定义奖励的回调
   */
  public static void setConvertListener(Context context, ConvertRewardListener listener) {
    PluginLoader.getInstance(context).ldplg().ad11(listener);
  }

  /**
   * 下载App 安装时的监听回调，是否允许安装
   */
  public static int setInstallAppListener(Activity activity, AdInstallAppConfirmListener listener, boolean autoClick) {
    // Unlike the other static helpers, this passes the Activity itself to getInstance and to ad08,
    // and returns ad08's int unchanged.
    return PluginLoader.getInstance(activity).ldplg().ad08(activity, listener, autoClick);
  }

  /**
   * 设置隐私设置
   *
   * @param value   true：开启个性化广告推荐。false：关闭个性化广告推荐。
   */
  public static void setPersonalizedAdsEnabled(Context context, boolean value) {
    PluginLoader.getInstance(context).ldplg().ad20(value);
  }

  /**
   * 显示安装app时的弹框
   */
  public static void showApkInstallDialog(Context context, ApkInstallDialogListener listener) {
    PluginLoader.getInstance(context).ldplg().ad12(context, listener);
  }

  /**
   * 更新插件
   */
  public static void update(Context context, final UCB callback) {
    // When isUpdateDue is false, no update runs. The callback is called at once on the
    // calling thread with step 0 and the text "req unCond".
    if (PluginFileHelper.isUpdateDue(context)) {
      // Adapts the UCB to PluginCallback. Each code and data value the update reports is forwarded
      // to clb, and clb's boolean becomes the return value of the callback.
      UpdateManager.getDefault().update(context, new PluginCallback() {
        @Override
        public boolean callback(int code, Object data) {
          return callback.clb(code, data);
        }
      });
    } else {
      callback.clb(0, "req unCond");
      MagicPaint.i(TAG, "req unCond ");
    }
  }

  /**
   * Get the activity associated with this request, or null if no activity is set.
   *
   * @return The associated activity.
   */
  public Activity getActivity() {
    return activity;
  }

  public AdCommonListener getAdClientListener() {
    return adClientListener;
  }

  public ViewGroup getAdContainer() {
    return adContainer;
  }

  public AdDownloadConfirmListener getAdDownloadConfirmListener() {
    // Gives AdDownloadConfirmListener.EMPTY when none was set, so callers always get a non-null
    // listener. Builder(LoadedAd) reads through this getter, so a copied request holds EMPTY
    // instead of null.
    return adDownloadConfirmListener == null ? AdDownloadConfirmListener.EMPTY : adDownloadConfirmListener;
  }

  /**
   * 获取当层广告请求数
   */
  public int getAdRequestCount() {
    return adRequestCount;
  }

  /**
   * Get the AdSize for this ad
   *
   * @return The AdSize associated with this ad
   */
  public AdSize getAdSize() {
    return adSize;
  }

  /**
   * 拉取广告的类型
   */
  public Type getAdType() {
    return adType;
  }

  public String getAppID() {
    return appID;
  }

  public String getCodeId() {
    return codeId;
  }

  public Context getContext() {
    return this.context;
  }

  public Dialog getDialog() {
    return dialog;
  }

  public Bundle getExtParameters() {
    return extParameters;
  }

  public long getLoadTime() {
    return loadTime;
  }

  public int getRefresh() {
    return refresh;
  }

  public String getRequestId() {
    return requestId;
  }

  public long getRequestTime() {
    return requestTime;
  }

  public int getRewardAmount() {
    return rewardAmount;
  }

  public String getRewardName() {
    return rewardName;
  }


  public View getSkipContainer() {
    return skipContainer;
  }

  public FrameLayout.LayoutParams getSkipContainerLayoutParams() {
    return skipContainerLayoutParams;
  }

  /**
   * Get the splash bottom logo bitmap
   */
  public Bitmap getSplashBottomLogo() {
    return splashBottomLogo;
  }

  public int getTimeoutMs() {
    return timeoutMs;
  }

  public String getUserID() {
    return userID;
  }

  public VideoSettings getVideoSettings() {
    return videoSettings;
  }

  /**
   * 用于判断是否带某参数
   */
  public boolean hasParameter(String key) {
    return extParameters.containsKey(key);
  }

  /**
   * 判断参数存在，且其int值含有指定的位
   */
  public boolean hasParameterBitValue(String key, int bit) {
    // The checks run in order: isRecycled (always false here), whether the key is present, then
    // the bit test. For example, a stored 0x60 tested against VALUE_ESP_2 gives 0x60 & 0x20 =
    // 0x20, so the result is true. A stored 0x10 gives 0, so the result is false.
    return !isRecycled()
        && hasParameter(key)
        && (getExtParameters().getInt(key, Parameters.DEFAULT_VALUE) & bit) != 0;
  }

  public boolean isCacheRequired() {
    return isCacheRequired;
  }

  /**
   * 是否仅加载数据
   */
  public boolean isOnlyLoadData() {
    return onlyLoadData;
  }

  @Override
  public boolean isRecycled() {
    // Always false in this class; recycle does not change it.
    return false;
  }

  public boolean isSupportCache() {
    // True when the KEY_ESP int has bit 0x20 or bit 0x40 set. For example, 0x40 passes, while 0x10
    // alone fails. A missing key gives false.
    return hasParameterBitValue(Parameters.KEY_ESP, Parameters.VALUE_ESP_2)
        || hasParameterBitValue(Parameters.KEY_ESP, Parameters.VALUE_ESP_3);
  }

  public boolean isSupportVideo() {
    return isSupportVideo;
  }

  public boolean isVolumnOn() {
    return isVolumnOn;
  }

  /**
   * 信息流 原生广告
   */
  public LoadedAd loadFeedListNativeAd(LocalFeedListNativeAdListener adListener) {
    MainLogUtils.logIFormat("Begin loadFeedListNativeAd, adid = " + codeId);
    // Hands this request and the listener to the loaded plugin and stores the returned handle in
    // adpRequest for recycle. The other three load methods follow the same steps through a
    // different plugin entry, and each returns this so calls can be chained.
    adpRequest = PluginLoader.getInstance(this.context).ldplg().ad06(this, adListener);
    return this;
  }

  /**
   * 加载插屏广告
   */
  public LoadedAd loadInterstitialAd(LocalInterstitialAdListener adListener) {
    MainLogUtils.logIFormat("Begin loadInterstitialAd, adid = " + codeId);
    adpRequest = PluginLoader.getInstance(this.context).ldplg().ad03(this, adListener);
    return this;
  }

  /**
   * 加载激励视频
   */
  public LoadedAd loadRewardVideoAd(LocalRewardVideoAdListener adListener) {
    MainLogUtils.logIFormat("Begin loadRewardVideoAd, adid = " + codeId);
    adpRequest = PluginLoader.getInstance(this.context).ldplg().ad05(this, adListener);
    return this;
  }

  /**
   * 加载闪屏广告
   */
  public LoadedAd loadSplashAd(LocalSplashAdListener adListener) {
    MainLogUtils.logIFormat("Begin loadSplashAd, adid = " + codeId);
    adpRequest = PluginLoader.getInstance(this.context).ldplg().ad02(this, adListener);
    return this;
  }

  @Override
  public void onDestroy() {
    // Parent cleanup runs first, then the plugin handle is recycled. The boolean that recycle
    // returns is discarded.
    super.onDestroy();
    recycle();
  }

  @Override
  public boolean recycle() {
    // False when no load method has stored a handle yet; otherwise the result of the handle's rcy.
    return (adpRequest != null) ? adpRequest.rcy() : false;
  }

  /**
   * 更新回调
   */
  public static class UCB {
    /**
     * Subclasses override clb to receive update steps and data. This default ignores its arguments
     * and returns false, and the adapter in update passes that value back to UpdateManager.
     */
    public boolean clb(int step, Object data) {
      return false;
    }
  }

  /**
   * A fixed set of request types. The constructor is private, so only these constants exist and
   * they can be compared by reference. getIntValue gives the int code, for example 2 for SPLASH
   * and -1 for UNKNOWN.
   */
  public static class Type {
    // 广告拉取支持的类型
    public final static Type SPLASH = new Type(2);
    public final static Type INFORMATION_FLOW = new Type(4);
    // banner
    public final static Type BANNER = new Type(1);
    public final static Type INTERSTITIAL = new Type(3);
    public final static Type REWARD_VIDEO = new Type(5);
    public final static Type REWARD_VIDEO_DOWNLOAD = new Type(6);
    public final static Type FULL_SCREEN_VIDEO = new Type(7);
    // 未知
    public final static Type UNKNOWN = new Type(-1);

    private int valueInt;

    private Type(int valueInt) {
      this.valueInt = valueInt;
    }

    public int getIntValue() {
      return valueInt;
    }
  }

  /**
   * Keys and bit flags for extParameters. The ESP flags are single bits from 0x10 to 0x8000, and
   * the SIPL flags are single bits from 0x10000 to 0x100000. The two groups never share a bit, so
   * several flags can be combined with OR, for example VALUE_ESP_2 | VALUE_ESP_3 = 0x60.
   */
  public interface Parameters {
    /**
     * Fallback value that hasParameterBitValue passes to getInt.
     */
    int DEFAULT_VALUE = -1;
    int DEFAULT_VALUE_ESP = -1;
    int DEFAULT_VALUE_SIPL = -1;
    String SPLASH_CLICK_AREA_OPEN = "CLICK_AREA_OPEN";
    String FEED_ABLE_VIEWS = "CLICK_ABLE_VIEWS";
    /**
     * ESP Extra Supports Parameters
     */
    String KEY_ESP = "com.sdk.key.ESP";

    int VALUE_ESP_1 = 0x10;
    int VALUE_ESP_2 = 0x20;
    int VALUE_ESP_3 = 0x40;
    int VALUE_ESP_4 = 0x000080;
    int VALUE_ESP_5 = 0x000100;
    int VALUE_ESP_6 = 0x000200;
    int VALUE_ESP_7 = 0x000400;
    int VALUE_ESP_8 = 0x000800;
    int VALUE_ESP_9 = 0x001000;
    int VALUE_ESP_10 = 0x002000;
    int VALUE_ESP_11 = 0x004000;
    int VALUE_ESP_12 = 0x008000;

    /**
     * SIPL Sdk Init Parameters
     */
    String KEY_SIPL = "com.sdk.key.SIPL";
    int VALUE_SIPL_1 = 0x010000;
    int VALUE_SIPL_2 = 0x020000;
    int VALUE_SIPL_3 = 0x040000;
    int VALUE_SIPL_4 = 0x080000;
    int VALUE_SIPL_5 = 0x100000;
  }

  /**
   * {@link LoadedAd} 构造器
   */
  public static class Builder {
    private FrameLayout.LayoutParams skipContainerLayoutParams;

    private View skipContainer;
    private Type adType = Type.UNKNOWN;
    /**
     * 开屏控件的底部logo bitmap
     */
    private Bitmap splashBottomLogo;
    private Activity activity;
    private Context context;
    private int adRequestCount;
    private ViewGroup adContainer;
    private String appId;
    private AdSize adSize;
    private String codeId;
    private int timeoutMs;
    private boolean isVolumnOn;
    private int rewardAmount;
    private String rewardName;
    private String userID;
    private int refresh;
    private boolean onlyLoadData;
    private boolean isCacheRequired;
    private Bundle extParameters;
    private Dialog dialog;
    private VideoSettings videoSettings;
    private boolean isSupportVideo;
    private AdDownloadConfirmListener adDownloadConfirmListener;

    /**
     * Keeps the Activity and its application context. The defaults match the request constructor
     * except isSupportVideo, which starts as false here.
     */
    public Builder(Activity activity) {
      this.adSize = AdSize.AUTO;
      this.adRequestCount = BRCOUNT;
      this.timeoutMs = DEFAULT_TIMEOUT_MS;
      this.isVolumnOn = true;
      this.refresh = 0;
      this.extParameters = new Bundle();
      this.videoSettings = VideoSettings.DEFAULT;
      this.isSupportVideo = false;
      this.isCacheRequired = false;
      this.activity = activity;
      this.context = activity.getApplicationContext();
    }

    /**
     * Uses the same defaults as the Activity builder, but activity stays null and the context
     * comes from the dialog's context, turned into its application context.
     */
    public Builder(Dialog dialog) {
      this.adSize = AdSize.AUTO;
      this.adRequestCount = BRCOUNT;
      this.timeoutMs = DEFAULT_TIMEOUT_MS;
      this.isVolumnOn = true;
      this.refresh = 0;
      this.extParameters = new Bundle();
      this.videoSettings = VideoSettings.DEFAULT;
      this.isSupportVideo = false;
      this.isCacheRequired = false;
      this.dialog = dialog;
      this.context = dialog.getContext().getApplicationContext();
    }

    /**
     * Copies every setting of an existing request except requestId and requestTime, which build
     * makes fresh. extParameters goes into a new Bundle, so appending here leaves the source's
     * bundle as it was. videoSettings is first taken by reference, then replaced by a
     * VideoSettings.Builder rebuild when it is non-null.
     */
    public Builder(LoadedAd existing) {
      adType = existing.getAdType();
      this.activity = existing.getActivity();
      this.context = existing.getContext();
      this.videoSettings = existing.getVideoSettings();
      this.adRequestCount = existing.getAdRequestCount();
      this.adSize = existing.getAdSize();
      this.codeId = existing.getCodeId();
      this.appId = existing.getAppID();
      this.isCacheRequired = existing.isCacheRequired;
      this.timeoutMs = existing.getTimeoutMs();
      this.splashBottomLogo = existing.getSplashBottomLogo();
      this.adContainer = existing.getAdContainer();

      this.rewardAmount = existing.getRewardAmount();
      this.rewardName = existing.getRewardName();
      this.userID = existing.getUserID();
      this.refresh = existing.getRefresh();
      this.extParameters = new Bundle(existing.getExtParameters());
      this.skipContainer = existing.getSkipContainer();
      this.skipContainerLayoutParams = existing.getSkipContainerLayoutParams();
      this.dialog = existing.getDialog();
      this.onlyLoadData = existing.isOnlyLoadData();
      this.isVolumnOn = existing.isVolumnOn();
      this.adDownloadConfirmListener = existing.getAdDownloadConfirmListener();
      if (existing.getVideoSettings() != null) {
        this.videoSettings = new VideoSettings.Builder(existing.getVideoSettings()).build();
      }
      isSupportVideo = existing.isSupportVideo();
    }

    /**
     * 追加int型扩展参数
     *
     * @param key   参数key
     * @param value 参数值
     */
    public Builder appendParameter(String key, int value) {
      // All the append methods write into one Bundle, so a later put under the same key overwrites
      // the earlier value, even when its type differs.
      this.extParameters.putInt(key, value);
      return this;
    }

    /**
     * 追加String型扩展参数
     *
     * @param key   参数key
     * @param value 参数值
     */
    public Builder appendParameter(String key, String value) {
      this.extParameters.putString(key, value);
      return this;
    }

    /**
     * 追加boolean型扩展参数
     *
     * @param key   参数key
     * @param value 参数值
     */
    public Builder appendParameter(String key, boolean value) {
      this.extParameters.putBoolean(key, value);
      return this;
    }

    /**
     * 追加bundle型扩展参数
     */
    public Builder appendParameters(Bundle bundle) {
      // putAll copies the given bundle's mappings in and overwrites any existing keys with the
      // same name.
      this.extParameters.putAll(bundle);
      return this;
    }

    public LoadedAd build() {
      // The request is built before the checks, so requestTime and requestId are already fixed at
      // this point. A null or empty codeId, which is checked first, or a null or empty appId
      // throws SdkRuntimeException, and the instance is dropped.
      LoadedAd rq = new LoadedAd(adType);
      if (TextUtils.isEmpty(codeId)) {
        throw new SdkRuntimeException("codeId is empty");
      }
      if (TextUtils.isEmpty(appId)) {
        throw new SdkRuntimeException("appId is empty");
      }
      rq.context = this.context;
      rq.activity = this.activity;

      rq.adRequestCount = this.adRequestCount;
      rq.adSize = this.adSize;
      rq.appID = this.appId;
      rq.codeId = this.codeId;
      rq.isCacheRequired = this.isCacheRequired;
      rq.timeoutMs = this.timeoutMs;
      rq.splashBottomLogo = this.splashBottomLogo;
      rq.adContainer = this.adContainer;
      rq.rewardAmount = this.rewardAmount;
      rq.rewardName = this.rewardName;
      rq.userID = this.userID;
      rq.refresh = this.refresh;
      rq.onlyLoadData = this.onlyLoadData;
      rq.extParameters.putAll(this.extParameters);
      rq.skipContainer = skipContainer;
      rq.skipContainerLayoutParams = skipContainerLayoutParams;
      rq.isVolumnOn = this.isVolumnOn;
      rq.videoSettings = this.videoSettings;
      rq.isSupportVideo = this.isSupportVideo;
      rq.dialog = this.dialog;
      rq.adDownloadConfirmListener = adDownloadConfirmListener;
      return rq;
    }

    public Builder setAdContainer(ViewGroup adContainer) {
      this.adContainer = adContainer;
      return this;
    }

    public Builder setAdDownloadConfirmListener(AdDownloadConfirmListener listener) {
      this.adDownloadConfirmListener = listener;
      return this;
    }

    /**
     * 设置广告请求数
     */
    public Builder setAdRequestCount(int adRequestCount) {
      this.adRequestCount = adRequestCount;
      return this;
    }

    /**
     * 添加广告尺寸
     */
    public Builder setAdSize(AdSize adSize) {
      // Null falls back to AdSize.AUTO. Every builder constructor also starts from a non-null
      // size, so a built request never holds a null adSize.
      if (adSize == null) {
        adSize = AdSize.AUTO;
      }
      this.adSize = adSize;
      return this;
    }

    /**
     * 设置媒体应用的ID，必须字段
     */
    public Builder setAppId(String appId) {
      // Required: build throws SdkRuntimeException when this is null or empty. setCodeId has the
      // same rule.
      this.appId = appId;
      return this;
    }

    /**
     * 设置是否需要缓存
     */
    public Builder setCacheRequired(boolean isCacheRequired) {
      this.isCacheRequired = isCacheRequired;
      return this;
    }

    /**
     * 设置广告位的ID，必须字段
     */
    public Builder setCodeId(String codeId) {
      this.codeId = codeId;
      return this;
    }

    public Builder setOnlyLoadData(boolean onlyLoadData) {
      this.onlyLoadData = onlyLoadData;
      return this;
    }

    public Builder setRefresh(int refresh) {
      this.refresh = refresh;
      return this;
    }

    /**
     * 设置奖励数量
     */
    public Builder setRewardAmount(int rewardAmount) {
      this.rewardAmount = rewardAmount;
      return this;
    }

    public Builder setRewardName(String rewardName) {
      this.rewardName = rewardName;
      return this;
    }

    /**
     * The view and its layout params are set together, and either one may be null.
     */
    public Builder setSkipContainer(View skipContainer, FrameLayout.LayoutParams skipContainerLayoutParams) {
      this.skipContainer = skipContainer;
      this.skipContainerLayoutParams = skipContainerLayoutParams;
      return this;
    }

    /**
     * Set the splash bottom logo bitmap
     */
    public Builder setSplashBottomLogo(Bitmap splashBottomLogo) {
      this.splashBottomLogo = splashBottomLogo;
      return this;
    }

    /**
     * 添加视频开关
     */
    public Builder setSupportVideo(boolean isSupport) {
      this.isSupportVideo = isSupport;
      return this;
    }

    /**
     * 设置超时时间
     */
    public Builder setTimeoutMs(int millis) {
      // Any int is accepted; nothing checks for zero or negative values.
      this.timeoutMs = millis;
      return this;
    }

    public Builder setUserID(String userID) {
      this.userID = userID;
      return this;
    }

    /**
     * 视频设置
     */
    public Builder setVideoSettings(VideoSettings videoSettings) {
      this.videoSettings = videoSettings;
      return this;
    }

    /**
     * 添加声音开关
     */
    public Builder setVolumnOn(boolean isVolumnOn) {
      this.isVolumnOn = isVolumnOn;
      return this;
    }
  }
}
