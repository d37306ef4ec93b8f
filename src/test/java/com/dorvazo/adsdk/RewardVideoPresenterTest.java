/*
 * Drives RewardVideoPresenter through a Robolectric activity lifecycle. HostActivity builds the
 * presenter in onCreate from the static unit, passing events::add as the event sink, shows it at
 * once and forwards pause and resume to it. Because onCreate reads the static unit, every test
 * assigns unit before building the activity. recordedUnit wires in a SessionManager that records
 * report names and parameter maps into static lists. idle advances the main looper's clock so
 * countdowns and delayed posts run. The static lists outlive a single test, so tests clear the
 * lists they assert on.
 */
package com.dorvazo.adsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * RewardVideoPresenter in a host activity that builds it before any content is set, as the
 * plugin's host does.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoPresenterTest {
    /**
     * Read by HostActivity.onCreate, so it must be assigned before buildActivity(...).setup()
     * runs.
     */
    static HbyAdUnit unit;
    /**
     * Event names the presenter hands to its callback, in the order they were emitted.
     */
    static final List<String> events = new ArrayList<>();
    static final List<String> reports = new ArrayList<>();
    /**
     * Filled only by the three-argument report overload; the two-argument overload records a name
     * without a map.
     */
    static final List<HashMap<String, Object>> reportParams = new ArrayList<>();

    /**
     * The example host: builds the presenter in onCreate, shows the ad and forwards its lifecycle.
     */
    public static class HostActivity extends Activity {
        RewardVideoPresenter presenter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onShow runs inside onCreate, before any content view is set. The presenter therefore
            // supplies its own container, which the tests fetch through getContainer.
            presenter = new RewardVideoPresenter(this, unit, null, savedInstanceState, "reward_video", events::add);
            presenter.onShow();
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Each forward runs after the super call; the pause test checks that the call reaches
            // the view's VideoController.
            presenter.onPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
            presenter.onResume();
        }
    }

    private static HbyAdUnit recordedUnit() {
        // bind does nothing, so the unit is tied to no real session. Both report overloads record
        // the event name, and only the one with parameters adds to reportParams.
        return RewardVideoViewTest.unit(true).setSessionManager(new SessionManager() {
            @Override
            public void bind(HbyAdUnit adUnit) {
            }

            @Override
            public void report(HbyAdUnit adUnit, String event, HashMap<String, Object> params) {
                reports.add(event);
                reportParams.add(params);
            }

            @Override
            public void report(HbyAdUnit adUnit, String event) {
                reports.add(event);
            }
        });
    }

    private static void idle(long millis) {
        // idleFor advances the paused main looper's clock and runs every task that falls due
        // within that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsTheViewReportsRewardsAndFinishesOnClose() {
        events.clear();
        reports.clear();
        unit = recordedUnit();
        // setup() runs create, start and resume, so the presenter has already shown and reported
        // before this call returns.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ViewGroup container = activity.presenter.getContainer();
        RewardVideoView view = (RewardVideoView) container.getChildAt(0);
        assertEquals(Collections.singletonList("show"), reports);
        // The show report carries the unit's settings as parameters: the default skip time of 5
        // and the request's code id.
        assertEquals(5, reportParams.get(0).get("skip_t"));
        assertEquals("slot-1", reportParams.get(0).get("code_id"));
        assertEquals(Collections.singletonList("action.reward.video.show"), events);

        // After 5000 ms the five-second countdown has ended. That adds the reward_get_succ report
        // and relabels the skip button with the close text.
        idle(5000);
        assertEquals(Arrays.asList("show", "reward_get_succ"), reports);
        assertEquals("关闭", view.skipButton.getText().toString());

        // Clicking after the countdown emits the get event before close, finishes the host and
        // removes the view from the container.
        view.skipButton.performClick();
        assertEquals(Arrays.asList("action.reward.video.show", "action.reward.video.get", "action.reward.video.close"), events);
        assertTrue(activity.isFinishing());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void pausingTheHostPausesTheVideoAndResumingPlaysItAgain() {
        unit = recordedUnit();
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        RewardVideoView view = (RewardVideoView) controller.get().presenter.getContainer().getChildAt(0);
        final List<String> calls = new ArrayList<>();
        // Swapping the controller in after setup means only lifecycle calls made from this point
        // on are captured.
        view.videoController = new VideoController() {
            @Override
            public int getDuration() {
                return 0;
            }

            @Override
            public void pause() {
                calls.add("pause");
            }

            @Override
            public void resume() {
                calls.add("resume");
            }
        };
        // Pause then resume must reach the controller once each, in that order.
        controller.pause();
        controller.resume();
        assertEquals(Arrays.asList("pause", "resume"), calls);
    }

    @Test
    public void delayUnitReportsItsShowOnceAfterTheDelayOrAtAnEarlierClick() {
        events.clear();
        reports.clear();
        // With a 3000 ms show delay, nothing is emitted during setup. Once the delay passes, the
        // show event is emitted and the reports hold show followed by delay_s.
        unit = recordedUnit().setShowDelayMillis(3000);
        Robolectric.buildActivity(HostActivity.class).setup();
        assertTrue(events.isEmpty());
        idle(3000);
        assertEquals(Arrays.asList("show", "delay_s"), reports);
        assertEquals(Collections.singletonList("action.reward.video.show"), events);

        events.clear();
        unit = recordedUnit().setShowDelayMillis(3000);
        // A second activity with a fresh delayed unit, used to click before the delay has run out.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ((RewardVideoView) activity.presenter.getContainer().getChildAt(0)).ctaButton.performClick();
        // A CTA click during the delay sends the show event at once, with no click event yet.
        assertEquals(Collections.singletonList("action.reward.video.show"), events);
        // The click event follows within 1300 ms of the click, while the 3000 ms delay is still
        // running.
        idle(1300);
        assertEquals(Arrays.asList("action.reward.video.show", "action.reward.video.click"), events);
    }
}
