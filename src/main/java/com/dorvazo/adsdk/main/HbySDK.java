/*
 * Collects ad request settings through AdBuilder and hands them to the ad manager, and also holds
 * the process-wide SDK configuration. A host calls a static init with an app id, which stores the
 * id in AppConfig and passes the configuration to AdManager. For each request, AdBuilder.build
 * creates an HbySDK whose private init copies the builder values into a new AdRequestParams. One
 * of the load methods then passes those params and a listener to the AdAcquireInf returned by
 * AdManager.get(), and returns its AdFinish. The other static helpers forward their calls straight
 * to AdManager.
 */
package com.dorvazo.adsdk.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvazo.adsdk.extra.AdFinish;
import com.dorvazo.adsdk.extra.ConvertRewardListener;
import com.dorvazo.adsdk.facade.AdAcquireInf;
import com.dorvazo.adsdk.facade.AdManager;
import com.dorvazo.adsdk.gd.ApkInstallDialogListener;
import com.dorvazo.adsdk.listener.BannerListener;
import com.dorvazo.adsdk.listener.FeedAdListener;
import com.dorvazo.adsdk.listener.InitListener;
import com.dorvazo.adsdk.listener.InterstitialListener;
import com.dorvazo.adsdk.listener.RewardVideoListener;
import com.dorvazo.adsdk.listener.SplashListener;
import com.dorvazo.adsdk.plugin.loader.AppConfig;
import com.dorvazo.adsdk.request.AdRequestParams;
import com.dorvazo.adsdk.utils.LogUtils;
import com.dorvazo.adsdk.utils.MainLogUtils;

/**
 * 广告接口层
 */
public class HbySDK {
    /**
     * Static, so every HbySDK instance and every static helper shares one configuration, and
     * initAdConfig installs it at most once for the process.
     */
    private static HbySdkConfiguration mSdkConfiguration;

    /**
     * Replaced on every load call with the current AdManager.get() result, so it only ever holds
     * the manager used by the latest request.
     */
    private AdAcquireInf mAdAcquireInf;
    private Activity mActivity;

    private ViewGroup mAdContainer;
    //广告类型
    private AdType mAdType;

    /**
     * Filled once by init when the builder calls build, then passed unchanged to whichever load
     * method is called, so several loads on one instance share the same params.
     */
    private AdRequestParams adRequestParams;
    private Context mContext;
    private String mIsCacheAd;
    private String mRequestId;
    private int mAdWidth;
    private int mAdHeight;
    private int mRequireAdCount;
    private int mTimeout;
    private Bitmap mSplashBottomLogo;
    private Dialog mDialog;
    //开屏跳过按钮
    private View mSkipBtn;
    //跳过按钮 布局参数
    private ViewGroup.LayoutParams mSkipBtnLayoutParams;

    //激励视频奖励名称
    private String mRewardName;
    //激励视频奖励数量
    private int mRewardCount;
    //用户ID
    private String mUserId;
    //广告请求时间戳
    private long mAdRequestTime;
    //视频广告是否静音播放
    private boolean mIsVideoVolumeOff;
    //是否支持视频广告
    private boolean mIsSupportVideo = true;
    //banner广告刷新计数
    private int mBannerRefreshCount;
    //拓展参数
    private Bundle mExtParameters = new Bundle();
    //广告位ID
    private String mSlotId;
    //时长
    private long mLoadTime;
    //是否只加载数据 如果为true 就是只加载数据 不关联视图
    private boolean mOnlyLoadData;

    /**
     * Always goes through initAdConfig(null) first, so a config that was never set is replaced by
     * the builder defaults (debug false, channel and app name null, personalized state 0). Both
     * static init methods call this, so a custom config must be passed to initAdConfig before
     * init. If init runs first, the defaults win and the later call is ignored.
     */
    public static HbySdkConfiguration getAdConfig(){
        initAdConfig(null);

        // Applies the debug flag to MainLogUtils and logs the config's toString on every call, not
        // just the first one.
        if(mSdkConfiguration!=null){
            MainLogUtils.setLoggingEnabled(mSdkConfiguration.ismIsDebug());
            MainLogUtils.logIFormat("initAdConfig:" + mSdkConfiguration.toString());
        }

        return mSdkConfiguration;
    }

    /**
     * The parameter shadows the static field, so the class-qualified name is the stored value and
     * the bare name is the caller's argument.
     */
    public static void initAdConfig(HbySdkConfiguration mSdkConfiguration) {
        // The outer check lets calls after the config exists return at once without taking the
        // lock. The inner check, done under the lock, makes sure only the first thread to get
        // there installs a value.
        if (HbySDK.mSdkConfiguration == null) {
            // 加锁细化处理
            synchronized (HbySdkConfiguration.class) {
                if (HbySDK.mSdkConfiguration == null) {
                    // A null argument is turned into a default-built configuration, so the stored
                    // field is non-null once this branch runs.
                    if (mSdkConfiguration == null) {
                        mSdkConfiguration = HbySdkConfiguration.newBuilder().build();
                    }
                    HbySDK.mSdkConfiguration = mSdkConfiguration;
                } else {
                    // Only reached when another thread installed a config between the outer check
                    // and the lock. A call made after the config exists returns at the outer check
                    // and logs nothing.
                    LogUtils.logI("The advertisement configuration can only be set once.");
                }
            }
        }
    }

    public HbySDK() {

    }

    /**
     * Copies the builder's values one by one into a new AdRequestParams and returns this, so
     * build() can chain it onto the constructor.
     */
    private HbySDK init(AdBuilder adBuilder) {
        adRequestParams = new AdRequestParams();
        // Reads AppConfig.appID when build() runs, so the static init(context, appId) must have
        // been called before building, or the request carries whatever id was there at that
        // moment.
        adRequestParams.setAppId(AppConfig.appID);

        adRequestParams.setSlotId(adBuilder.slotId);
        adRequestParams.setIsCacheAd(adBuilder.isCacheAd);
        adRequestParams.setDialog(adBuilder.dialog);
        adRequestParams.setContext(adBuilder.context);
        adRequestParams.setAdType(adBuilder.adType);
        adRequestParams.setAdWidth(adBuilder.adWidth);
        adRequestParams.setAdHeight(adBuilder.adHeight);
        adRequestParams.setRequireAdCount(adBuilder.requireAdCount);
        adRequestParams.setTimeout(adBuilder.timeout);
        adRequestParams.setSplashBottomLogo(adBuilder.splashBottomLogo);
        adRequestParams.setAdContainer(adBuilder.adContainer);

        adRequestParams.setSkipBtn(adBuilder.skipBtn);
        adRequestParams.setSkipBtnLayoutParams(adBuilder.skipBtnLayoutParams);

        adRequestParams.setRewardName(adBuilder.rewardName);
        adRequestParams.setRewardCount(adBuilder.rewardCount);
        adRequestParams.setUserId(adBuilder.userId);
        adRequestParams.setAdRequestTime(adBuilder.adRequestTime);
        adRequestParams.setVideoVolumeOff(adBuilder.isVideoVolumeOff);
        adRequestParams.setBannerRefreshCount(adBuilder.bannerRefreshCount);
        adRequestParams.setExtParameters(adBuilder.extParameters);
        adRequestParams.setSupportVideo(adBuilder.isSupportVideo);
        adRequestParams.setVideoParamsSettings(adBuilder.videoParamsSettings);

        adRequestParams.setLoadTime(adBuilder.loadTime);
        adRequestParams.setOnlyLoadData(adBuilder.onlyLoadData);
        adRequestParams.setActivity(adBuilder.activity);

        return this;
    }

    /**
     * 加载开屏广告
     *
     * @param listener
     */
    public AdFinish loadSplashAd(SplashListener listener) {
        MainLogUtils.logIWithNoTag( "loadSplashAd ad");
        // Fetches the manager at call time instead of at build time, so the load uses whatever
        // AdManager.get() returns at this moment.
        mAdAcquireInf = AdManager.get();
        return mAdAcquireInf.loadSplashAd(adRequestParams, listener);
    }

    /**
     * 加载插屏广告
     */
    public AdFinish loadInterstitialAd(InterstitialListener listener) {
        MainLogUtils.logIWithNoTag( "loadInterstitialAd ad");
        // Same delegation as the splash load: the same params object, with the interstitial
        // listener.
        mAdAcquireInf = AdManager.get();
        return mAdAcquireInf.loadInterstitialAd(adRequestParams,listener);
    }

    /**
     * 加载激励视频
     */
    public AdFinish loadRewardVideoAd(RewardVideoListener rewardVideoListener) {
        MainLogUtils.logIWithNoTag( "loadRewardVideoAd ad");

        // Delegates with the shared params; the reward name and count, user id and mute flag set
        // on the builder travel inside them.
        mAdAcquireInf = AdManager.get();
        return mAdAcquireInf.loadRewardVideoAd(adRequestParams,rewardVideoListener);
    }
    /**
     * Banner广告
     */
    public AdFinish loadBannerAd(BannerListener bannerListener){
        MainLogUtils.logIWithNoTag( "loadBannerAd ad");
        // Delegates with the shared params; the builder's banner refresh count and container
        // travel inside them.
        mAdAcquireInf = AdManager.get();
        return mAdAcquireInf.loadBannerAd(adRequestParams,bannerListener);

    }

    /**
     * 信息流广告
     * @param feedAdListener
     */
    public AdFinish loadFeedAd(FeedAdListener feedAdListener){
        MainLogUtils.logIWithNoTag( "loadFeedAd ad");
        // Delegates with the shared params; the builder's requested ad count and only-load-data
        // flag travel inside them.
        mAdAcquireInf = AdManager.get();
        return mAdAcquireInf.loadFeedAd(adRequestParams,feedAdListener);
    }

    /**
     * Static, so it needs no built request and checks by activity and slot id alone.
     */
    public static boolean isAdCacheExist(Activity activity,String slotId) {
        return AdManager.get().isAdCacheExist(activity, slotId);
    }

    public static void init(Context context, String appId) {
        // Set before AdManager.init so that the manager and any later build() see this app id.
        AppConfig.appID = appId;
        // getAdConfig here installs default settings if initAdConfig has not already been called.
        AdManager.get().init(context, getAdConfig());

        MainLogUtils.logDFormat("init SDK-----------------   context = "
                + context + ", appid =" + appId + ", SDK Version=10026");

        MainLogUtils.logIWithNoTag("init SDK-----------------   context = "
                + context );
    }

    /**
     * Same as the two-argument init, except that the listener is passed to AdManager.init to
     * receive its result.
     */
    public static void init(Context context, String appId, InitListener initListener) {
        AppConfig.appID = appId;

        AdManager.get().init(context, getAdConfig(), initListener);

        MainLogUtils.logDFormat("init SDK-----------------   context = "
                + context + ", appid =" + appId + ", SDK Version=10026");

        MainLogUtils.logIWithNoTag("init SDK-----------------   context = "
                + context );
    }

    /**
     * 设置监听 回调
     * @param context
     * @param convertRewardListener
     */
    public static void setConvertListener(Context context, ConvertRewardListener convertRewardListener) {
        // Forwards directly to AdManager and needs no built request.
        AdManager.get().setConvertListener(context, convertRewardListener);
    }

    public static void showApkInstallDialog(Context context, ApkInstallDialogListener listener) {
        AdManager.get().showApkInstallDialog(context, listener);
    }

    /**
     * 设置是否显示个性化广告
     * @param enabled
     */
    public static void setPersonalizedAdsEnabled(boolean enabled) {
        // Forwards the flag directly to AdManager at runtime; it is separate from the personalized
        // state stored in HbySdkConfiguration.
        AdManager.get().setPersonalizedAdsEnabled(enabled);
    }

    /**
     * Mutable builder whose setters each return this for chaining. Fields that are never set keep
     * Java defaults (0, false, null), except isSupportVideo, which starts true.
     */
    public static class AdBuilder {
        //是否缓存广告
        private boolean isCacheAd;
        //自定义请求ID
        private String requestId;
        //广告位ID
        private String slotId;
        //期望广告宽度
        private int adWidth;
        //期望广告高度
        private int adHeight;
        //请求广告数量
        private int requireAdCount;
        //超时时间
        private int timeout;
        //广告类型
        private AdType adType;
        //广告容器
        private ViewGroup adContainer;
        //开屏底部LOGO
        private Bitmap splashBottomLogo;
        //弹窗
        private Dialog dialog;
        //自定义跳过按钮
        private View skipBtn;
        /**
         * Typed as FrameLayout.LayoutParams here, while the HbySDK field that mirrors it is
         * declared with the broader ViewGroup.LayoutParams.
         */
        private FrameLayout.LayoutParams skipBtnLayoutParams;

        private String rewardName;
        //激励视频奖励数量
        private int rewardCount;
        //用户ID
        private String userId;
        //广告请求时间戳
        private long adRequestTime;
        //视频广告是否静音播放
        private boolean isVideoVolumeOff;
        //是否支持视频广告
        private boolean isSupportVideo = true;
        //banner广告刷新计数
        private int bannerRefreshCount;
        // 服务上下文
        private Context context;
        // activity
        private Activity activity;

        //时长
        private long loadTime;
        //是否只加载数据 如果为true 就是只加载数据 不关联视图
        private boolean onlyLoadData;

        //自定义控制器
        private HbyCustomController hbyCustomController;

        /**
         * Final, and one instance per builder, so every appendParameter call adds to the same
         * Bundle. A repeated key is overwritten by the later put.
         */
        private final Bundle extParameters = new Bundle();

        /**
         * Left null unless set; VideoParamsSettings.DEFAULT is not filled in here.
         */
        private VideoParamsSettings videoParamsSettings;

        /**
         * The activity must not be null, because its application context is read right away.
         */
        public AdBuilder(Activity activity) {
            this.activity = activity;
            // Uses the application context rather than the activity itself. A later setContext
            // replaces it, but setActivity does not update it.
            this.context = this.activity.getApplicationContext();
        }

        public AdBuilder appendParameter(String key, int value) {
            extParameters.putInt(key, value);
            return this;
        }

        public AdBuilder appendParameter(String key, String value) {
            extParameters.putString(key, value);
            return this;
        }

        public AdBuilder appendParameter(String key, boolean value) {
            extParameters.putBoolean(key, value);
            return this;
        }

        /**
         * Copies every entry of the given Bundle into extParameters, and its values replace any
         * keys that already exist.
         */
        public AdBuilder appendParameters(Bundle params) {
            extParameters.putAll(params);
            return this;
        }

        public Activity getActivity() {
            return activity;
        }

        public ViewGroup getAdContainer() {
            return adContainer;
        }

        public int getAdHeight() {
            return adHeight;
        }

        public long getAdRequestTime() {
            return adRequestTime;
        }

        public AdType getAdType() {
            return adType;
        }

        public int getAdWidth() {
            return adWidth;
        }

        public int getBannerRefreshCount() {
            return bannerRefreshCount;
        }

        public boolean getCacheAd() {
            return isCacheAd;
        }

        public Context getContext() {
            return context;
        }

        public HbyCustomController getCustomController() {
            return hbyCustomController;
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

        public String getRequestId() {
            return requestId;
        }

        public int getRequireAdCount() {
            return requireAdCount;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public String getRewardName() {
            return rewardName;
        }

        public View getSkipBtn() {
            return skipBtn;
        }

        public FrameLayout.LayoutParams getSkipBtnLayoutParams() {
            return skipBtnLayoutParams;
        }

        public String getSlotId() {
            return slotId;
        }

        public Bitmap getSplashBottomLogo() {
            return splashBottomLogo;
        }

        public int getTimeout() {
            return timeout;
        }

        public String getUserId() {
            return userId;
        }

        public VideoParamsSettings getVideoParamsSettings() {
            return videoParamsSettings;
        }

        public boolean isOnlyLoadData() {
            return onlyLoadData;
        }

        public boolean isSupportVideo() {
            return isSupportVideo;
        }

        public boolean isVideoVolumeOff() {
            return isVideoVolumeOff;
        }

        /**
         * Changes only the activity; the context taken in the constructor stays as it was.
         */
        public AdBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AdBuilder setAdContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public AdBuilder setAdHeight(int adHeight) {
            this.adHeight = adHeight;
            return this;
        }

        public AdBuilder setAdRequestTime(long adRequestTime) {
            this.adRequestTime = adRequestTime;
            return this;
        }

        public AdBuilder setAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public AdBuilder setAdWidth(int adWidth) {
            this.adWidth = adWidth;
            return this;
        }

        /**
         * banner广告刷新计数
         *
         * @param bannerRefreshCount
         */
        public AdBuilder setBannerRefreshCount(int bannerRefreshCount) {
            this.bannerRefreshCount = bannerRefreshCount;
            return this;
        }

        /**
         * 是否缓存广告
         *
         * @param cacheAd
         */
        public AdBuilder setCacheAd(boolean cacheAd) {
            isCacheAd = cacheAd;
            return this;
        }

        /**
         * 服务上下文
         *
         * @param context
         */
        public AdBuilder setContext(Context context) {
            // Overrides the application context derived from the activity in the constructor.
            this.context = context;
            return this;
        }

        /**
         * 自定义控制器
         *
         * @param hbyCustomController
         */
        public AdBuilder setCustomController(HbyCustomController hbyCustomController) {
            // Stored on the builder and readable through getCustomController, but HbySDK.init does
            // not copy it into the request params.
            this.hbyCustomController = hbyCustomController;
            return this;
        }

        public AdBuilder setDialog(Dialog dialog) {
            this.dialog = dialog;
            return this;
        }

        /**
         * 设置时长
         * @param loadTime
         */
        public AdBuilder setLoadTime(long loadTime) {
            this.loadTime = loadTime;
            return this;
        }

        /**
         * 是否只加载广告数据，不关联视图
         *
         * @param onlyLoadData
         */
        public AdBuilder setOnlyLoadData(boolean onlyLoadData) {
            this.onlyLoadData = onlyLoadData;
            return this;
        }

        /**
         * 自定义请求ID
         *
         * @param requestId
         */
        public AdBuilder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * 设置 广告请求的数目
         *
         * @param requireAdCount
         */
        public AdBuilder setRequireAdCount(int requireAdCount) {
            this.requireAdCount = requireAdCount;
            return this;
        }

        /**
         * 激励视频奖励数量
         *
         * @param rewardCount
         */
        public AdBuilder setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
            return this;
        }

        /**
         * 激励视频奖励名称
         *
         * @param rewardName
         */
        public AdBuilder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public AdBuilder setSkipBtn(View skipBtn) {
            this.skipBtn = skipBtn;
            return this;
        }

        public AdBuilder setSkipBtnLayoutParams(FrameLayout.LayoutParams skipBtnLayoutParams) {
            this.skipBtnLayoutParams = skipBtnLayoutParams;
            return this;
        }

        /**
         * 设置广告位ID
         *
         * @param slotId
         */
        public AdBuilder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public AdBuilder setSplashBottomLogo(Bitmap splashBottomLogo) {
            this.splashBottomLogo = splashBottomLogo;
            return this;
        }

        public AdBuilder setSupportVideo(boolean isSupportVideo) {
            this.isSupportVideo = isSupportVideo;
            return this;
        }

        public AdBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * 设置用户ID
         *
         * @param userId
         */
        public AdBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public AdBuilder setVideoParamsSettings(VideoParamsSettings videoParamsSettings) {
            this.videoParamsSettings = videoParamsSettings;
            return this;
        }

        public AdBuilder setVideoVolumeOff(boolean videoVolumeOff) {
            isVideoVolumeOff = videoVolumeOff;
            return this;
        }

        /**
         * Each call returns a new HbySDK with its own AdRequestParams. Primitive values are copied
         * at this point, so later setter calls on the builder do not change them in an already
         * built instance.
         */
        public HbySDK build() {
            return new HbySDK().init(this);
        }

    }
}
