/*
 * Checks LoadedAd.update, which fetches the plugin entries for the current app id, downloads newer
 * jar or .so files, verifies them and reports one code and one data value per entry to a UCB
 * callback. Each test hosts files under StubServerSupport's directory at plugins/<app
 * id>/<version>, optionally with update.properties lines, and sets AppConfig.appID to that id so
 * the next update sees only them. Results pass through a blocking queue with a bounded wait.
 * UpdateManager's saved versions persist between tests, so tearDown always puts the jar version
 * back to the SDK version.
 */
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
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServerSupport;

/**
 * LoadedAd.update against the stub server, which hosts each test's plugin under a fresh app id.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTest {

    /**
     * Fixed contents let the tests compare downloaded bytes exactly; JAR is 14 bytes, which the
     * length check below builds on.
     */
    private static final byte[] JAR = "plugin classes".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SO = "native part".getBytes(StandardCharsets.UTF_8);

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
        // One above the stored version counts as newer, so the jar must be downloaded and recorded
        // under version+1.
        int version = updateManager.getLastPluginVersionCode(context) + 1;
        host(version, JAR, null);

        // result[0] is the callback code and result[1] the downloaded File.
        Object[] result = update();

        assertEquals(150, result[0]);
        File jar = (File) result[1];
        // The jar must land as run_plg.jar in the directory getPluginJarDir gives for the version
        // as a string, and the stored version must move up to it.
        assertEquals(new File(PluginConfig.getInstance().getPluginJarDir(context, "" + version), "run_plg.jar"), jar);
        assertArrayEquals(JAR, Files.readAllBytes(jar.toPath()));
        assertEquals(version, updateManager.getLastPluginVersionCode(context));
    }

    @Test
    public void jarNotMatchingItsEntryGives110AndIsDeleted() throws Exception {
        int base = updateManager.getLastPluginVersionCode(context);
        // Each entry overrides one field, either with a wrong md5 or with a length one more than
        // the jar (15 instead of 14 bytes), and either one must reject the download.
        String[] wrongEntries = {"md5=0123456789abcdef0123456789abcdef\n", "file_length=" + (JAR.length + 1) + "\n"};
        for (String entry : wrongEntries) {
            // Each pass hosts under a fresh app id at base+1, so the two entries never share a
            // directory.
            host(base + 1, JAR, entry);

            // The entry text is the assertion message, so a failure shows which one broke; a
            // rejected jar must be deleted and the stored version left at base.
            assertEquals(entry, 110, update()[0]);
            assertFalse(new File(PluginConfig.getInstance().getPluginJarDir(context, "" + (base + 1)), "run_plg.jar").exists());
            assertEquals(base, updateManager.getLastPluginVersionCode(context));
        }
    }

    @Test
    public void nothingNewerServerErrorAndNoServerGiveTheirCodes() throws Exception {
        // Hosting at exactly the stored version is not newer, so the result must be -1 and no
        // download request for this id may reach the server.
        String id = host(updateManager.getLastPluginVersionCode(context), JAR, null);
        assertEquals(-1, update()[0]);
        for (String line : StubServerSupport.received()) {
            assertFalse(line, line.startsWith("download " + id));
        }

        AppConfig.appID = ""; // the server refuses an empty sdk_id
        assertEquals(102, update()[0]);

        String baseUrl = Constants.BASE_URL;
        // Binding port 0 on loopback takes a free port, and closing it straight away leaves a port
        // nothing listens on, so the update cannot connect and must report 101.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Constants.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/sdk/";
        socket.close();
        try {
            assertEquals(101, update()[0]);
        } finally {
            // BASE_URL is static, so it is restored even if the assertion fails; otherwise later
            // tests would use the closed port.
            Constants.BASE_URL = baseUrl;
        }
    }

    @Test
    public void rollbackEntriesResetJarAndSoVersions() throws Exception {
        // The stored jar version starts five above the SDK version so the change below is visible.
        updateManager.saveLastPluginVersionCode(context, PluginConfig.getInstance().getSdkVersion() + 5);
        // This entry at version -1000 has no jar; with update_now=1 the result is still -1, but
        // the stored version must become -1000.
        host(-1000, null, "update_now=1\n");
        assertEquals(-1, update()[0]);
        assertEquals(-1000, updateManager.getLastPluginVersionCode(context));

        File soDir = context.getDir("so_test", Context.MODE_PRIVATE);
        // The .so directory is saved with .so version 7; with download_type=1 the version must
        // fall back to the SDK version while the directory stays as saved.
        updateManager.saveSoDirInfo(context, soDir.getAbsolutePath(), 7);
        host(-1000, null, "download_type=1\n");
        assertEquals(-1, update()[0]);
        assertEquals(PluginConfig.getInstance().getSdkVersion(), updateManager.getSoVersion(context));
        assertEquals(soDir.getAbsolutePath(), updateManager.getPluginSoDir(context));
    }

    @Test
    public void soEntryLandsBesideTheCurrentJarAndAnAlteredSoIsRefused() throws Exception {
        File soBase = context.getDir("so_base", Context.MODE_PRIVATE);
        // The .so base is saved with the SDK version as its .so version, so 20000 counts as newer.
        updateManager.saveSoDirInfo(context, soBase.getAbsolutePath(), PluginConfig.getInstance().getSdkVersion());
        int jarVersion = updateManager.getLastPluginVersionCode(context);
        // The jar is hosted at the current version, so its entry must give -1 while the .so entry
        // gives 150; the two arrive in either order, hence the sort by code.
        String id = host(jarVersion, JAR, null);
        hostSo(id, 20000, null); // listed first, an entry with no sdk_version

        Object[][] results = update(2);
        Arrays.sort(results, (a, b) -> Integer.compare((Integer) a[0], (Integer) b[0]));
        assertEquals(-1, results[0][0]);
        assertEquals(150, results[1][0]);
        // The .so must land in a subdirectory named after its version under the saved base, and
        // that subdirectory becomes the saved .so dir.
        File so = new File(soBase, "20000/libaddlscc.so");
        assertEquals(so, results[1][1]);
        assertArrayEquals(SO, Files.readAllBytes(so.toPath()));
        assertEquals(20000, updateManager.getSoVersion(context));
        assertEquals(so.getParent(), updateManager.getPluginSoDir(context));
        // Nothing may be fetched from the jar's version directory, since that version was not
        // newer.
        for (String line : StubServerSupport.received()) {
            assertFalse(line, line.startsWith("download " + id + "/" + jarVersion + "/"));
        }

        // A second app id hosts 20001 with a wrong md5; the result must be 115, the file must be
        // removed and the .so version must stay 20000.
        hostSo("b-update-" + UUID.randomUUID(), 20001, "md5=0123456789abcdef0123456789abcdef\n");
        assertEquals(115, update()[0]);
        assertFalse(new File(soBase, "20001/libaddlscc.so").exists());
        assertEquals(20000, updateManager.getSoVersion(context));
    }

    @Test
    public void anUpdateWithoutAppIdAndADownloadOntoAnExistingFileStillCallBack() throws Exception {
        // With no app id, update must still call back, with 106.
        AppConfig.appID = null;
        assertEquals(106, update()[0]);

        String id = host(1, JAR, null);
        File dir = context.getDir("downloads", Context.MODE_PRIVATE);
        File existing = new File(dir, "run_plg.jar");
        // The target file already exists, with the same bytes, before downLoad runs.
        Files.write(existing.toPath(), JAR);
        final BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
        // Downloading onto that existing file must still call back once, with code 1 and the
        // existing File.
        updateManager.downLoad(Constants.BASE_URL + "download/" + id + "/1/run_plg.jar", dir, "run_plg.jar",
                (code, data) -> results.add(new Object[]{code, data}));
        Object[] result = results.poll(30, TimeUnit.SECONDS);
        assertNotNull("no download result", result);
        assertEquals(1, result[0]);
        assertEquals(existing, result[1]);
    }

    /**
     * Hosts a .so (the plugin's native part) at a so version for an app id, which becomes the app's.
     */
    private void hostSo(String id, int version, String properties) throws Exception {
        File dir = new File(StubServerSupport.dir(), "plugins/" + id + "/" + version);
        // mkdirs returns false if the directory already exists, so a reused id or version fails
        // here.
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "libaddlscc.so").toPath(), SO);
        if (properties != null) {
            Files.write(new File(dir, "update.properties").toPath(), properties.getBytes(StandardCharsets.UTF_8));
        }
        AppConfig.appID = id;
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
        // Setting the app id last makes the next update read this id's entries.
        AppConfig.appID = id;
        return id;
    }

    /**
     * Runs LoadedAd.update and waits, bounded, for the codes and data its UCB gets, one per entry.
     */
    private Object[] update() throws InterruptedException {
        return update(1)[0];
    }

    private Object[][] update(int count) throws InterruptedException {
        final BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
        // The callback only queues the step and data and returns true, so the results are read and
        // asserted on the test thread.
        LoadedAd.update(context, new LoadedAd.UCB() {
            @Override
            public boolean clb(int step, Object data) {
                results.add(new Object[]{step, data});
                return true;
            }
        });
        Object[][] got = new Object[count][];
        for (int i = 0; i < count; i++) {
            // Each poll waits at most 30 seconds, so a missing callback fails with a message
            // instead of hanging.
            got[i] = results.poll(30, TimeUnit.SECONDS);
            assertNotNull("no update result", got[i]);
        }
        return got;
    }
}
