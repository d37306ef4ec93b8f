package com.dorvazo.adsdk.plg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvazo.adsdk.AdRequestParams;
import com.dorvazo.adsdk.RewardBaseView;
import com.dorvazo.adsdk.RewardVideoView;
import com.dorvazo.adsdk.act.BActivity;
import com.dorvazo.adsdk.act.CA;
import com.dorvazo.adsdk.api.AdRequest;
import com.dorvazo.adsdk.base.models.HbyAdUnit;
import com.dorvazo.adsdk.extra.AdCarrier;
import com.dorvazo.adsdk.extra.ConvertRewardListener;
import com.dorvazo.adsdk.extra.NativeAdData;
import com.dorvazo.adsdk.extra.dl.ist.AdInstallAppConfirmListener;
import com.dorvazo.adsdk.gd.LoadedAd;
import com.dorvazo.adsdk.gd.listener.feedlist.LocalFeedListNativeAdListener;
import com.dorvazo.adsdk.gd.listener.interstitial.LocalInterstitialAdListener;
import com.dorvazo.adsdk.gd.listener.splash.LocalSplashAdListener;
import com.dorvazo.adsdk.gd.listener.video.AdVideoCarrier;
import com.dorvazo.adsdk.gd.listener.video.LocalRewardVideoAdListener;
import com.dorvazo.adsdk.gd.pgo.clot.PInfIM;
import com.dorvazo.adsdk.gd.pgo.clot.PInfPR;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * STAND-IN for the SDK's downloaded ad plugin (run_plg.jar), the part that talks to the ad
 * networks; no ad service is rebuilt here. PluginLoader loads this entry class by name. It serves
 * a plain placeholder ad built from the request (one solid colour, the slot id as text), drives
 * the SDK's listeners, and hosts interstitials in act.BActivity and reward videos in act.CA with
 * the project's RewardVideoView. Only the PInf calls that HbySDK's jobs make are overridden.
 */
public class AdPlugin extends PInfIM {

    static final int SPLASH_SECONDS = 5;
    static final int SPLASH_COLOR = 0xFF1565C0;
    static final int INTERSTITIAL_COLOR = 0xFF2E7D32;
    static final int FEED_COLOR = 0xFFEF6C00;
    static final int BUTTON_COLOR = 0x99000000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> cachedSlots = new HashSet<>();
    private ConvertRewardListener convertListener = ConvertRewardListener.EMPTY;
    /**
     * Null until the SDK sends the flag.
     */
    private Boolean personalizedAdsEnabled;
    private Interstitial interstitial;
    private Reward reward;

    @Override
    public PInfPR ad02(Object loadedAd, Object listener) {
        final Splash splash = new Splash(accept((LoadedAd) loadedAd), (LocalSplashAdListener) listener);
        handler.post(() -> splash.listener.onAdLoaded(splash));
        return splash;
    }

    @Override
    public PInfPR ad03(Object loadedAd, Object listener) {
        final Interstitial ad = new Interstitial(accept((LoadedAd) loadedAd), (LocalInterstitialAdListener) listener);
        handler.post(() -> ad.listener.onAdLoaded(ad));
        return ad;
    }

    @Override
    public PInfPR ad05(Object loadedAd, Object listener) {
        final Reward ad = new Reward(accept((LoadedAd) loadedAd), (LocalRewardVideoAdListener) listener);
        handler.post(() -> {
            ad.listener.onAdLoaded(ad);
            ad.listener.onVideoCached(ad);
        });
        return ad;
    }

    @Override
    public PInfPR ad06(Object loadedAd, Object listener) {
        LoadedAd request = accept((LoadedAd) loadedAd);
        final LocalFeedListNativeAdListener feedListener = (LocalFeedListNativeAdListener) listener;
        final List<NativeAdData> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, request.getAdRequestCount()); i++) {
            list.add(new FeedAd(this, request, i + 1));
        }
        handler.post(() -> feedListener.onAdLoaded(list));
        return () -> true;
    }

    /**
     * No install dialog is pending.
     */
    @Override
    public int ad08(Object activity, Object listener, boolean autoClick) {
        return AdInstallAppConfirmListener.NO_DLG;
    }

    @Override
    public boolean ad10(String codeId) {
        return cachedSlots.contains(codeId);
    }

    @Override
    public void ad11(Object listener) {
        convertListener = listener == null ? ConvertRewardListener.EMPTY : (ConvertRewardListener) listener;
    }

    @Override
    public void ad12(Object context, Object listener) {
        final AdInstallAppConfirmListener confirmListener = (AdInstallAppConfirmListener) listener;
        new AlertDialog.Builder((Context) context)
                .setMessage("应用已下载完成，是否安装？")
                .setPositiveButton("安装", (dialog, which) -> confirmListener.onDownloadConfirm(AdInstallAppConfirmListener.CONFIRM_BUTTON))
                .setNegativeButton("取消", (dialog, which) -> confirmListener.onDownloadConfirm(AdInstallAppConfirmListener.CANCEL_BUTTON))
                .show();
    }

    @Override
    public void ad15(Object activity, Object container) {
        final Interstitial ad = interstitial;
        final Activity host = (Activity) activity;
        ad.host = host;
        FrameLayout frame = (FrameLayout) container;
        frame.addView(placeholder(host, ad.request, INTERSTITIAL_COLOR, () -> {
            ad.listener.onAdClicked();
            clicked(ad.request);
        }));
        frame.addView(button(host, "关闭", Gravity.TOP | Gravity.END, v -> host.finish()));
        ad.listener.onAdShow();
        ad.listener.onAdExposure();
    }

    @Override
    public void ad16() {
        if (interstitial != null && interstitial.host != null) {
            interstitial.host.finish();
        }
    }

    /**
     * The placeholder has nothing to pause or resume.
     */
    @Override
    public void ad17() {
    }

    @Override
    public void ad18() {
    }

    @Override
    public void ad19() {
        Interstitial ad = interstitial;
        interstitial = null;
        if (ad != null) {
            ad.listener.onAdDismissed();
        }
    }

    @Override
    public void ad20(Object enabled) {
        personalizedAdsEnabled = (Boolean) enabled;
    }

    /**
     * The project's reward view for an image unit built from the request: its countdown gives the
     * reward, its close (or back) closes the activity.
     */
    @Override
    public void ad21(Object activity, Object container) {
        final Reward ad = reward;
        final Activity host = (Activity) activity;
        LoadedAd request = ad.request;
        AdRequest adRequest = new AdRequest.Builder().codeId(request.getCodeId())
                .size(request.getAdSize().getWidth(), request.getAdSize().getHeight()).build();
        HbyAdUnit unit = new HbyAdUnit(new AdRequestParams(adRequest, HbyAdUnit.SLOT_REWARD_VIDEO))
                .setReward(true).setTitle(request.getCodeId());
        ad.view = new RewardVideoView(host, unit) {
            @Override
            protected void onRewardGranted() {
                ad.listener.onAdClicked();
                clicked(ad.request);
            }
        };
        ad.view.setListener(new RewardBaseView.RewardCallback() {
            @Override
            public void onDelayClick() {
            }

            @Override
            public void onCountdownFinish() {
                ad.listener.onReward();
                ad.listener.onAdVideoCompleted();
                ad.view.requestReward();
            }

            @Override
            public void onClose() {
                host.finish();
            }

            @Override
            public void onReward() {
                ad.listener.onReward();
            }
        });
        ((FrameLayout) container).addView(ad.view);
        ad.listener.onAdShow();
        ad.listener.onAdExposure();
    }

    @Override
    public void ad22() {
        if (reward != null && reward.view != null) {
            reward.view.close();
        }
    }

    @Override
    public void ad23() {
        if (reward != null && reward.view != null) {
            reward.view.onPause();
        }
    }

    @Override
    public void ad24() {
        if (reward != null && reward.view != null) {
            reward.view.onResume();
        }
    }

    @Override
    public void ad25() {
        Reward ad = reward;
        reward = null;
        if (ad != null) {
            if (ad.view != null) {
                ad.view.destroy();
            }
            ad.listener.onAdDismissed();
        }
    }

    /**
     * A request with caching keeps its slot in the cache.
     */
    private LoadedAd accept(LoadedAd request) {
        if (request.isCacheRequired()) {
            cachedSlots.add(request.getCodeId());
        }
        return request;
    }

    void clicked(LoadedAd request) {
        Bundle bundle = new Bundle();
        bundle.putString("codeId", request.getCodeId());
        convertListener.onRewardType(ConvertRewardListener.CLICK_AD, bundle);
    }

    static TextView placeholder(Context context, LoadedAd request, int color, Runnable onClick) {
        TextView view = new TextView(context);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setText(request.getCodeId());
        view.setOnClickListener(v -> onClick.run());
        int width = request.getAdSize().getWidth();
        int height = request.getAdSize().getHeight();
        view.setLayoutParams(new FrameLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return view;
    }

    static TextView button(Context context, String text, int gravity, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setBackgroundColor(BUTTON_COLOR);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 12, 24, 12);
        view.setText(text);
        view.setOnClickListener(onClick);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /**
     * Starts a host activity from the given activity, the request's activity or its context.
     */
    static boolean start(LoadedAd request, Activity activity, Class<? extends Activity> host) {
        Context from = activity != null ? activity : request.getActivity() != null ? request.getActivity() : request.getContext();
        Intent intent = new Intent(from, host);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return true;
    }

    /**
     * The carrier members that the placeholder ads share.
     */
    abstract static class Carrier implements AdCarrier, PInfPR {
        final LoadedAd request;
        boolean recycled;

        Carrier(LoadedAd request) {
            this.request = request;
        }

        @Override
        public boolean isReady() {
            return !recycled;
        }

        @Override
        public boolean showAd() {
            return showAd(request.getAdContainer(), request.getActivity());
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public Bundle getParameter() {
            Bundle bundle = new Bundle();
            bundle.putString("codeId", request.getCodeId());
            return bundle;
        }

        @Override
        public String getECPM() {
            return "0";
        }

        @Override
        public String getECPMLevel() {
            return "";
        }

        @Override
        public void sendWinNotification(String reason, String winnerScore, int lossReason) {
        }

        @Override
        public void sendLossNotification(String reason, int winECPM) {
        }

        @Override
        public boolean rcy() {
            recycled = true;
            return true;
        }
    }

    /**
     * Splash: shown in the container, ticks each second, then dismisses.
     */
    class Splash extends Carrier implements Runnable {
        final LocalSplashAdListener listener;
        TextView skip;
        int left = SPLASH_SECONDS;

        Splash(LoadedAd request, LocalSplashAdListener listener) {
            super(request);
            this.listener = listener;
        }

        @Override
        public boolean showAd(ViewGroup container, Activity activity) {
            ViewGroup target = container != null ? container : request.getAdContainer();
            if (target == null || recycled) {
                return false;
            }
            Context context = target.getContext();
            target.removeAllViews();
            target.addView(placeholder(context, request, SPLASH_COLOR, () -> {
                listener.onAdClicked();
                clicked(request);
            }));
            View custom = request.getSkipContainer();
            View.OnClickListener onSkip = v -> {
                if (!recycled) {
                    rcy();
                    listener.onAdSkip();
                    listener.onAdDismissed();
                }
            };
            if (custom != null) {
                custom.setOnClickListener(onSkip);
            } else {
                skip = button(context, "", Gravity.TOP | Gravity.END, onSkip);
                target.addView(skip);
            }
            listener.onAdShow();
            listener.onAdExposure();
            run();
            return true;
        }

        /**
         * One tick a second; dismissed when the time is up.
         */
        @Override
        public void run() {
            if (recycled) {
                return;
            }
            if (left == 0) {
                rcy();
                listener.onAdDismissed();
                return;
            }
            if (skip != null) {
                skip.setText("跳过 " + left);
            }
            listener.onAdTick(left * 1000L);
            left--;
            handler.postDelayed(this, 1000);
        }

        @Override
        public boolean rcy() {
            handler.removeCallbacks(this);
            return super.rcy();
        }
    }

    /**
     * Interstitial: shown in act.BActivity (ad15-ad19).
     */
    class Interstitial extends Carrier {
        final LocalInterstitialAdListener listener;
        Activity host;

        Interstitial(LoadedAd request, LocalInterstitialAdListener listener) {
            super(request);
            this.listener = listener;
        }

        @Override
        public boolean showAd(ViewGroup container, Activity activity) {
            if (recycled) {
                return false;
            }
            interstitial = this;
            return start(request, activity, BActivity.class);
        }
    }

    /**
     * Reward video: shown in act.CA (ad21-ad25).
     */
    class Reward extends Carrier implements AdVideoCarrier {
        final LocalRewardVideoAdListener listener;
        RewardVideoView view;

        Reward(LoadedAd request, LocalRewardVideoAdListener listener) {
            super(request);
            this.listener = listener;
        }

        @Override
        public boolean showAd(ViewGroup container, Activity activity) {
            if (recycled) {
                return false;
            }
            reward = this;
            return start(request, activity, CA.class);
        }
    }
}
