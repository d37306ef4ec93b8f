package com.dorvazo.adsdk.plg;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvazo.adsdk.api.AdAppInfo;
import com.dorvazo.adsdk.extra.NativeAdData;
import com.dorvazo.adsdk.extra.NativeAdListener;
import com.dorvazo.adsdk.gd.AdLoadListener;
import com.dorvazo.adsdk.gd.LoadedAd;
import com.dorvazo.adsdk.gd.VideoSettings;
import com.dorvazo.adsdk.gd.listener.media.MediaAdView;
import com.dorvazo.adsdk.gd.listener.media.NativeAdMediaListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN feed ad of the ad-plugin stand-in (see AdPlugin): a placeholder native ad whose
 * bindView puts its title and description into the caller's text views and a solid colour into
 * its image views, and reports exposure and clicks. It has no video, download or bidding.
 */
class FeedAd implements NativeAdData {

    private final AdPlugin plugin;
    private final LoadedAd request;
    private final int index;
    private boolean recycled;

    FeedAd(AdPlugin plugin, LoadedAd request, int index) {
        this.plugin = plugin;
        this.request = request;
        this.index = index;
    }

    @Override
    public View bindView(Activity activity, View adContainer, ViewGroup.LayoutParams rootViewParams,
                         FrameLayout.LayoutParams bottomLogoParams, List<View> clickViews, View customCloseView,
                         NativeAdListener listener) {
        return bindView(activity, adContainer, rootViewParams, bottomLogoParams, clickViews, listener);
    }

    @Override
    public View bindView(Activity activity, View adContainer, ViewGroup.LayoutParams rootViewParams,
                         FrameLayout.LayoutParams bottomLogoParams, List<View> clickViews,
                         final NativeAdListener listener) {
        List<TextView> texts = new ArrayList<>();
        fill(adContainer, texts);
        if (texts.size() > 0) {
            texts.get(0).setText(getTitle());
        }
        if (texts.size() > 1) {
            texts.get(1).setText(getDesc());
        }
        if (rootViewParams != null) {
            adContainer.setLayoutParams(rootViewParams);
        }
        View.OnClickListener onClick = v -> {
            listener.onADClicked();
            plugin.clicked(request);
        };
        for (View view : clickViews == null ? Collections.<View>emptyList() : clickViews) {
            view.setOnClickListener(onClick);
        }
        listener.onADExposed();
        return adContainer;
    }

    @Override
    public View bindView(Activity activity, View adContainer, ViewGroup.LayoutParams rootViewParams,
                         FrameLayout.LayoutParams bottomLogoParams, List<View> clickViews,
                         List<View> creativeViewindrawer, List<View> requiredViews, View customCloseView,
                         View poweredByImageView, NativeAdListener listener, boolean isLoadToDismiss) {
        return bindView(activity, adContainer, rootViewParams, bottomLogoParams, clickViews, listener);
    }

    /**
     * Collects the text views in order and colours the image views.
     */
    private static void fill(View view, List<TextView> texts) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
            view.setBackgroundColor(AdPlugin.FEED_COLOR);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                fill(group.getChildAt(i), texts);
            }
        }
    }

    @Override public String getTitle() { return "广告 " + request.getCodeId() + " #" + index; }
    @Override public String getDesc() { return "占位广告 " + index + "/" + Math.max(1, request.getAdRequestCount()); }
    @Override public <T> T getTag() { return null; }
    @Override public String getAdSourceLogoUrl() { return null; }
    @Override public Bitmap getAdSourceLogo() { return null; }
    @Override public String getIconUrl() { return null; }
    @Override public String getImageUrl() { return null; }
    @Override public List<String> getImageList() { return Collections.emptyList(); }
    @Override public int getDataSource() { return -1; }
    @Override public int getAppStatus() { return 0; }
    @Override public String getECPM() { return "0"; }
    @Override public String getECPMLevel() { return ""; }
    @Override public void changeDownloadStatus() { }
    @Override public String getCallToActionText() { return "查看详情"; }
    @Override public void resumeDownload() { }
    @Override public void pauseDownload() { }
    @Override public void cancelDownload() { }
    @Override public int getProgress() { return 0; }
    @Override public AdAppInfo getAppMiitInfo() { return null; }
    @Override public boolean isReady() { return !recycled; }
    @Override public void sendWinNotification(String price, String adnid, int priceLevel) { }
    @Override public void sendLossNotification(String price, int adnid) { }
    @Override public Map<String, Object> getExtraInfo() { return Collections.emptyMap(); }
    @Override public Bundle getParameter() { return new Bundle(); }
    @Override public void setParams(Map<String, String> data) { }
    @Override public boolean isAppAd() { return false; }
    @Override public void attach(Activity activity) { }
    @Override public void attach(Dialog dialog) { }
    @Override public void resume() { }
    @Override public boolean isLoaded() { return true; }
    @Override public boolean load(AdLoadListener adLoadListener) { return true; }
    @Override public boolean isVideoAd() { return false; }
    @Override public boolean isBindedMediaView() { return false; }
    @Override public void bindMediaView(MediaAdView view, VideoSettings settings, NativeAdMediaListener adMediaListener) { }
    @Override public void bindMediaView(MediaAdView view, NativeAdMediaListener adMediaListener) { }
    @Override public int getVideoDuration() { return 0; }
    @Override public double getVideoDurationInDouble() { return 0; }
    @Override public int getVideoCurrentPosition() { return 0; }
    @Override public void startVideo() { }
    @Override public void pauseVideo() { }
    @Override public void resumeVideo() { }
    @Override public void stopVideo() { }
    @Override public void pauseVideo(long position) { }
    @Override public void resumeVideo(long position) { }
    @Override public void stopVideo(long position) { }
    @Override public boolean isVideoAdExposured() { return false; }
    @Override public void onVideoAdExposured(View mediologView) { }
    @Override public boolean preloadVideo(VideoPreloadListener loadVideoListener) { return false; }
    @Override public void setVideoMute(boolean isOn) { }
    @Override public void onDestroy() { recycled = true; }
    @Override public boolean isRecycled() { return recycled; }
    @Override public boolean recycle() { recycled = true; return true; }
}
