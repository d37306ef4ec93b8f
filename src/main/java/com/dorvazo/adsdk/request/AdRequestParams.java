/*
 * Holds the settings of one ad request in a mutable object: each field is written by a setter and
 * read back by a getter, with no checks, conversion or copying in between. Nothing here enforces
 * an order of calls or says which fields must be filled. Any field left unset reads as null, zero
 * or false, except the extras Bundle and the video-support flag, which start as an empty Bundle
 * and true.
 */
package com.dorvazo.adsdk.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvazo.adsdk.extra.dl.AdDownloadConfirmListener;
import com.dorvazo.adsdk.main.AdType;
import com.dorvazo.adsdk.main.HbySdkConfiguration;
import com.dorvazo.adsdk.main.VideoParamsSettings;

/**
 * No method is synchronized, so if one thread fills an instance and another reads it, the caller
 * must order those accesses.
 */
public class AdRequestParams {

    private Context context;
    private Activity activity;
    private String slotId;
    private AdType adType;
    private ViewGroup adContainer;

    /**
     * Stored as given; a zero or negative count is not rejected here, so any lower bound has to be
     * applied by the code that reads it.
     */
    private int requireAdCount;
    private int bannerRefreshCount;

    private String appId;

    private Bitmap splashBottomLogo;
    /**
     * No unit is fixed by this class; the value passes through untouched, and an unset timeout
     * reads as 0.
     */
    private int timeout;

    private String userId;
    private String rewardName;
    private int rewardCount;
    private boolean isVideoVolumeOff;

    /**
     * Starts as an empty Bundle, so getExtParameters returns a non-null object until
     * setExtParameters replaces it; passing null there makes the getter return null.
     */
    private Bundle extParameters = new Bundle();

    /**
     * Defaults to true, unlike the other flags, so video stays allowed unless
     * setSupportVideo(false) is called.
     */
    private boolean isSupportVideo = true;
    private VideoParamsSettings videoParamsSettings;

    private Dialog dialog;
    private View skipBtn;
    private FrameLayout.LayoutParams skipBtnLayoutParams;

    private int adWidth;
    private int adHeight;
    /**
     * Both timestamps are plain longs that only the caller sets; this class never fills them, so
     * they read 0 until set.
     */
    private long loadTime;
    private long adRequestTime;
    /**
     * One field is read by both getIsCacheAd and isCacheAd and written by both setCacheAd and
     * setIsCacheAd, so either pair may be used and they always agree.
     */
    private boolean isCacheAd;
    private boolean onlyLoadData;
    private AdDownloadConfirmListener adDownloadConfirmListener;

    private HbySdkConfiguration sdkConfiguration;

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public AdDownloadConfirmListener getAdDownloadConfirmListener() {
        return adDownloadConfirmListener;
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

    public String getAppId() {
        return appId;
    }

    public int getBannerRefreshCount() {
        return bannerRefreshCount;
    }

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Returns the stored Bundle itself, not a copy, so entries put into the result are seen by
     * every later reader of this request.
     */
    public Bundle getExtParameters() {
        return extParameters;
    }

    public boolean getIsCacheAd() {
        return isCacheAd;
    }

    public long getLoadTime() {
        return loadTime;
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

    public HbySdkConfiguration getSdkConfiguration() {
        return sdkConfiguration;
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

    /**
     * Reads the same field as getIsCacheAd.
     */
    public boolean isCacheAd() {
        return isCacheAd;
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

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public void setAdDownloadConfirmListener(AdDownloadConfirmListener adDownloadConfirmListener) {
        this.adDownloadConfirmListener = adDownloadConfirmListener;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public void setAdRequestTime(long adRequestTime) {
        this.adRequestTime = adRequestTime;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBannerRefreshCount(int bannerRefreshCount) {
        this.bannerRefreshCount = bannerRefreshCount;
    }

    /**
     * Writes the same field as setIsCacheAd; the last call of either wins.
     */
    public void setCacheAd(boolean cacheAd) {
        isCacheAd = cacheAd;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Keeps the caller's Bundle by reference in place of the default one, so later changes the
     * caller makes to it show up here too.
     */
    public void setExtParameters(Bundle extParameters) {
        this.extParameters = extParameters;
    }

    public void setIsCacheAd(boolean isCacheAd) {
        this.isCacheAd = isCacheAd;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setOnlyLoadData(boolean onlyLoadData) {
        this.onlyLoadData = onlyLoadData;
    }

    public void setRequireAdCount(int requireAdCount) {
        this.requireAdCount = requireAdCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setSdkConfiguration(HbySdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    public void setSkipBtn(View skipBtn) {
        this.skipBtn = skipBtn;
    }

    public void setSkipBtnLayoutParams(FrameLayout.LayoutParams skipBtnLayoutParams) {
        this.skipBtnLayoutParams = skipBtnLayoutParams;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSplashBottomLogo(Bitmap splashBottomLogo) {
        this.splashBottomLogo = splashBottomLogo;
    }

    /**
     * This setter is the only way to change the default-true video support.
     */
    public void setSupportVideo(boolean supportVideo) {
        isSupportVideo = supportVideo;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoParamsSettings(VideoParamsSettings videoParamsSettings) {
        this.videoParamsSettings = videoParamsSettings;
    }

    public void setVideoVolumeOff(boolean videoVolumeOff) {
        isVideoVolumeOff = videoVolumeOff;
    }
}
