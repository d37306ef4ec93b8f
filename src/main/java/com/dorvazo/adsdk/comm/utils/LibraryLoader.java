/*
 * Two ways to load a native library by its base name. SYSTEM_LOADER uses System.loadLibrary, which
 * searches the app's own library path. REF_LOADER builds the platform file name with
 * System.mapLibraryName inside PluginConfig's plugin library folder and loads that exact path.
 * Both catch Throwable, so an UnsatisfiedLinkError or any other error becomes false instead of a
 * crash.
 */
package com.dorvazo.adsdk.comm.utils;

import android.content.Context;

import com.dorvazo.adsdk.core.config.PluginConfig;

import java.io.File;

/**
 * 本地库加载器: SYSTEM_LOADER 从应用的库目录加载, REF_LOADER 从插件的 so 目录加载;
 * 库不存在或加载失败时返回 false
 */
public interface LibraryLoader {

    boolean load(Context context, String libName);

    LibraryLoader SYSTEM_LOADER = new LibraryLoader() {
        @Override
        public boolean load(Context context, String libName) {
            try {
                System.loadLibrary(libName);
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    };

    LibraryLoader REF_LOADER = new LibraryLoader() {
        @Override
        public boolean load(Context context, String libName) {
            try {
                File soDir = PluginConfig.getInstance().getPluginSoDir(context);
                if (soDir == null) {
                    return false;
                }
                // On Android the base name ads, for example, becomes libads.so inside that folder.
                File lib = new File(soDir, System.mapLibraryName(libName));
                if (!lib.exists()) {
                    return false;
                }
                System.load(lib.getAbsolutePath());
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    };
}
