/*
 * Runs the same SDK setup as the primary loader, except that it has no personalization step. init
 * saves the app ID, installs six privacy controllers that wrap the configuration's custom
 * controller, builds an SdkConfiguration, initializes LoadedAd and reports to the init listener.
 * The feed, interstitial, reward video and splash methods each return a LoadedAd built from the
 * request. They start no load on it and never touch the listener. Banner requests return null.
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

public class SecondaryAdLoader extends PlatformAdapter {

    /**
     * Must be set before init, because when it is null the outcome of init goes unreported.
     */
    private InitListener mInitListener; //初始化监听

    private void initAppID(Context context){

        // Writes AppConfig.appID to "ww_app_id" in the private "ww_config" file. Every loader
        // writes this same key from the same source, so calling init on several loaders stores one
        // value.
        SharedPreferences sharedPreferences =  context.getSharedPreferences("ww_config", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("ww_app_id",AppConfig.appID).apply();
    }

    @Override
    public void getLoader() {

    }

    @Override
    public void setInitListener(InitListener initListener) {
        this.mInitListener = initListener;
    }

    /**
     * The flag is not stored, so init here never calls LoadedAd.setPersonalizedAdsEnabled.
     */
    @Override
    public void setPersonalizedAdsEnabled(boolean personalizedAdsEnabled) {

    }


    @Override
    public void init(Context context, HbySdkConfiguration hbySdkConfiguration) {

        // A failure anywhere in this block, including inside a privacy manager call, is reported
        // as onFailed(-1000, message). onSuccess runs only after LoadedAd.init returns.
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

            // A null or empty channel or app name is left off the builder and not passed as an
            // empty value.
            if(!TextUtils.isEmpty(hbySdkConfiguration.getmChannel())){
                builder.setPackChannel(hbySdkConfiguration.getmChannel());
            }

            if (!TextUtils.isEmpty(hbySdkConfiguration.getmAppName())){
                builder.setAppName(hbySdkConfiguration.getmAppName());
            }

            builder.setPersonalizedState(hbySdkConfiguration.getmPersonalizedState()); //个性化广告策略
            // The configuration goes straight from the builder to LoadedAd.init, with no
            // personalization call before it.
            LoadedAd.init(context, builder.build());


            if(mInitListener != null){
                mInitListener.onSuccess();
            }
        } catch (Exception e) {
            Log.i("AdLoader", "init error=" + e.getMessage());
            if(mInitListener != null){
                mInitListener.onFailed(-1000,e.getMessage());
            }
        }

    }

    @Override
    public AdFinish loadBannerAd(AdRequestParams params, BannerListener listener) {
        // The banner listener is ignored, and the caller gets a null handle.
        return null;
    }

    @Override
    public AdFinish loadFeedAd(AdRequestParams params, FeedAdListener listener) {
        return buildAdRequestBuilder(params);
    }

    @Override
    public AdFinish loadInterstitialAd(AdRequestParams params, InterstitialListener listener) {
        return buildAdRequestBuilder(params);
    }

    @Override
    public AdFinish loadRewardVideoAd(AdRequestParams params, RewardVideoListener listener) {
        return buildAdRequestBuilder(params);
    }

    @Override
    public AdFinish loadSplashAd(AdRequestParams params, SplashListener listener) {
        return buildAdRequestBuilder(params);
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
        // 100 fails AdVerifyCodes.isVerify, which accepts only 300. So LoaderManager.isOKPlatFrom
        // returns null for this loader even though isUsing is true.
        return AdVerifyCodes.CODE_1;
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
