/*
 * Lifecycle interface that AEo forwards to. ad0002 runs once after creation, and ad0003 to ad0008
 * mirror onBind, onUnbind, onStartCommand, onDestroy, onTrimMemory and onRebind. ad0005 may return
 * -100 to get the default start result.
 */
package com.dorvazo.adsdk.gd.pgo.info;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public interface SVSECE {
    /** 插件服务的类名 */
    String EXTRA_PLUGIN_SERVICE_CLASS_NAME = "com.sdk.extra.PSVECLASSNAME";

    void ad0002(Service proxyService, Intent intent);

    IBinder ad0003(Service proxyService, Intent intent);

    boolean ad0004(Service proxyService, Intent intent);

    int ad0005(Service proxyService, Intent intent, int flags, int startId);

    void ad0006(Service proxyService);

    void ad0007(Service proxyService);

    void ad0008(Service proxyService, Intent intent);
}
