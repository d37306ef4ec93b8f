package com.dorvazo.adsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import java.util.HashMap;

/**
 * Hosts the reward video view in a full-screen, title-less activity and reports show, close and
 * reward events.
 */
public class RewardVideoPresenter extends ActivityAdBase {

    private final HbyAdUnit adUnit;
    private RewardVideoView rewardView;

    public RewardVideoPresenter(Activity activity, HbyAdUnit adUnit, Bundle extras, Bundle savedInstanceState, String format, AdEventListener adListener) throws IllegalStateException {
        super(activity, format, adListener);
        this.adUnit = adUnit;
        // Window features must be requested before the window content is set, or Android throws.
        getActivity().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init(activity, HbyAdUnit.SLOT_REWARD_VIDEO, extras, adUnit);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStop() {
    }

    /**
     * The view is created before the "show" report because buildReportParams reads
     * rewardView.adConfig.
     */
    @Override
    public void onShow() {
        super.onShow();
        prepareShow();
        createRewardView();
        if (getSessionManager() != null) {
            getSessionManager().report(adUnit, "show", buildReportParams());
        }
        // Delay-type units report the show after a delay, or earlier if a click comes first.
        if (AdTypeUtil.needDelay(adUnit)) {
            scheduleDelayedShow();
        } else {
            reportShow();
        }
    }

    /**
     * The close event is sent before the view is destroyed.
     */
    @Override
    public void onClose() {
        sendEvent("action.reward.video.close");
        if (rewardView != null) {
            rewardView.destroy();
        }
        super.onClose();
    }


    @Override
    public void onPause() {
        if (rewardView != null) {
            rewardView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (rewardView != null) {
            rewardView.onResume();
        }
    }

    @Override
    public void onDestroy() {
    }


    /**
     * 展示时上报
     */
    private HashMap<String, Object> buildReportParams() {
        // Requires rewardView to already exist.
        HashMap<String, Object> baseParams = BaseParams.build(adUnit, rewardView.adConfig.toParamMap());
        HashMap<String, Object> extraParams = ExtraParams.append(adUnit, baseParams);
        int mcr = adUnit.mcr;
        // mcr is added only when it is positive.
        if (mcr > 0) {
            extraParams.put("mcr", mcr);
        }
        HashMap<String, Object> appendParams = ParamsAppender.append(adUnit, extraParams);
        HashMap<String, Object> enrichParams = ParamsEnricher.append(adUnit, appendParams);
        return AdTypeUtil.appendParams(adUnit, enrichParams);
    }

    /**
     * After the unit's delay, it reports only if the view is still alive. reportShow skips the
     * show event if a click already sent it.
     */
    private void scheduleDelayedShow() {
        Logger.info("delayShow inter enter");

        AsyncTasks.runDelayed(new AsyncTasks.DelayedTask() {
            @Override
            public void callback(Exception e) {
                if (LifecycleUtil.isAlive(rewardView)) {
                    Logger.info("delayShow inter alive");

                    if (getSessionManager() != null) {
                        getSessionManager().report(adUnit, "delay_s", buildReportParams());
                    }
                    reportShow();
                } else {
                    Logger.info("delayShow inter dead");
                }
            }

        }, AdTypeUtil.getDelayMillis(adUnit));
    }

    /**
     * 创建视频View
     */
    private void createRewardView() {
        rewardView = new RewardVideoView(context, adUnit);
        rewardView.setListener(new RewardBaseView.RewardCallback() {
            @Override
            public void onDelayClick() {
                reportShow();
            }

            @Override
            public void onCountdownFinish() {
                // Only reward-type units get a reward when the countdown ends: the view requests
                // it, then onReward is called.
                if (adUnit != null && adUnit.rewardType()) {
                    rewardView.requestReward();
                    onReward();
                }
            }

            @Override
            public void onClose() {
                getCloseCallback().onAction();
            }

            @Override
            public void onReward() {
                sendEvent("action.reward.video.get");
                if (getSessionManager() != null) {
                    getSessionManager().report(adUnit, "reward_get_succ");
                }
            }
        });
        getContainer().addView(rewardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * 展示上报
     */
    private void reportShow() {
        // This flag makes the show event fire at most once per unit, whichever path reaches it
        // first.
        if (!adUnit.showToMediaCallBack) {
            adUnit.showToMediaCallBack = true;
            sendEvent("action.reward.video.show");
        }
    }

    /**
     * Returns null only when adUnit is null. A unit without a manager gets a new
     * DefaultSessionManager on each call, as it is not stored back.
     */
    public SessionManager getSessionManager() {
        SessionManager manager = null;
        if (this.adUnit != null) {
            manager = this.adUnit.getSessionManager();
            if (manager == null) {
                manager = new DefaultSessionManager();
                manager.bind(adUnit);
            }
        }
        return manager;
    }

}
