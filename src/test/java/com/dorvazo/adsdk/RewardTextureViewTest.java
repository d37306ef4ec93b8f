/*
 * Checks how RewardTextureView sizes itself. measured() builds a view with a reward or non-reward
 * unit, a 1080 target width and a given video size, then measures it under a 500-pixel AT_MOST
 * spec, and the test compares the resulting dimensions.
 */
package com.dorvazo.adsdk;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RewardTextureView measures to the video's ratio at the target width; near-portrait reward
 * video fills the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTextureViewTest {

    private static RewardTextureView measured(boolean reward, int videoWidth, int videoHeight) {
        RewardTextureView view = new RewardTextureView(RuntimeEnvironment.getApplication());
        view.setAdUnit(RewardVideoViewTest.unit(reward));
        view.setTargetWidth(1080);
        view.setVideoSize(videoWidth, videoHeight);
        // The 500 AT_MOST bound is smaller than every expected size, so the assertions show that
        // the view does not clamp to the parent's limit.
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        view.measure(spec, spec);
        return view;
    }

    @Test
    public void measuresToTheVideoRatioOrTheScreen() {
        RewardTextureView landscape = measured(true, 1280, 720);
        assertEquals(1080, landscape.getMeasuredWidth());
        // A 1280x720 video at width 1080 gives 1080 * 720 / 1280 = 607.5, which is truncated to
        // 607.
        assertEquals(607, landscape.getMeasuredHeight());

        RewardTextureView portrait = measured(true, 1080, 1920);
        assertEquals(ScreenUtil.getScreenWidth(), portrait.getMeasuredWidth());
        assertEquals(ScreenUtil.getScreenHeight(), portrait.getMeasuredHeight());

        // A 540x1920 video at width 1080 gives 1080 * 1920 / 540 = 3840, so it keeps its ratio
        // rather than taking the screen size. The non-reward 1080x1920 case below also keeps its
        // ratio height of 1920.
        RewardTextureView tall = measured(true, 540, 1920);
        assertEquals(3840, tall.getMeasuredHeight());
        RewardTextureView notReward = measured(false, 1080, 1920);
        assertEquals(1920, notReward.getMeasuredHeight());
    }
}
