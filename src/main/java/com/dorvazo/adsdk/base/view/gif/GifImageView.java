/*
 * A plain ImageView subclass with only the constructor XML inflation needs; it adds no behaviour
 * of its own, GIF or otherwise.
 */
package com.dorvazo.adsdk.base.view.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for the app icon of reward ads; inflated from the reward layout.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
