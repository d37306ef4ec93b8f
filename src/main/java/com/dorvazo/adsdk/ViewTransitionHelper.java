/*
 * Slides a new banner in from the right while the old one slides out to the left inside a shared
 * container, both over 600 ms with deceleration. switchView adds the new view first so it can
 * animate, and removes the old view when its exit animation ends. Completion is reported through
 * AnimationEndListener.
 */
package com.dorvazo.adsdk;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewTransitionHelper {

    /**
     * Offsets are relative to the view's own width: X moves from 1.0, one full width to the right,
     * to 0, and Y stays 0.
     */
    private static TranslateAnimation createEnterAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(600);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    private static TranslateAnimation createExitAnimation() {
        // Moves from the current position to one full width left, so the old view leaves as the
        // new one enters.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(600);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    public static void switchView(ViewGroup container, BannerView oldView, BannerView newView, ViewGroup.LayoutParams params, AnimationEndListener listener) {
        // Without a container or a new view, nothing is added and the listener is never called.
        if (container == null || newView == null) return;
        container.addView(newView, params);
        TranslateAnimation enterAnimation = createEnterAnimation();
        if (oldView != null) {
            TranslateAnimation exitAnimation = createExitAnimation();
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The old view is removed only after its exit finishes, so it stays visible
                    // while sliding out. When an old view exists, the listener fires here and not
                    // at the end of the enter animation.
                    container.removeView(oldView);
                    if (listener != null)
                        listener.onAnimationEnd(newView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            newView.startAnimation(enterAnimation);
            oldView.startAnimation(exitAnimation);
        } else {
            // With no old view, completion is signalled from the end of the enter animation
            // instead.
            enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null)
                        listener.onAnimationEnd(newView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            newView.startAnimation(enterAnimation);
        }

    }

    public interface AnimationEndListener {
        void onAnimationEnd(BannerView newView);
    }
}
