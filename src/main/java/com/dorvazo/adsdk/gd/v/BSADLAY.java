/*
 * Base FrameLayout that records the latest touch gesture into its public APIULDF object, then
 * passes the event on as usual. Callers and subclasses can read where and when the view was
 * pressed and released. A down event stores a start point and time, and an up event stores the end
 * point, end time and current size.
 */
package com.dorvazo.adsdk.gd.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public abstract class BSADLAY extends FrameLayout{
    public ApiAdUrlDefine APIULDF = new ApiAdUrlDefine();

    public BSADLAY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // getAction is used rather than getActionMasked, so pointer events with index bits match
        // neither case. Only plain DOWN and UP are recorded.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are relative to this view and the int cast truncates them, e.g. 12.7
                // becomes 12.
                APIULDF.downX = (int) event.getX();
                APIULDF.downY = (int) event.getY();
                APIULDF.eventStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                APIULDF.upX = (int) event.getX();
                APIULDF.upY = (int) event.getY();
                APIULDF.eventEndTime = System.currentTimeMillis();
                // The size is read at release, so it reflects the layout as it was when the finger
                // lifted.
                APIULDF.viewWidth = getWidth();
                APIULDF.viewHeight = getHeight();
                break;
        }
        // Recording never consumes the event; children still receive it through super.
        return super.dispatchTouchEvent(event);
    }
}
