/*
 * Mutable holder for one tap's down and up coordinates, view size and timestamps.
 * BSADLAY.dispatchTouchEvent fills it in, and toString prints every field.
 */
package com.dorvazo.adsdk.gd.v;

public class ApiAdUrlDefine {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int viewWidth;
    public int viewHeight;
    /**
     * Wall-clock milliseconds, so eventEndTime minus eventStartTime gives the press duration, e.g.
     * 1200 - 1050 = 150 ms.
     */
    public long eventStartTime;
    public long eventEndTime;
    /**
     * BSADLAY never sets this field, so it stays null unless other code assigns it, and toString
     * then prints clickId='null'.
     */
    public String clickId;

    @Override
    public String toString() {
        return "ApiAdUrlDefine{" +
                "downX=" + downX +
                ", downY=" + downY +
                ", upX=" + upX +
                ", upY=" + upY +
                ", viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", eventStartTime=" + eventStartTime +
                ", eventEndTime=" + eventEndTime +
                ", clickId='" + clickId + '\'' +
                '}';
    }
}
