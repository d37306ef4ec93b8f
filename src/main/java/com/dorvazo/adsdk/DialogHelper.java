/*
 * Walks the view's context chain to find an Activity.
 */
package com.dorvazo.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the activity a view is shown in; null when there is none.
 */
public class DialogHelper {

    public static Activity findActivity(View view) {
        Context context = view.getContext();
        // A view's context can be a ContextWrapper around the activity, for example a themed one,
        // so base contexts are unwrapped until an Activity appears or a non-wrapper ends the
        // chain.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
