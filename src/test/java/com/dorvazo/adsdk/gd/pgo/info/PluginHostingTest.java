/*
 * Tests plugin hosting. The proxy services AEo and Arfrts take the plugin service class named by
 * SVSECE.EXTRA_PLUGIN_SERVICE_CLASS_NAME and pass their lifecycle calls to it. The tests also
 * cover the download FileProvider's URIs and PluginLoader's rollback, which marks the last plugin
 * version as failed and loads again. setUp resets SDK state through SdkTestSupport before each
 * test so that singletons start fresh.
 */
package com.dorvazo.adsdk.gd.pgo.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.dorvazo.adsdk.core.config.PluginConfig;
import com.dorvazo.adsdk.gd.pgo.clot.PInf;
import com.dorvazo.adsdk.main.SdkTestSupport;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;
import com.dorvazo.adsdk.plugin.update.UpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

/**
 * the proxy services forward to the plugin service class named in the intent; the download
 * file provider; the plugin loader's rollback.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostingTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * An intent for the given proxy, carrying the plugin service class name it should forward to.
     */
    private static Intent intent(Context context, Class<? extends Service> proxy, String serviceClass) {
        return new Intent(context, proxy).putExtra(SVSECE.EXTRA_PLUGIN_SERVICE_CLASS_NAME, serviceClass);
    }

    @Test
    public void aeoForwardsTheLifecycleToThePluginServiceNamedInTheIntent() {
        Intent intent = intent(context, AEo.class, "com.dorvazo.adsdk.plg.PluginService");
        ServiceController<AEo> controller = Robolectric.buildService(AEo.class, intent).create();
        AEo service = controller.get();

        // onBind returns the plugin service's binder, and a second bind returns the same instance.
        IBinder binder = service.onBind(intent);
        assertNotNull(binder);
        assertSame(binder, service.onBind(intent));
        // -100 from the plugin service gives the default start result.
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
        // onUnbind passes on the plugin service's answer, false here.
        assertFalse(service.onUnbind(intent));
        controller.destroy();
    }

    @Test
    public void anUnknownServiceClassLeavesTheServiceDefaults() {
        // A class name that does not resolve leaves the Service defaults: no binder, and
        // START_STICKY.
        Intent intent = intent(context, Arfrts.class, "com.dorvazo.adsdk.plg.Missing");
        Arfrts service = Robolectric.buildService(Arfrts.class, intent).create().get();

        assertNull(service.onBind(intent));
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
    }

    @Test
    public void downloadProviderSharesTheAppFiles() {
        File apk = new File(context.getFilesDir(), "hby/app.apk");

        // The authority is the package name plus .hbyfileprovider, and a file under getFilesDir
        // maps to the hby_files path.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".hbyfileprovider", apk);

        assertEquals("content://" + context.getPackageName() + ".hbyfileprovider/hby_files/hby/app.apk", uri.toString());
    }

    @Test
    public void rollbackRecordsTheFailedVersionAndLoadsThePluginAgain() {
        UpdateManager updateManager = UpdateManager.getDefault();
        // A version above the SDK's own, saved as the last plugin version, is what rollback
        // records as failed.
        int version = PluginConfig.getInstance().getSdkVersion() + 7;
        updateManager.saveLastPluginVersionCode(context, version);
        PluginLoader loader = PluginLoader.getInstance(context);
        // The first load is kept to show that rollback produces a different PInf.
        PInf first = loader.ldplg();
        try {
            loader.autoRollbackPlugin();

            assertEquals(version, updateManager.getErrorPluginVersion(context));
            assertNotSame(first, loader.ldplg());
        } finally {
            // Clears the failed mark and resets the saved version to the SDK's own, so later tests
            // load normally.
            updateManager.setErrorPluginVersion(context, 0);
            updateManager.saveLastPluginVersionCode(context, PluginConfig.getInstance().getSdkVersion());
        }
    }
}
