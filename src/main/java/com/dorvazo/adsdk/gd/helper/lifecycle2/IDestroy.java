/*
 * Teardown contract, with isRecycled to ask whether the object is already recycled.
 */
package com.dorvazo.adsdk.gd.helper.lifecycle2;

/**
 * 已加载的广告、广告视图和原生数据共用的销毁回收接口
 */
public interface IDestroy {

    void onDestroy();

    boolean isRecycled();

    boolean recycle();
}
