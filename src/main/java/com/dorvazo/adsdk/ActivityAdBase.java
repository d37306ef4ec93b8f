/*
 * Holds the host activity, a format label used in log lines and the listener for one full-screen
 * ad. init() stores the unit and registers its uuid with EventTracker, so clicks tracked by the
 * view reach the same listener that sendEvent() uses. prepareShow() installs a black full-screen
 * FrameLayout as the content view, and onClose() drops the registration before finishing the
 * activity. The callback from getCloseCallback() routes to onClose(), so closing from the ad view
 * and closing from the host take one path.
 */
package com.dorvazo.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * Drives a full-screen ad inside a host activity. The host builds it in onCreate, before any
 * content is set, calls onShow(), and forwards its lifecycle and back key. The base owns the
 * content container, sends the ad's actions to the AdEventListener and finishes the activity on
 * close.
 */
public abstract class ActivityAdBase {
    protected final Context context;
    private final Activity activity;
    private final String format;
    private final AdEventListener adListener;
    private HbyAdUnit unit;
    private FrameLayout container;

    public ActivityAdBase(Activity activity, String format, AdEventListener adListener) {
        this.activity = activity;
        // context is the same object as activity, exposed to subclasses as a plain Context.
        this.context = activity;
        this.format = format;
        this.adListener = adListener;
    }

    /**
     * Actions the view tracks for this unit (clicks) also reach the listener.
     */
    public void init(Activity activity, int adType, Bundle extras, HbyAdUnit unit) {
        this.unit = unit;
        Logger.info(format + " ad init, type " + adType);
        // A null unit or null listener skips registration; with a null unit, onClose() has nothing
        // to unregister either.
        if (unit != null && adListener != null) {
            EventTracker.register(unit.getUuid(), adListener);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The activity's content, filled by the ad view; null before prepareShow().
     */
    public ViewGroup getContainer() {
        return container;
    }

    public void prepareShow() {
        // Each call builds a new container and replaces the content view, so a second call drops
        // every view the first container held.
        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.BLACK);
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void sendEvent(String action) {
        if (adListener != null) {
            adListener.onAdEvent(action);
        }
    }

    public ActionCallback getCloseCallback() {
        return new ActionCallback() {
            @Override
            public void onAction() {
                onClose();
            }
        };
    }

    public void onShow() {
        Logger.info(format + " ad show");
    }

    public void onClose() {
        // Unregistering before finish() means actions tracked for this uuid afterwards are only
        // logged by EventTracker.
        if (unit != null) {
            EventTracker.unregister(unit.getUuid());
        }
        activity.finish();
    }

    public abstract void onConfigurationChanged(Configuration config);

    public abstract void onSaveState(Bundle outState);

    public abstract boolean onBackPressed();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();
}
