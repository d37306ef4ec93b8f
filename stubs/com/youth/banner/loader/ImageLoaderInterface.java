package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the youth Banner 1.x library: makes and fills the view of one banner page.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
