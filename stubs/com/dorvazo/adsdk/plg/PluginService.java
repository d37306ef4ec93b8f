package com.dorvazo.adsdk.plg;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dorvazo.adsdk.gd.pgo.info.SVSECE;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;

/**
 * STAND-IN for a service of the downloaded ad plugin: AEo/Arfrts forward their lifecycle to the
 * SVSECE class named in the intent. This one does no work; it answers a bind with its own binder,
 * keeps the proxy's default start result and logs each call.
 */
public class PluginService implements SVSECE {

    static final String TAG = "PluginService";

    private final IBinder binder = new Binder();

    @Override
    public void ad0002(Service proxyService, Intent intent) {
        MagicPaint.i(TAG, "created in " + proxyService.getClass().getSimpleName());
    }

    @Override
    public IBinder ad0003(Service proxyService, Intent intent) {
        MagicPaint.i(TAG, "bind");
        return binder;
    }

    @Override
    public boolean ad0004(Service proxyService, Intent intent) {
        MagicPaint.i(TAG, "unbind");
        return false;
    }

    @Override
    public int ad0005(Service proxyService, Intent intent, int flags, int startId) {
        MagicPaint.i(TAG, "start " + startId);
        return -100;
    }

    @Override
    public void ad0006(Service proxyService) {
        MagicPaint.i(TAG, "destroy");
    }

    @Override
    public void ad0007(Service proxyService) {
        MagicPaint.i(TAG, "trim memory");
    }

    @Override
    public void ad0008(Service proxyService, Intent intent) {
        MagicPaint.i(TAG, "rebind");
    }
}
