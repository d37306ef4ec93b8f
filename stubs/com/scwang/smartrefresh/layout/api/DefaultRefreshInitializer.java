package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Stand-in for SmartRefreshLayout 1.x: settings applied to every new refresh layout.
 */
public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
