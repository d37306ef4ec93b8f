/*
 * Sets up the ad SDK and starts ad loads for one platform. init saves the app ID, installs six
 * privacy controllers built from the configuration's custom controller, builds an
 * SdkConfiguration, applies the stored personalization flag, initializes LoadedAd and then reports
 * to the init listener. Each load method builds a LoadedAd from the request, starts the matching
 * load through a wrapped listener and returns that LoadedAd as the AdFinish handle.
 * setInitListener and setPersonalizedAdsEnabled must be called before init for their values to be
 * used.
 */
package com.dorvazo.adsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dorvazo.adsdk.extra.AdFinish;
import com.dorvazo.adsdk.extra.ConvertRewardListener;
import com.dorvazo.adsdk.gd.ApkInstallDialogListener;
import com.dorvazo.adsdk.gd.LoadedAd;
import com.dorvazo.adsdk.gd.SdkConfiguration;
import com.dorvazo.adsdk.gd.privacy.BDPrivacyManager;
import com.dorvazo.adsdk.gd.privacy.BeiziPrivacyManager;
import com.dorvazo.adsdk.gd.privacy.CSJPrivacyManager;
import com.dorvazo.adsdk.gd.privacy.GDTPrivacyManager;
import com.dorvazo.adsdk.gd.privacy.JHPrivacyManager;
import com.dorvazo.adsdk.gd.privacy.KSPrivacyManager;
import com.dorvazo.adsdk.listener.BannerListener;
import com.dorvazo.adsdk.listener.FeedAdListener;
import com.dorvazo.adsdk.listener.InitListener;
import com.dorvazo.adsdk.listener.InterstitialListener;
import com.dorvazo.adsdk.listener.RewardVideoListener;
import com.dorvazo.adsdk.listener.SplashListener;
import com.dorvazo.adsdk.main.HbySdkConfiguration;
import com.dorvazo.adsdk.plugin.loader.AppConfig;
import com.dorvazo.adsdk.request.AdRequestParams;

public class PrimaryAdLoader extends PlatformAdapter{
    /**
     * When this is null, init reports neither success nor failure.
     */
    private InitListener mInitListener; //初始化监听
    /**
     * Stays false until setPersonalizedAdsEnabled is called, and is read only inside init.
     */
    private boolean isPersonalizedAdsEnabled; //设置是否使用个性化广告

    private void initAppID(Context context){

        // Stores AppConfig.appID under "ww_app_id" in the private "ww_config" file. apply()
        // updates memory at once and writes to disk later.
        SharedPreferences sharedPreferences =  context.getSharedPreferences("ww_config", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("ww_app_id",AppConfig.appID).apply();
    }

    @Override
    public void getLoader() {
        return;
    }


    @Override
    public void setInitListener(InitListener initListener) {
        this.mInitListener = initListener;
    }

    @Override
    public void setPersonalizedAdsEnabled(boolean personalizedAdsEnabled) {
        isPersonalizedAdsEnabled = personalizedAdsEnabled;
    }

    @Override
    public void init(Context context, HbySdkConfiguration hbySdkConfiguration) {

        // An exception at any step, from the preferences write through LoadedAd.init, is caught
        // and reported as onFailed(-1000, message). onSuccess runs only after LoadedAd.init
        // returns.
        try {
            initAppID(context);
            BeiziPrivacyManager.getInstance().setAdBeiziCustomController(new PrivacyControllerSix(hbySdkConfiguration.getHbyCustomController())); //隐私检测
            KSPrivacyManager.getInstance().setAdKSCustomController(new PrivacyControllerFive(hbySdkConfiguration.getHbyCustomController())); //隐私检测
            BDPrivacyManager.getInstance().setAdBDCustomController(new PrivacyControllerFour(hbySdkConfiguration.getHbyCustomController()));//隐私检测
            GDTPrivacyManager.getInstance().setAdGDTCustomController(new PrivacyControllerThree(hbySdkConfiguration.getHbyCustomController()));//隐私检测
            CSJPrivacyManager.getInstance().setAdCSJCustomController(new PrivacyControllerTwo(hbySdkConfiguration.getHbyCustomController()));//隐私检测
            JHPrivacyManager.getInstance().setAdJHCustomController(new PrivacyControllerOne(hbySdkConfiguration.getHbyCustomController()));//隐私检测

            SdkConfiguration.Builder builder = new SdkConfiguration.Builder()
                    .setPrintLog(hbySdkConfiguration.ismIsDebug());

            // A null or empty channel or app name is skipped, so that setter is never called on
            // the builder.
            if(!TextUtils.isEmpty(hbySdkConfiguration.getmChannel())){
                builder.setPackChannel(hbySdkConfiguration.getmChannel());
            }

            if (!TextUtils.isEmpty(hbySdkConfiguration.getmAppName())){
                builder.setAppName(hbySdkConfiguration.getmAppName());
            }

            builder.setPersonalizedState(hbySdkConfiguration.getmPersonalizedState()); //个性化广告策略

            SdkConfiguration config = builder.build();
            // The personalization flag is applied before LoadedAd.init, so the value already given
            // to setPersonalizedAdsEnabled is in place when initialization runs.
            LoadedAd.setPersonalizedAdsEnabled(context,isPersonalizedAdsEnabled);
            LoadedAd.init(context, config);

            if(mInitListener != null){
                mInitListener.onSuccess();
            }
        } catch (Exception e) {
            // getMessage() can be null, so both the log text and the failure message may read
            // "null".
            Log.i("AdLoader", "init error=" + e.getMessage());
            if(mInitListener != null){
                mInitListener.onFailed(-1000,e.getMessage());
            }
        }
    }



    @Override
    public AdFinish loadBannerAd(AdRequestParams params, BannerListener listener) {
        // Banner requests get a null handle, and the listener is not called.
        return null;
    }

    @Override
    public AdFinish loadFeedAd(AdRequestParams params, FeedAdListener listener) {
        // The LoadedAd that starts the feed load is also returned as the caller's AdFinish. The
        // caller's listener is passed through getFeedAdListener rather than used directly.
        LoadedAd loadedAd = buildAdRequestBuilder(params);
        loadedAd.loadFeedListNativeAd(getFeedAdListener(listener));
        return loadedAd;
    }

    @Override
    public AdFinish loadInterstitialAd(AdRequestParams params, InterstitialListener listener) {
        LoadedAd loadedAd = buildAdRequestBuilder(params);
        loadedAd.loadInterstitialAd(getInterstitialAdListener(listener));
        return loadedAd;
    }

    @Override
    public AdFinish loadRewardVideoAd(AdRequestParams params, RewardVideoListener listener) {
        LoadedAd loadedAd = buildAdRequestBuilder(params);
        loadedAd.loadRewardVideoAd(getRewardVideoListener(listener));
        return loadedAd;
    }

    @Override
    public AdFinish loadSplashAd(AdRequestParams params, SplashListener listener) {
        LoadedAd loadedAd = buildAdRequestBuilder(params);
        loadedAd.loadSplashAd(getSplashListener(listener));
        return loadedAd;
    }

    @Override
    public void setConvertListener(Context context, ConvertRewardListener convertRewardListener) {
        // Called on LoadedAd itself, so it is not tied to this adapter instance.
        LoadedAd.setConvertListener(context, convertRewardListener);
    }

    @Override
    public boolean isUsing() {
        return true;
    }

    @Override
    public int isVerify() {
        // With isUsing returning true, this value of 300 makes LoaderManager.isOKPlatFrom return
        // this loader.
        return AdVerifyCodes.CODE_3;
    }

    @Override
    public void showApkInstallDialog(Context context, ApkInstallDialogListener apkInstallDialogListener) {
        LoadedAd.showApkInstallDialog(context, apkInstallDialogListener);
    }

    @Override
    public boolean isAdCacheExist(Activity activity, String codeId) {
        // The cache lookup is keyed by codeId, and the activity is passed along to LoadedAd.
        return LoadedAd.hasCachesForCodeId(activity, codeId);
    }
}
