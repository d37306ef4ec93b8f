/*
 * Declares static native entry points that are backed by one native library, and loads that
 * library through init. Callers should check isReady before any nad method, because calling a
 * native method whose library never loaded fails at run time.
 */
package com.dorvazo.adsdk.gd.pgo.clot;

import android.content.Context;
import android.util.Log;

import com.dorvazo.adsdk.comm.utils.LibraryLoader;

/**
 * 类名： ClotCORE
 * 描述： 本地库 wwadc 的接口声明
 * 先用系统加载器加载本地库，失败后再用反射加载器加载，任一成功即初始化完成。
 */
public class ClotCORE{

    static final String TAG = "CLTCORE";

    static final String LIB_NAME = "wwadc";

    /**
     * Only init sets this, so it stays false until init runs, and each later init call overwrites
     * it with the latest result.
     */
    static boolean isReady;

    public native static int nad0001();

    public native static Object[] nad0002(Object nLs, Object aeEe,
        Object seInCt, Object dRaw, Object cnp,
        boolean reCe);

    public native static Object nad0003(Object seInCt, Object lp);

    public native static Object nad0004(Object seInCt, Object NVD);

    public native static Object nad0005(Object seInCt, Object ctr);

    public native static Object nad0006(Object seInCt);

    public native static Object nad0007(Object ctr);

    public static boolean init(final Context context) {
        boolean loaded = LibraryLoader.SYSTEM_LOADER.load(context, LIB_NAME);
        Log.i(TAG, "SYSLDER LR = " + loaded);
        if(!loaded) {
            loaded = LibraryLoader.REF_LOADER.load(context, LIB_NAME);
            Log.i(TAG, "REFLDER LR = " + loaded);
        }
        isReady = loaded;
        return loaded;
    }

    public static boolean isReady() {
        return isReady;
    }
}
