/*
 * Stores the down and up coordinates and times of the last click for the click URL macros, in
 * fields inherited from ApiAdUrlDefine.
 */
package com.dorvazo.adsdk.base.models;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorvazo.adsdk.gd.v.ApiAdUrlDefine;

/**
 * Touch data of the last click on a unit, kept for the click URL macros.
 */
public class MacroCommon extends ApiAdUrlDefine {

    /**
     * Times are turned from event uptime into wall-clock milliseconds.
     */
    public void setTouchEvents(MotionEvent down, MotionEvent up) {
        // MotionEvent times count from boot, so adding the gap between wall clock and uptime gives
        // wall-clock time. For example, wall 1,000,000 and uptime 400 give an offset of 999,600,
        // so an event at uptime 350 becomes 999,950.
        long offset = System.currentTimeMillis() - SystemClock.uptimeMillis();
        // Coordinates are truncated to whole pixels.
        downX = (int) down.getX();
        downY = (int) down.getY();
        eventStartTime = offset + down.getEventTime();
        upX = (int) up.getX();
        upY = (int) up.getY();
        eventEndTime = offset + up.getEventTime();
    }
}
