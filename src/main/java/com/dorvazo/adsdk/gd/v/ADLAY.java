/*
 * FrameLayout that forwards window visibility, attach, detach and pre-draw events to one
 * ADLAYSTLSN listener. It logs the three lifecycle events through MagicPaint. The listener is
 * never null because it starts as EMPTY and setVslsapi maps null back to EMPTY, so callbacks run
 * without null checks. BSADLAY records the touch data.
 */
package com.dorvazo.adsdk.gd.v;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dorvazo.adsdk.gd.printlog.MagicPaint;

/**
 * 屏幕可视监听处理
 * 生命周期监听
 */
public class ADLAY extends BSADLAY {
    static final String TAG = "ADLAY";
    ADLAYSTLSN vslsapi;

    public ADLAY(Context context) {
        this(context, null);
    }

    public ADLAY(Context context, AttributeSet attrs) {
        super(context, attrs);
        vslsapi = ADLAYSTLSN.EMPTY;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // This runs before super.dispatchDraw, so the listener receives the canvas before the
        // children draw onto it.
        vslsapi.ad00004(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Any value other than VISIBLE, GONE included, is logged as INVISIBLE.
        MagicPaint.i(TAG, "ONWDVBTCG enter,visibility = " + (visibility == View.VISIBLE ? "VISIBLE" : "INVISIBLE"));
        vslsapi.ad00001(visibility);
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        MagicPaint.i(TAG, "ONACDTOWD enter");
        vslsapi.ad00002();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        MagicPaint.i(TAG, "ONDCFMWD enter");
        vslsapi.ad00003();
        super.onDetachedFromWindow();
    }

    public void setVslsapi(ADLAYSTLSN vslsapi) {
        // Mapping null to EMPTY keeps the non-null invariant that every callback above relies on.
        this.vslsapi = vslsapi == null ? ADLAYSTLSN.EMPTY : vslsapi;
    }
}
