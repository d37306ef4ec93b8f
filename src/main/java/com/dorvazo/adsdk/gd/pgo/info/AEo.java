/*
 * Runs as an Android service that forwards its lifecycle calls to an SVSECE object built from
 * plugin code. The first onBind, onStartCommand or onUnbind call creates that object through
 * getImpl, and it is then cached. onDestroy, onRebind and onTrimMemory forward only once the
 * object exists. Failures fall back to the base Service behaviour.
 */
package com.dorvazo.adsdk.gd.pgo.info;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorvazo.adsdk.gd.printlog.MagicPaint;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;

public class AEo extends Service {
    private static final String TAG = "AEo";
    private static final int FROM_ON_BIND = 1;
    private static final int FROM_ON_START_COMMAND = 2;
    private static final int FROM_ON_UNBIND = 3;
    private static final int FROM_ON_DESTROY = 4;
    
    private SVSECE svseceImpl;

    @Override
    public IBinder onBind(Intent intent) {
        try {
            // A null result from getImpl makes this call throw, and the catch then returns a null
            // binder.
            return getImpl(intent, FROM_ON_BIND).ad0003(this, intent);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (svseceImpl != null){
            svseceImpl.ad0006(this);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        if (svseceImpl != null) {
            svseceImpl.ad0008(this, intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result;
        try {
            result = getImpl(intent, FROM_ON_START_COMMAND).ad0005(this, intent, flags, startId);
            // A result of -100 from the plugin asks for the base Service's default return value
            // instead.
            if (result == -100) {
                result = super.onStartCommand(intent, flags, startId);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // This also covers a null intent before the object exists, and a missing plugin
            // object, since both throw before ad0005 runs.
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (svseceImpl != null) {
            svseceImpl.ad0007(this);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            return getImpl(intent, FROM_ON_UNBIND).ad0004(this, intent);
        } catch (Exception e) {
            e.printStackTrace();
            return super.onUnbind(intent);
        }
    }

    public SVSECE getImpl(Intent intent, int from) throws Exception {
        // Once the cached instance exists it is reused, so the class-name extra matters only until
        // the first successful creation.
        if (svseceImpl != null) {
            return svseceImpl;
        }
        String className = intent.getStringExtra(SVSECE.EXTRA_PLUGIN_SERVICE_CLASS_NAME);
        PluginLoader pluginLoader = PluginLoader.getInstance(this);
        boolean isReady = pluginLoader.isReady();
        MagicPaint.i(TAG, "pl nm = " + className + " , isReady = " + isReady);
        // When the plugin loader is not ready, nothing is created and null is returned, and the
        // callers' catch blocks handle that.
        if(isReady) {
            try {
                Object pluginService = PluginLoader.getICltCore().loadClassFromClassLoader(pluginLoader.getClassLoader(), className);
                if (pluginService != null) {
                    svseceImpl = (SVSECE) pluginService;
                } else {
                    MagicPaint.i(TAG, "obj not found");
                    throw new Exception("create impl exception!");
                }
            } catch (Exception e) {
                MagicPaint.i(TAG, "getImpl exception = " + e.getMessage());
            }
            if (svseceImpl != null) {
                // ad0002 runs once, right after creation and before the lifecycle call that
                // triggered it.
                svseceImpl.ad0002(this, intent);
            }
            MagicPaint.i(TAG, " getImpl execute success");
        }
        MagicPaint.i(TAG, "getImpl ad001 end");
        return svseceImpl;
    }
}
