package com.dorvazo.adsdk.plugin.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvazo.adsdk.core.config.PluginConfig;
import com.dorvazo.adsdk.core.request.Constants;
import com.dorvazo.adsdk.gd.LoadedAd;
import com.dorvazo.adsdk.plugin.loader.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServerSupport;

/**
 * S12: LoadedAd.update against the stub server, which hosts each test's plugin under a fresh app id.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTest {

    private static final byte[] JAR = "plugin classes".getBytes(StandardCharsets.UTF_8);

    private Context context;
    private final UpdateManager updateManager = UpdateManager.getDefault();

    @Before
    public void setUp() throws Exception {
        StubServerSupport.ensureStarted();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // UpdateManager is a process singleton: leave the base plugin as the current one.
        updateManager.saveLastPluginVersionCode(context, PluginConfig.getInstance().getSdkVersion());
    }

    @Test
    public void newerJarLandsInItsVersionDirectoryWith150() throws Exception {
        int version = updateManager.getLastPluginVersionCode(context) + 1;
        host(version, JAR, null);

        Object[] result = update();

        assertEquals(150, result[0]);
        File jar = (File) result[1];
        assertEquals(new File(PluginConfig.getInstance().getPluginJarDir(context, "" + version), "run_plg.jar"), jar);
        assertArrayEquals(JAR, Files.readAllBytes(jar.toPath()));
        assertEquals(version, updateManager.getLastPluginVersionCode(context));
    }

    @Test
    public void jarNotMatchingItsEntryGives110AndIsDeleted() throws Exception {
        int base = updateManager.getLastPluginVersionCode(context);
        String[] wrongEntries = {"md5=0123456789abcdef0123456789abcdef\n", "file_length=" + (JAR.length + 1) + "\n"};
        for (String entry : wrongEntries) {
            host(base + 1, JAR, entry);

            assertEquals(entry, 110, update()[0]);
            assertFalse(new File(PluginConfig.getInstance().getPluginJarDir(context, "" + (base + 1)), "run_plg.jar").exists());
            assertEquals(base, updateManager.getLastPluginVersionCode(context));
        }
    }

    @Test
    public void nothingNewerServerErrorAndNoServerGiveTheirCodes() throws Exception {
        String id = host(updateManager.getLastPluginVersionCode(context), JAR, null);
        assertEquals(-1, update()[0]);
        for (String line : StubServerSupport.received()) {
            assertFalse(line, line.startsWith("download " + id));
        }

        AppConfig.appID = ""; // the server refuses an empty sdk_id
        assertEquals(102, update()[0]);

        String baseUrl = Constants.BASE_URL;
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Constants.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/sdk/";
        socket.close();
        try {
            assertEquals(101, update()[0]);
        } finally {
            Constants.BASE_URL = baseUrl;
        }
    }

    @Test
    public void rollbackEntriesResetJarAndSoVersions() throws Exception {
        updateManager.saveLastPluginVersionCode(context, PluginConfig.getInstance().getSdkVersion() + 5);
        host(-1000, null, "update_now=1\n");
        assertEquals(-1, update()[0]);
        assertEquals(-1000, updateManager.getLastPluginVersionCode(context));

        File soDir = context.getDir("so_test", Context.MODE_PRIVATE);
        updateManager.saveSoDirInfo(context, soDir.getAbsolutePath(), 7);
        host(-1000, null, "download_type=1\n");
        assertEquals(-1, update()[0]);
        assertEquals(PluginConfig.getInstance().getSdkVersion(), updateManager.getSoVersion(context));
        assertEquals(soDir.getAbsolutePath(), updateManager.getPluginSoDir(context));
    }

    /**
     * Hosts a plugin jar (or, with no jar, a bare entry) at a version for a fresh app id, which
     * becomes the app's; update.properties lines override the entry's fields.
     */
    private String host(int version, byte[] jar, String properties) throws Exception {
        String id = "b-update-" + UUID.randomUUID();
        File dir = new File(StubServerSupport.dir(), "plugins/" + id + "/" + version);
        assertTrue(dir.mkdirs());
        if (jar != null) {
            Files.write(new File(dir, "run_plg.jar").toPath(), jar);
        }
        if (properties != null) {
            Files.write(new File(dir, "update.properties").toPath(), properties.getBytes(StandardCharsets.UTF_8));
        }
        AppConfig.appID = id;
        return id;
    }

    /**
     * Runs LoadedAd.update and waits, bounded, for the code and data its UCB gets.
     */
    private Object[] update() throws InterruptedException {
        final BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
        LoadedAd.update(context, new LoadedAd.UCB() {
            @Override
            public boolean clb(int step, Object data) {
                results.add(new Object[]{step, data});
                return true;
            }
        });
        Object[] result = results.poll(30, TimeUnit.SECONDS);
        assertNotNull("no update result", result);
        return result;
    }
}
