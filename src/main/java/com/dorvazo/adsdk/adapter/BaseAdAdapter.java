/*
 * Turns the caller's ad request into the internal LoadedAd request, and adapts caller-facing
 * listeners into the internal listener types that each ad format uses. buildAdRequestBuilder
 * copies fields from AdRequestParams into a LoadedAd.Builder and leaves video options to
 * formatVideoParamsSettings. The get*Listener factories wrap a caller listener so that internal
 * callbacks pass straight through, and every AdError is first reduced to an ErrorMessage by
 * formatErrorMessage. A null caller listener yields the shared EMPTY instance of the internal type
 * instead of a wrapper. The class stays abstract, so subclasses supply the AdPlatform methods.
 */
package com.dorvazo.adsdk.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dorvazo.adsdk.extra.AdCarrier;
import com.dorvazo.adsdk.extra.AdError;
import com.dorvazo.adsdk.extra.NativeAdData;
import com.dorvazo.adsdk.gd.LoadedAd;
import com.dorvazo.adsdk.gd.VideoSettings;
import com.dorvazo.adsdk.gd.listener.feedlist.AdSize;
import com.dorvazo.adsdk.gd.listener.feedlist.LocalFeedListNativeAdListener;
import com.dorvazo.adsdk.gd.listener.interstitial.LocalInterstitialAdListener;
import com.dorvazo.adsdk.gd.listener.splash.LocalSplashAdListener2;
import com.dorvazo.adsdk.gd.listener.video.AdVideoCarrier;
import com.dorvazo.adsdk.gd.listener.video.LocalRewardVideoAdListener3;
import com.dorvazo.adsdk.listener.FeedAdListener;
import com.dorvazo.adsdk.listener.InterstitialListener;
import com.dorvazo.adsdk.listener.RewardVideoListener;
import com.dorvazo.adsdk.listener.SplashListener;
import com.dorvazo.adsdk.main.ErrorMessage;
import com.dorvazo.adsdk.main.VideoParamsSettings;
import com.dorvazo.adsdk.platform.AdPlatform;
import com.dorvazo.adsdk.request.AdRequestParams;

import java.util.List;
import java.util.Map;

public abstract class BaseAdAdapter implements AdPlatform {

  /**
   * 将内部错误转换为对外的错误信息
   *
   * @param error 内部错误
   * @return
   */
  private ErrorMessage formatErrorMessage(AdError error) {
    // Only the code and the message are carried over, so the extMessage and dataSource held by
    // AdError never reach the caller's listener.
    return new ErrorMessage(error.getErrorCode(), error.getErrorMessage());
  }

  /**
   * 将视频参数转换为内部的视频设置
   *
   * @param settings 视频参数, 为空时使用默认设置
   * @return
   */
  private VideoSettings formatVideoParamsSettings(VideoParamsSettings settings) {
    // A null settings object means the caller gave no video options, so the shared DEFAULT is
    // returned and no builder is created.
    if (settings == null) {
      return VideoSettings.DEFAULT;
    }
    // Every option is copied one to one, so each builder default is replaced by the value from
    // settings, even when that value is itself a default.
    VideoSettings.Builder builder = new VideoSettings.Builder();
    builder.setAutoPlayMuted(settings.isAutoPlayMuted());
    builder.setNeedProgressBar(settings.isNeedProgressBar());
    builder.setEnableDetailPage(settings.isEnableDetailPage());
    builder.setEnableUserControl(settings.isEnableUserControl());
    builder.setNeedCoverImage(settings.isNeedCoverImage());
    builder.setMaxVideoDuration(settings.getMaxVideoDuration());
    builder.setMinVideoDuration(settings.getMinVideoDuration());
    builder.setVideoPlayPolicy(settings.getVideoPlayPolicy());
    builder.setContainerRender(settings.getContainerRender());
    builder.setAutoPlayPolicy(settings.getAutoPlayPolicy());
    builder.setBdIsQianTiePianAd(settings.isBdIsQianTiePianAd());
    return builder.build();
  }

  /**
   * Builds one LoadedAd from the request. The Activity goes to the builder's constructor and every
   * other field goes through a setter, so the result reflects params as they are at call time.
   */
  public LoadedAd buildAdRequestBuilder(AdRequestParams params) {
    LoadedAd.Builder loadedAdBuilder = new LoadedAd.Builder(params.getActivity());

    // TextUtils.isEmpty is true for both null and "", so a missing slot id or app id leaves the
    // builder's own value in place instead of clearing it.
    if (!TextUtils.isEmpty(params.getSlotId())) {
      loadedAdBuilder.setCodeId(params.getSlotId());
    }
    if (!TextUtils.isEmpty(params.getAppId())) {
      loadedAdBuilder.setAppId(params.getAppId());
    }
    loadedAdBuilder.setAdDownloadConfirmListener(params.getAdDownloadConfirmListener());
    loadedAdBuilder.setOnlyLoadData(params.isOnlyLoadData());
    loadedAdBuilder.setSupportVideo(params.isSupportVideo());
    loadedAdBuilder.setVideoSettings(formatVideoParamsSettings(params.getVideoParamsSettings()));
    loadedAdBuilder.setRewardName(params.getRewardName());
    // The request stores volume-off while the builder takes volume-on, hence the negation:
    // isVideoVolumeOff true gives setVolumnOn(false).
    loadedAdBuilder.setVolumnOn(!params.isVideoVolumeOff());
    loadedAdBuilder.setRewardAmount(params.getRewardCount());
    loadedAdBuilder.setRefresh(params.getBannerRefreshCount());
    loadedAdBuilder.setUserID(params.getUserId());
    loadedAdBuilder.setCacheRequired(params.getIsCacheAd());

    loadedAdBuilder.setAdContainer(params.getAdContainer());
    loadedAdBuilder.setSkipContainer(params.getSkipBtn(), params.getSkipBtnLayoutParams());
    loadedAdBuilder.setSplashBottomLogo(params.getSplashBottomLogo());

    // AUTO is chosen only when both sides are 0. If just one side is 0, for example width 0 and
    // height 250, an explicit AdSize(0, 250) is still built.
    AdSize adSize =
        params.getAdWidth() == 0 && params.getAdHeight() == 0 ? AdSize.AUTO
            : new AdSize(params.getAdWidth(), params.getAdHeight());
    loadedAdBuilder.setAdSize(adSize);

    loadedAdBuilder.setTimeoutMs(params.getTimeout());
    loadedAdBuilder.setAdRequestCount(params.getRequireAdCount());
    return loadedAdBuilder.build();
  }

  /**
   * Wraps a feed listener so that errors are converted and loaded ads are forwarded to the caller.
   */
  protected LocalFeedListNativeAdListener getFeedAdListener(FeedAdListener feedAdListener) {

    if (feedAdListener == null) {
      return LocalFeedListNativeAdListener.EMPTY;
    }
    return new LocalFeedListNativeAdListener() {
      @Override
      public void onAdError(AdError errorInfo) {
        ErrorMessage message = formatErrorMessage(errorInfo);
        feedAdListener.onAdError(message);
      }

      @Override
      public void onAdLoaded(List<NativeAdData> list) {
        // The list is handed on as the same object it arrived as; it is not copied or filtered.
        feedAdListener.onAdLoaded(list);
      }

    };
  }

  /**
   * Wraps an interstitial listener; every callback except onReward goes to the caller method of
   * the same name.
   */
  protected LocalInterstitialAdListener getInterstitialAdListener(
      InterstitialListener interstitialListener) {
    if (interstitialListener == null) {
      return LocalInterstitialAdListener.EMPTY;
    }
    return new LocalInterstitialAdListener() {
      @Override
      public void onAdShow() {
        interstitialListener.onAdShow();
      }

      @Override
      public void onAdExposure() {
        interstitialListener.onAdExposure();
      }

      @Override
      public void onAdError(AdError errorInfo) {
        ErrorMessage message = formatErrorMessage(errorInfo);
        interstitialListener.onAdError(message);
      }

      @Override
      public void onAdVideoComplete() {
        interstitialListener.onAdVideoComplete();
      }

      @Override
      public void onAdVideoPlay() {
        interstitialListener.onAdVideoPlay();
      }

      @Override
      public void onAdClicked() {
        interstitialListener.onAdClicked();
      }

      @Override
      public void onAdDismissed() {
        interstitialListener.onAdDismissed();
      }

      @Override
      public void onAdLoaded(AdCarrier adCarrier) {
        interstitialListener.onAdLoaded(adCarrier);
      }

      // The reward map is ignored, and nothing reaches interstitialListener.
      @Override
      public void onReward(Map<String, Object> map) {
      }
    };
  }


  /**
   * Wraps a reward video listener and forwards all ten callbacks one to one, including
   * getSkipView, whose return value flows back to the internal side.
   */
  protected LocalRewardVideoAdListener3 getRewardVideoListener(
      RewardVideoListener rewardVideoListener) {
    if (rewardVideoListener == null) {
      return LocalRewardVideoAdListener3.EMPTY;
    }
    return new LocalRewardVideoAdListener3() {
      @Override
      public View getSkipView(Activity relatedActivity) {
        return rewardVideoListener.getSkipView(relatedActivity);
      }

      @Override
      public void onAdLoaded(AdVideoCarrier adCarrier) {
        rewardVideoListener.onAdLoaded(adCarrier);
      }

      @Override
      public void onVideoCached(AdVideoCarrier adCarrier) {
        rewardVideoListener.onVideoCached(adCarrier);
      }

      @Override
      public void onAdShow() {
        rewardVideoListener.onAdShow();
      }

      @Override
      public void onAdExposure() {
        rewardVideoListener.onAdExposure();
      }

      @Override
      public void onReward() {
        rewardVideoListener.onReward();
      }

      @Override
      public void onAdClicked() {
        rewardVideoListener.onAdClicked();
      }

      @Override
      public void onAdError(AdError errorInfo) {
        ErrorMessage errorMessage = formatErrorMessage(errorInfo);
        rewardVideoListener.onAdError(errorMessage);
      }

      @Override
      public void onAdDismissed() {
        rewardVideoListener.onAdDismissed();
      }

      @Override
      public void onAdVideoCompleted() {
        rewardVideoListener.onAdVideoCompleted();
      }
    };
  }


  /**
   * Wraps a splash listener; onReward is ignored and the other callbacks are forwarded.
   */
  protected LocalSplashAdListener2 getSplashListener(SplashListener splashListener) {
    if (splashListener == null) {
      return LocalSplashAdListener2.EMPTY;
    }
    return new LocalSplashAdListener2() {

      @Override
      public void onAdShow() {
        splashListener.onAdShow();
      }

      @Override
      public void onAdExposure() {
        splashListener.onAdExposure();
      }

      @Override
      public void onAdDismissed() {
        splashListener.onAdDismissed();
      }

      @Override
      public void onAdError(AdError errorInfo) {
        ErrorMessage errorMessage = formatErrorMessage(errorInfo);
        splashListener.onAdError(errorMessage);
      }

      @Override
      public void onAdLoaded(AdCarrier carrier) {
        // super runs first, so LocalSplashAdListener2's own handling of load, tick and skip
        // completes before the caller sees the event; the remaining callbacks do not call super.
        super.onAdLoaded(carrier);
        splashListener.onAdLoaded(carrier);
      }

      @Override
      public void onAdTick(long millisUntilFinished) {
        super.onAdTick(millisUntilFinished);
        splashListener.onAdTick(millisUntilFinished);
      }

      @Override
      public void onAdSkip() {
        super.onAdSkip();
        splashListener.onAdSkip();
      }

      @Override
      public void onAdClicked() {
        splashListener.onAdClicked();
      }

      // Reward data is not forwarded for splash ads.
      @Override
      public void onReward(Map<String, Object> map) {
      }
    };
  }


}
