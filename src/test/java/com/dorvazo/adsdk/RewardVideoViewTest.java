/*
 * Exercises RewardVideoView directly. setUp gives each test a fresh activity whose content is a
 * FrameLayout. unit builds a reward-video HbyAdUnit with a fixed code id and landing page, and
 * show attaches a view whose RewardCallback appends each callback name to calls. The tests advance
 * the main looper with idle and read the view's package-visible fields (countdown text, buttons,
 * layouts, dialog flag, video controller). With these they check countdown text and timing, reward
 * and close order, click throttling and delay, and how the privacy dialog holds the countdown.
 */
package com.dorvazo.adsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvazo.adsdk.api.AdRequest;
import com.dorvazo.adsdk.base.models.HbyAdUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * RewardVideoView shown in a FrameLayout of a plain activity, as the plugin shows it in act.CA.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    /**
     * The page every unit opens; the click tests compare the started intent's data with it.
     */
    private static final String LANDING = "https://example.com/landing";
    private Activity activity;
    private FrameLayout host;
    /**
     * Callback names in firing order. JUnit makes a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        activity.setContentView(host);
    }

    /**
     * Also used by the presenter and texture view tests. The reward flag selects the reward
     * countdown text and the reward-on-close path.
     */
    static HbyAdUnit unit(boolean reward) {
        AdRequest request = new AdRequest.Builder().codeId("slot-1").build();
        return new HbyAdUnit(new AdRequestParams(request, HbyAdUnit.SLOT_REWARD_VIDEO)).setReward(reward).setLandingPage(LANDING);
    }

    private RewardVideoView show(HbyAdUnit unit) {
        RewardVideoView view = new RewardVideoView(activity, unit);
        view.setListener(new RewardBaseView.RewardCallback() {
            @Override
            public void onDelayClick() {
                calls.add("delayClick");
            }

            @Override
            public void onCountdownFinish() {
                calls.add("finish");
            }

            @Override
            public void onClose() {
                calls.add("close");
            }

            @Override
            public void onReward() {
                calls.add("reward");
            }
        });
        // MATCH_PARENT makes the view fill the activity's content FrameLayout.
        host.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    @Test
    public void rewardUnitCountsDownThenRewardsAndClosesFromSkip() {
        RewardVideoView view = show(unit(true).setExtra("reward_type", 1));
        assertNotNull(view.postImage);
        assertNotNull(view.appIcon);
        assertEquals(View.GONE, view.privacyLayout.getVisibility());

        // After 500 ms the countdown shows 5 seconds left, and each further second lowers it by
        // one, so 3000 ms more shows 2.
        idle(500);
        assertEquals("获得奖励剩余 5 秒", text(view.leftTimeText));
        idle(3000);
        assertEquals("获得奖励剩余 2 秒", text(view.leftTimeText));
        assertTrue(calls.isEmpty());
        // At 5000 ms the countdown ends: the text turns to the close label, its layout is hidden,
        // and only onCountdownFinish fires.
        idle(1500);
        assertEquals("关闭", text(view.leftTimeText));
        assertEquals(View.GONE, view.leftTimeLayout.getVisibility());
        assertEquals(Collections.singletonList("finish"), calls);

        // On this image-only unit with reward_type 1, skip after the countdown calls onReward
        // before onClose.
        view.skipButton.performClick();
        assertEquals(Arrays.asList("finish", "reward", "close"), calls);
    }

    @Test
    public void countdownTextFollowsSkipTimeAndUnitType() {
        // All three views count on the same looper clock.
        RewardVideoView skip = show(unit(false));
        RewardVideoView lateSkip = show(unit(false).setSetting("adSkipTime", 2));
        RewardVideoView lateReward = show(unit(true).setSetting("adSkipTime", 2));
        idle(500);
        assertEquals("跳过｜5", text(skip.leftTimeText));
        // With adSkipTime 2, a non-reward unit shows no text at first and shows 2 at 3500 ms. A
        // reward unit ignores the setting and shows the reward countdown from the start.
        assertEquals("", text(lateSkip.leftTimeText));
        assertEquals("获得奖励剩余 5 秒", text(lateReward.leftTimeText));
        idle(3000);
        assertEquals("跳过｜2", text(lateSkip.leftTimeText));
    }

    @Test
    public void countdownIsEightyPercentOfTheVideoWithAFiveSecondFloor() {
        // ShadowMediaPlayer gives these two sources durations of 30000 ms and 4000 ms, so the
        // views prepare players with known lengths.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.com/long.mp4"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.com/short.mp4"), new ShadowMediaPlayer.MediaInfo(4000, 0));
        RewardVideoView longVideo = show(unit(true).setVideoUrl("https://example.com/long.mp4"));
        RewardVideoView shortVideo = show(unit(true).setVideoUrl("https://example.com/short.mp4"));
        // idle(0) runs the posted preparation. This sets videoController, hides the poster image
        // and puts a RewardTextureView into postMedia.
        idle(0);
        assertNotNull(longVideo.videoController);
        assertEquals(View.GONE, longVideo.postImage.getVisibility());
        assertTrue(longVideo.postMedia.getChildAt(0) instanceof RewardTextureView);
        idle(500);
        // 80% of 30000 ms is 24000 ms, shown as 24 seconds. 80% of 4000 ms is 3200 ms, which is
        // under the five-second floor, so the short video shows 5.
        assertEquals("获得奖励剩余 24 秒", text(longVideo.leftTimeText));
        assertEquals("获得奖励剩余 5 秒", text(shortVideo.leftTimeText));
        // At 5000 ms only the short video has finished. The long one finishes at 24000 ms, which
        // the further 19000 ms reaches.
        idle(4500);
        assertEquals(Collections.singletonList("finish"), calls);
        idle(19000);
        assertEquals(Arrays.asList("finish", "finish"), calls);
    }

    @Test
    public void oneClickPerSecondOpensTheLandingPageAndIsTracked() {
        RewardVideoView view = show(unit(true));
        List<String> tracked = new ArrayList<>();
        // Registering under the unit's uuid collects the events tracked for that unit.
        EventTracker.register(view.adUnit.getUuid(), tracked::add);
        // The top and bottom CTA are clicked back to back. Together they open a single ACTION_VIEW
        // intent for the landing page and track a single click, because the second click falls
        // within the same second.
        view.ctaButton.performClick();
        view.ctaBottomButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LANDING, opened.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Collections.singletonList("action.reward.video.click"), tracked);
    }

    @Test
    public void delayUnitTellsTheHostAndClicksAfterTheDelay() {
        // With a 2000 ms show delay, a click calls onDelayClick and starts nothing at once. The
        // landing page is started once 1300 ms have passed.
        RewardVideoView view = show(unit(true).setShowDelayMillis(2000));
        view.ctaButton.performClick();
        assertEquals(Collections.singletonList("delayClick"), calls);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(1300);
        assertEquals(LANDING, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void closeRewardsFirstOnlyForImageOnlyUnitsWithIntRewardTypeOne() {
        // On close, onReward comes before onClose only for an image-only reward unit whose
        // reward_type is the integer 1. Type 2, a missing type, or a video URL each close without
        // a reward.
        show(unit(true).setExtra("reward_type", 1)).close();
        assertEquals(Arrays.asList("reward", "close"), calls);
        calls.clear();
        show(unit(true).setExtra("reward_type", 2)).close();
        show(unit(true)).close();
        show(unit(true).setExtra("reward_type", 1).setVideoUrl("https://example.com/v.mp4")).close();
        assertEquals(Arrays.asList("close", "close", "close"), calls);
    }

    @Test
    public void privacyDialogPausesTheCountdownAndItsLinksOpenTheirPage() {
        // A download unit with a privacy entry shows privacyLayout. Being non-reward, it runs the
        // five-second skip countdown.
        RewardVideoView view = show(unit(false).setDownload(true).setPrivacy("隐私政策", "https://example.com/privacy"));
        assertEquals(View.VISIBLE, view.privacyLayout.getVisibility());
        idle(1000);
        long now = SystemClock.uptimeMillis();
        // A tap with its down at (5,5) and its up at (6,5) 80 ms later opens the privacy dialog.
        // The down x is copied into the unit's macro data.
        view.privacyLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.privacyLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 6, 5, 0));
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(view.dialogShowing);
        assertEquals(5, view.adUnit.getMacroCommon().downX);

        // While the dialog is showing, the countdown stands still, so 10 seconds pass without a
        // finish.
        idle(10000);
        assertTrue(calls.isEmpty());
        // The dialog content holds a container whose first child is the privacy link; clicking it
        // opens that link's page.
        ViewGroup links = (ViewGroup) dialog.findViewById(android.R.id.content);
        ((ViewGroup) links.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("https://example.com/privacy", shadowOf(activity).getNextStartedActivity().getDataString());

        // One second had run before the dialog opened, so 4 seconds remain after dismissal. Finish
        // is not due at 3500 ms and fires at 4000 ms.
        dialog.dismiss();
        idle(0);
        assertFalse(view.dialogShowing);
        idle(3500);
        assertTrue(calls.isEmpty());
        idle(500);
        assertEquals(Collections.singletonList("finish"), calls);
    }
}
