/*
 * Builds banners from a unit through BannerViewFactory and checks each size's class, measured
 * pixels and title. Then drives ViewTransitionHelper in a real content view, advancing the
 * animations by idling the main looper and drawing.
 */
package com.dorvazo.adsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * BannerViewFactory gives the banner of each size showing the unit; ViewTransitionHelper swaps
 * banners with a slide.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    /**
     * Robolectric takes the activity through create, start and resume, so views can attach and
     * activities can be started.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private BannerView banner(BannerSize size) {
        HbyAdUnit unit = RewardVideoViewTest.unit(false).setTitle("Banner title");
        return BannerViewFactory.createBannerView(activity, unit, true, size);
    }

    /**
     * Same rounding as DisplayUtil.dp2px: 50 dp at density 1.5 gives 75 + 0.5, which casts to 75
     * px.
     */
    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns the text of the first direct TextView child, or null when there is none.
     */
    private static String title(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof TextView) {
                return ((TextView) banner.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void eachSizeGetsItsBannerAndNullFallsBackTo320x50() {
        // The three arrays are parallel by index; the last case passes a null size and expects the
        // 320 by 50 banner.
        Class<?>[] types = {Banner50View.class, Banner75View.class, Banner120View.class, Banner50View.class};
        BannerSize[] sizes = {BannerSize.SIZE_320_50, BannerSize.SIZE_300_75, BannerSize.SIZE_300_120, null};
        int[][] dps = {{320, 50}, {300, 75}, {300, 120}, {320, 50}};
        for (int i = 0; i < sizes.length; i++) {
            BannerView view = banner(sizes[i]);
            assertSame(types[i], view.getClass());
            // UNSPECIFIED lets the banner report its own size instead of one imposed by a parent.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            assertEquals(dp(dps[i][0]), view.getMeasuredWidth());
            assertEquals(dp(dps[i][1]), view.getMeasuredHeight());
            assertEquals("Banner title", title(view));
        }
        // A click must start an activity whose intent data is the asserted landing address; the
        // shadow records the intent instead of launching it.
        banner(null).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/landing", opened.getDataString());
    }

    /**
     * View animations advance when the views draw: draw every 50 ms for 1 s.
     */
    private static void animate(ViewGroup container) {
        // A tiny bitmap is enough, since the draw only has to happen, not show anything.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // 20 steps of 50 ms advance one second in all.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            container.draw(canvas);
        }
    }

    @Test
    public void switchViewSlidesTheNewBannerInAndTheOldOut() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<BannerView> ended = new ArrayList<>();
        BannerView first = banner(BannerSize.SIZE_320_50);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no old view, the new banner slides in alone; ended receives the view whose slide
        // has finished.
        ViewTransitionHelper.switchView(container, null, first, params, ended::add);
        animate(container);
        assertEquals(1, ended.size());
        assertSame(first, ended.get(0));

        BannerView second = banner(BannerSize.SIZE_320_50);
        ViewTransitionHelper.switchView(container, first, second, params, ended::add);
        // During the slide, both banners are children of the container.
        assertEquals(2, container.getChildCount());
        animate(container);
        // Afterwards the old banner has been removed, and the callback receives the new view
        // rather than the old one.
        assertEquals(1, container.getChildCount());
        assertSame(second, container.getChildAt(0));
        assertEquals(2, ended.size());
        assertSame(second, ended.get(1));
    }
}
