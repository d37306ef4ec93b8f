/*
 * Finds a view id by its resource name in the host app's package; getIdentifier gives 0 when no
 * such id exists.
 */
package com.dorvazo.adsdk;

import android.content.Context;

/**
 * Looks resources up by name in the host's package.
 */
public class ResUtil {

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
