package com.dorvazo.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvazo.adsdk.base.models.HbyAdUnit;
import com.dorvazo.adsdk.base.models.rtb.DataType;
import com.dorvazo.adsdk.base.models.rtb.ExtField;
import com.dorvazo.adsdk.base.view.gif.GifImageView;

import java.util.Random;

/**
 * Base for reward ad views. It binds the shared widgets from the subclass layout, runs the reward
 * countdown, throttles clicks and opens the privacy dialog. Subclasses supply the layout and may
 * override onRewardGranted.
 */
public abstract class RewardBaseView extends AdViewBase {

    /**
     * Callbacks from the view to its host. close() calls onReward before onClose for image-only
     * ads whose reward_type extra is the int 1.
     */
    public interface RewardCallback {
        void onDelayClick();

        void onCountdownFinish();

        void onClose();

        void onReward();
    }

    public VideoAdSettings adConfig;
    public View rootView;
    public ImageView blurImage;
    public ImageView postImage;
    public FrameLayout postMedia;

    public LinearLayout soundSkipLayout;
    public LinearLayout leftTimeLayout;
    public TextView leftTimeText;
    public ImageView soundImage;
    public ImageView closeImage;
    public LinearLayout contentLayout;
    public View ctaLayout;
    public TextView ctaButton;
    public TextView ctaBottomButton;
    public View ctaGuide;
    public LinearLayout privacyLayout;

    public RelativeLayout shakeLayout;
    public View smallShake;
    public TextView skipButton;
    public LinearLayout appInfoLayout;
    public GifImageView appIcon;
    public TextView appName;
    public TextView appVersion;
    public TextView appDeveloper;

    protected CountdownTimer countdownTimer; // 可选的倒计时器
    protected int leftSeconds; // 剩余秒数

    public RewardCallback listener;
    public VideoController videoController;


    /**
     * 由子类提供内容布局
     */
    public abstract View createContentView(Context context);

    private long lastClickTime = 0; // 上次点击时间

    /**
     * createContentView runs inside this constructor, so a subclass override runs before that
     * subclass's own field initialisers.
     */
    public RewardBaseView(Context context, HbyAdUnit adUnit) {
        super(context, adUnit);
        adConfig = (VideoAdSettings) adUnit.getAdConfig();
        rootView = createContentView(context);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Each lookup returns null when the layout lacks that id, so most later uses null-check
        // the widget first.
        blurImage = rootView.findViewById(ResUtil.getId(context, "hby_reward_blur_image"));
        postImage = rootView.findViewById(ResUtil.getId(context, "hby_reward_post_image"));
        postMedia = rootView.findViewById(ResUtil.getId(context, "hby_reward_post_media"));

        soundSkipLayout = rootView.findViewById(ResUtil.getId(context, "hby_reward_sound_and_skip_layout"));
        leftTimeLayout = rootView.findViewById(ResUtil.getId(context, "hby_reward_left_time_ll"));
        leftTimeText = rootView.findViewById(ResUtil.getId(context, "hby_reward_left_time_text"));
        soundImage = rootView.findViewById(ResUtil.getId(context, "hby_reward_sound_image"));
        closeImage = rootView.findViewById(ResUtil.getId(context, "hby_reward_close_image"));
        contentLayout = rootView.findViewById(ResUtil.getId(context, "hby_reward_content"));
        ctaLayout = rootView.findViewById(ResUtil.getId(context, "hby_reward_cta_ll"));
        ctaButton = rootView.findViewById(ResUtil.getId(context, "hby_reward_cta_bt"));
        ctaBottomButton = rootView.findViewById(ResUtil.getId(context, "hby_reward_cta_bt_bottom"));
        ctaGuide = rootView.findViewById(ResUtil.getId(context, "hby_reward_cta_bt_gd"));
        // Button style 1 reveals the CTA guide. Other values leave it as the layout sets it.
        if (((VideoAdSettings) adUnit.getAdConfig()).getBtnStyle() == 1) {
            if (ctaGuide != null) {
                ctaGuide.setVisibility(View.VISIBLE);
            }
        }
        privacyLayout = rootView.findViewById(ResUtil.getId(context, "hby_reward_privacy_include"));

        shakeLayout = rootView.findViewById(ResUtil.getId(context, "hby_reward_shake_layout"));
        smallShake = rootView.findViewById(ResUtil.getId(context, "hby_reward_small_shake"));
        skipButton = rootView.findViewById(ResUtil.getId(context, "hby_reward_skip_button"));

        // The app info children are looked up only inside this include. They stay null when the
        // include is absent.
        appInfoLayout = rootView.findViewById(ResUtil.getId(context, "hby_reward_app_info_include"));
        if (appInfoLayout != null) {
            appIcon = appInfoLayout.findViewById(ResUtil.getId(context, "hby_reward_app_icon"));
            appName = appInfoLayout.findViewById(ResUtil.getId(context, "hby_reward_app_name"));
            appVersion = appInfoLayout.findViewById(ResUtil.getId(context, "hby_reward_app_version"));
            appDeveloper = appInfoLayout.findViewById(ResUtil.getId(context, "hby_reward_app_developer"));
        }

        if (closeImage != null) {
            closeImage.setOnClickListener((v) -> {
                handleViewClick(ctaLayout);
            });
        }
        // When the unit's mcr exceeds mcrThreshold, full-screen click is turned off on the unit's
        // settings.
        if (adUnit.mcr > mcrThreshold) {
            ((VideoAdSettings) adUnit.getAdConfig()).setFullScreenClick(0);
        }

        // This runs last so that privacyLayout is already bound.
        addPrivacyUnderline();
    }

    /**
     * Set once the countdown ends, so late timer callbacks are ignored. It is reset on each start.
     */
    private boolean finished = false;

    /**
     * Restarts the countdown. Any running timer is stopped first so two timers never write the
     * same text.
     */
    public void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.pause();
            countdownTimer.cancel();
        }
        int countdownSeconds = 0;
        if (null != videoController) {
            // The countdown is 80% of the video duration, with a floor of 5. A duration of 30
            // gives 24; a duration of 4, or no controller, gives 5.
            countdownSeconds = (int) (videoController.getDuration() * 0.8);
            Logger.debug(" \n\n -----  reward time left = " + countdownSeconds + "   video_duration = " + videoController.getDuration() + "  \n\n");
        }
        if (countdownSeconds <= 5) {
            countdownSeconds = 5;
        }
        finished = false;
        countdownTimer = new CountdownTimer(countdownSeconds, 500);
        countdownTimer.setListener(new CountdownTimer.CountdownListener() {

            @Override
            public void onTick(long millisLeft) {
                if (finished) {
                    return;
                }
                // Gives a 1-based second count: remaining values of 4500 and 4000 both give 5, and
                // 999 gives 1.
                leftSeconds = (int) (millisLeft / 1000 + 1);
                if (leftTimeText != null) {
                    // Within the skip time, a label is shown. Before that, only reward-type units
                    // update the text; others keep what is displayed.
                    if (leftSeconds <= adConfig.getSkipTime()) {
                        String text = adUnit.rewardType() ? formatRewardText(leftSeconds) : "跳过｜" + leftSeconds;
                        try {
                            // The span covers only the "｜" character. Reward text has no "｜", so
                            // indexOf gives -1, setSpan throws, and the catch sets plain text.
                            int start = text.indexOf("｜");
                            int end = start + 1;
                            SpannableString spannableString = new SpannableString(text);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            leftTimeText.setText(spannableString);
                        } catch (Exception e) {
                            leftTimeText.setText(text);
                        }
                    } else {
                        if (!adUnit.rewardType()) {
                            return;
                        }
                        leftTimeText.setText(formatRewardText(leftSeconds));
                    }
                }
            }

            @Override
            public void onFinish() {
                Logger.debug("rewardBaseView----------onFinish----------");
                if (finished) {
                    return;
                }
                // finished is set only when leftTimeText exists.
                if (leftTimeText != null) {
                    leftTimeText.setText("关闭");
                    leftTimeLayout.setVisibility(GONE);
                    finished = true;
                }
                if (listener != null) {
                    listener.onCountdownFinish();
                }
            }

            private String formatRewardText(int seconds) {
                return "获得奖励剩余 " + seconds + " 秒";
            }
        });
        countdownTimer.start();
        countdownTimer.resume();
    }

    public void setListener(RewardCallback listener) {
        this.listener = listener;
    }

    /**
     * Stops the timer, notifies the listener (reward first where it applies, then close) and
     * destroys the unit. Any throwable is logged, not rethrown.
     */
    @Override
    public void close() {
        try {
            if (countdownTimer != null) {
                countdownTimer.pause();
                countdownTimer.cancel();
            }
            if (listener != null) {
                if (isImageOnlyAd() && !isNotIntReward()) {
                    listener.onReward();
                }
                listener.onClose();
            }
            if (adUnit != null) {
                adUnit.destroy();
            }
        } catch (Throwable e) {
            Logger.error("RewardBase close error ", e);
        }
    }


    /**
     * Stops the timer and destroys the unit without notifying the listener.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (countdownTimer != null) {
            countdownTimer.pause();
            countdownTimer.cancel();
        }
        if (adUnit != null) {
            adUnit.destroy();
        }
    }

    /**
     * Clicks within 1000 ms of the last accepted one are dropped. An accepted click sets the time
     * even if adUnit then turns out null.
     */
    @Override
    public void handleClick(String portal) {
        // 防短时间内连续点击，1秒内只允许一次点击
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            Logger.debug("Click too frequently, ignored");
            return;
        }
        lastClickTime = currentTime;

        Logger.error("---------handleClick---------portal = " + portal);

        if (adUnit == null) {
            Logger.error("adUnit is null");
            return;
        }
        // 尚未回调展示时，随机延迟后再执行点击
        if (AdTypeUtil.needDelay(adUnit) && !adUnit.showToMediaCallBack) {
            // The listener hears of the click before the delay starts.
            if (listener != null) {
                listener.onDelayClick();
            }
            delayClick(portal);
        } else {
            performClick(portal);
        }
    }

    /**
     * The delay is 300 to 1300 ms, since nextInt(1001) gives 0 to 1000. The callback's exception
     * argument is not used.
     */
    private void delayClick(String portal) {
        AsyncTasks.runDelayed(new AsyncTasks.DelayedTask() {
            @Override
            public void callback(Exception e) {
                performClick(portal);
            }
        }, new Random().nextInt(1001) + 300);
    }

    /**
     * Order is click processing, then the tracking event, then the subclass reward hook.
     */
    private void performClick(String portal) {
        processClick(portal);
        //视屏被点击
        EventTracker.track(adUnit.getUuid(), "action.reward.video.click");
        onRewardGranted();
    }


    private void addPrivacyUnderline() {
        try {
            if (privacyLayout == null) {
                return;
            }
            // Every child is cast to TextView. A non-TextView child throws, and the catch then
            // skips the rest, including the visibility choice below.
            for (int i = 0; i < privacyLayout.getChildCount(); i++) {
                View view = privacyLayout.getChildAt(i);
                ((TextView) view).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            //隐私展示内容
            if (adUnit.downloadInteractionType() && adUnit.getPrivacyMap() != null) {
                showPrivacy();
            } else {
                privacyLayout.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            Logger.error("rewardBase addBaseLine error: ", e);
        }
    }

    /**
     * True between the dialog's onShow and onDismiss.
     */
    public boolean dialogShowing = false;

    /**
     * Hook run after each performed click; empty here.
     */
    protected void onRewardGranted() {
    }

    /**
     * The countdown and video pause while the dialog shows and resume on dismiss. Privacy links
     * inside go through handleClick as portal "3" plus the type, so they share the 1-second
     * throttle.
     */
    private void showDialog() {
        try {
            adConfig.initPrivacyDialog(DialogHelper.findActivity(this), adUnit, new DialogView.DialogCallback() {
                @Override
                public void onDismiss() {
                    dialogShowing = false;
                    if (countdownTimer != null) {
                        countdownTimer.start();
                        countdownTimer.resume();
                    }
                    if (videoController != null) {
                        videoController.resume();
                    }
                }

                @Override
                public void onPrivacyClick(String type) {
                    handleClick("3" + type);
                }

                @Override
                public void onShow() {
                    dialogShowing = true;
                    if (countdownTimer != null) {
                        countdownTimer.pause();
                    }
                    if (videoController != null) {
                        videoController.pause();
                    }
                }
            });
            adConfig.showPrivacyDialog();
        } catch (Throwable e) {
            Logger.error("RewardBase showDialog error: ", e);
        }
    }

    private void showPrivacy() {
        try {
            privacyLayout.setVisibility(View.VISIBLE);
            privacyLayout.setOnTouchListener(new OnTouchListener() {
                // Copy of the ACTION_DOWN event, paired with the UP event for the macro touch
                // data.
                private MotionEvent downEvent;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (adUnit == null) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downEvent = MotionEvent.obtain(event);
                            break;
                        case MotionEvent.ACTION_UP:
                            // With no DOWN seen, the UP event stands in for both.
                            if (downEvent == null) {
                                downEvent = event;
                            }
                            try {
                                adUnit.getMacroCommon().setTouchEvents(downEvent, event);
                            } catch (Throwable e) {
                                Logger.error("rewardBase privacy click macro set ", e);
                            }
                            showDialog();
                            break;
                        default:
                            break;
                    }
                    // Consuming DOWN is what makes the matching UP arrive here.
                    return true;
                }
            });
        } catch (Throwable e) {
            Logger.error("rewardBase showPrivacy error", e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (videoController != null) {
            videoController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoController != null) {
            videoController.pause();
        }
    }

    /**
     * True unless the "reward_type" extra is an int equal to 1. A missing or non-int extra counts
     * as not 1.
     */
    protected boolean isNotIntReward() {
        ExtField rewardTypeField = adUnit.getExtra("reward_type");
        return rewardTypeField == null || rewardTypeField.data_type != DataType.TYPE_INT || rewardTypeField.int_val != 1L;
    }

    /**
     * True for an image ad that is not also a video ad.
     */
    protected boolean isImageOnlyAd() {
        return !adUnit.isVideoAd() && adUnit.isImageAd();
    }

}
