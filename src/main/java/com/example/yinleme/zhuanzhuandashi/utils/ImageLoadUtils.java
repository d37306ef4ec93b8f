/*
 * Sets the placeholder first, then replaces it with a drawable id or a decoded file. An unreadable
 * file, or any other path type, leaves the placeholder showing.
 */
package com.example.yinleme.zhuanzhuandashi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows an image (a drawable id or a local file) with a placeholder that also stands when it can't be read.
 */
public class ImageLoadUtils {
    public static void loadImage(Object path, ImageView imageView, int placeholder) {
        imageView.setImageResource(placeholder);
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else if (path instanceof String) {
            // Decodes at full size on the calling thread; the result is null when the file can't
            // be read.
            Bitmap bitmap = BitmapFactory.decodeFile((String) path);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
