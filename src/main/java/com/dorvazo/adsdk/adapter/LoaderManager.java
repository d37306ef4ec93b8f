/*
 * Keeps three platform adapters in a fixed list order: primary, tertiary, then secondary.
 * isOKPlatFrom filters a single loader, returning it only when isUsing is true and its verify code
 * is 300, and returning null otherwise. A shared instance is created lazily through get().
 */
package com.dorvazo.adsdk.adapter;

import com.dorvazo.adsdk.platform.AdPlatform;
import com.dorvazo.adsdk.platform.PlatformProvider;

import java.util.ArrayList;
import java.util.List;

public class LoaderManager implements PlatformProvider {
    /**
     * Volatile so that the double-checked locking in get() hands other threads a fully constructed
     * instance.
     */
    private static volatile LoaderManager holder;

    @Override
    public List<AdPlatform> getLoader() {
        if(loaders == null) loaders = new ArrayList<>();
        return loaders;
    }

    @Override
    public AdPlatform isOKPlatFrom(AdPlatform loader) {
        if (loader.isUsing() && AdVerifyCodes.isVerify(loader.isVerify())){
            return loader;
        }
        return null;
    }

    private List<AdPlatform> loaders;

    public static LoaderManager get(){
        if (holder == null){
            synchronized (LoaderManager.class){
                if (holder == null){
                    holder = new LoaderManager();
                }
            }
        }
        return holder;
    }

    public LoaderManager(){
        loaders = new ArrayList<>();
        loaders.clear();
        loaders.add(new PrimaryAdLoader());
        loaders.add(new TertiaryAdLoader());
        loaders.add(new SecondaryAdLoader());
    }

}
