package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served in its 1.x form): a refresh layout as its
 * initializer sees it.
 */
public interface RefreshLayout {
    ViewGroup getLayout();
}
