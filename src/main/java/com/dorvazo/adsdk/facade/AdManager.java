/*
 * Routes every SDK request to the ad platforms supplied through getAdLoader. Each method takes the
 * provider's platform list, passes each entry through isOKPlatFrom and works only with the
 * non-null objects it returns. init calls every accepted platform, while loads, cache checks and
 * setters use just the first accepted one. Interstitial, splash and feed loads send a report event
 * first; a missing or empty list gives null or false.
 */
package com.dorvazo.adsdk.facade;

import android.app.Activity;
import android.content.Context;

import com.dorvazo.adsdk.report.ReportManager;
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
import com.dorvazo.adsdk.platform.AdPlatform;
import com.dorvazo.adsdk.request.AdRequestParams;

import java.util.List;

/**
 * 请求广告分发
 * */
public class AdManager extends MediationBase {
    /**
     * The singleton is created when get first loads this nested class, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final AdAcquireInf holder = new AdManager();
    }

    public static AdAcquireInf get() {
        return SingletonHolder.holder;
    }

    @Override
    public boolean isInit() {
        // Always false; init outcomes are not tracked here.
        return false;
    }

    @Override
    public void init(Context context, HbySdkConfiguration configuration) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        // A null or empty platform list skips the loop, so init does nothing.
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                // The loop variable is replaced by whatever isOKPlatFrom returns; null means skip,
                // and any other object, possibly not the list entry itself, is the one used.
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    // No break: every accepted platform is initialised with the same
                    // configuration.
                    platform.init(context, configuration);
                }
            }
        }
    }

    @Override
    public void init(Context context, HbySdkConfiguration configuration, InitListener listener) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    // The same listener is handed to every accepted platform before its init runs.
                    platform.setInitListener(listener);
                    platform.init(context, configuration);
                }
            }
        }
    }

    @Override
    public AdFinish loadInterstitialAd(AdRequestParams params, InterstitialListener listener) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    // params is first used here, after a platform is found, so with no accepted
                    // platform a null params still returns null without error.
                    ReportManager.getDefault().startReport(params.getContext(), "10026_pre_sdk_interstitial_request", 0, "10026_pre_sdk_interstitial_request");
                    // Returning inside the loop means later platforms are never tried, even if
                    // this AdFinish is null. Example: with [A, B] where isOKPlatFrom(A) is null, B
                    // serves the request.
                    return platform.loadInterstitialAd(params, listener);
                }
            }
        }
        // Reached when the list is null or empty, or isOKPlatFrom rejects every entry.
        return null;
    }

    @Override
    public AdFinish loadSplashAd(AdRequestParams params, SplashListener listener) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    // Same first-accepted-platform rule as interstitial, with a splash report
                    // event.
                    ReportManager.getDefault().startReport(params.getContext(), "10026_pre_sdk_splash_request", 0, "10026_pre_sdk_splash_request");
                    return platform.loadSplashAd(params, listener);
                }
            }
        }
        return null;
    }

    @Override
    public boolean isAdCacheExist(Activity activity, String codeId) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    // Only the first accepted platform's cache is checked; its answer is final.
                    return platform.isAdCacheExist(activity, codeId);
                }
            }
        }
        return false;
    }

    @Override
    public AdFinish loadFeedAd(AdRequestParams params, FeedAdListener listener) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    // Feed requests follow the first-accepted rule and send a feed report event
                    // first.
                    ReportManager.getDefault().startReport(params.getContext(), "10026_pre_sdk_feed_request", 0, "10026_pre_sdk_feed_request");
                    return platform.loadFeedAd(params, listener);
                }
            }
        }
        return null;
    }

    @Override
    public AdFinish loadRewardVideoAd(AdRequestParams params, RewardVideoListener listener) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    // Unlike interstitial, splash and feed, no report event precedes the reward
                    // video load.
                    return platform.loadRewardVideoAd(params, listener);
                }
            }
        }
        return null;
    }

    @Override
    public AdFinish loadBannerAd(AdRequestParams params, BannerListener listener) {
        // Always null: no platform is asked for banners.
        return null;
    }

    @Override
    public void setConvertListener(Context context, ConvertRewardListener convertRewardListener) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    platform.setConvertListener(context, convertRewardListener);
                    // break stops after the first accepted platform, so the listener is set on one
                    // platform only.
                    break;
                }
            }
        }
    }

    @Override
    public void showApkInstallDialog(Context context, ApkInstallDialogListener apkInstallDialogListener) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    platform.showApkInstallDialog(context, apkInstallDialogListener);
                    // As with the convert listener, only the first accepted platform shows the
                    // dialog.
                    break;
                }
            }
        }
    }

    @Override
    public void setPersonalizedAdsEnabled(boolean isPersonalized) {
        List<AdPlatform> platforms = getAdLoader().getLoader();
        if (!(platforms == null || platforms.size() == 0)) {
            for (AdPlatform platform : platforms) {
                platform = getAdLoader().isOKPlatFrom(platform);
                if (platform != null) {
                    platform.getLoader();
                    platform.setPersonalizedAdsEnabled(isPersonalized);
                    // Only the first accepted platform receives the personalization flag.
                    break;
                }
            }
        }
    }

    /**
     * Nothing is released here; the call has no effect.
     */
    @Override
    public void onDestroy() {

    }
}
