/*
 * Returns false for a null or detached view. An attached view with no activity in its context
 * chain counts as alive; otherwise its activity must not be finishing.
 */
package com.dorvazo.adsdk;

import android.app.Activity;
import android.view.View;

/**
 * Tells whether an ad view is still on screen: attached (destroy() detaches it), its activity
 * not finishing.
 */
public class LifecycleUtil {

    public static boolean isAlive(View view) {
        if (view == null || !view.isAttachedToWindow()) {
            return false;
        }
        Activity activity = DialogHelper.findActivity(view);
        return activity == null || !activity.isFinishing();
    }
}
