/*
 * Gives facade subclasses one platform provider, fetched from LoaderManager.get() on each
 * getAdLoader call.
 */
package com.dorvazo.adsdk.facade;

import com.dorvazo.adsdk.adapter.LoaderManager;
import com.dorvazo.adsdk.platform.PlatformProvider;

/**
 * 定义一些公共的内容
 *
 * */
public abstract class MediationBase implements AdAcquireInf {

    @Override
    public PlatformProvider getAdLoader() {
        return LoaderManager.get();
    }
}
