/*
 * Contract that inflates an ad view from a layout id and then fills it with data of type T.
 */
package com.dorvazo.adsdk.gd;

import android.content.Context;
import android.view.View;

public interface NativeAdRender<T> {
    View createView(Context context, int layoutId);
    void renderAdView(View view, T data);
}
