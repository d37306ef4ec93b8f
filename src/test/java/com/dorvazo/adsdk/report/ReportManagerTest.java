/*
 * Checks ReportManager's reports as StubServerSupport's server records them: one line per request,
 * holding tag, app id and content. Each test sets a fresh app id, so its lines can be picked out
 * even though the server keeps lines from other tests. The second test also checks the per-code
 * throttle by moving a stored send time back in the preferences.
 */
package com.dorvazo.adsdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dorvazo.adsdk.plugin.loader.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubserver.StubServerSupport;

/**
 * ReportManager's form POSTs to the stub server's add_error, and the per-code throttle.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    private Context context;
    private String appId;

    @Before
    public void setUp() throws Exception {
        StubServerSupport.ensureStarted();
        context = RuntimeEnvironment.getApplication();
        appId = "b-report-" + UUID.randomUUID();
        // Reports carry AppConfig.appID as their appid, so a unique id isolates this test's lines.
        AppConfig.appID = appId;
    }

    @Test
    public void preRequestReportPostsTagAppIdAndEventJson() throws Exception {
        // as the facade sends it before a splash load
        ReportManager.getDefault().startReport(context, "10026_pre_sdk_splash_request", 0, "10026_pre_sdk_splash_request");

        // The part after "content=" is JSON, and its typeCode, message, package name and default
        // action are checked field by field.
        String line = linesWith(appId, 1).get(0);
        String prefix = "add_error tag=10026_pre_sdk_splash_request appid=" + appId + " content=";
        assertTrue(line, line.startsWith(prefix));
        JSONObject content = new JSONObject(line.substring(prefix.length()));
        assertEquals(0, content.getInt("typeCode"));
        assertEquals("10026_pre_sdk_splash_request", content.getString("message"));
        assertEquals(context.getPackageName(), content.getString("pkgName"));
        assertEquals(ReportAction.ACTION_DEFAULT, content.getString("action"));
    }

    @Test
    public void aCodeIsSentOncePerTwoHoursWhileTaggedAndOwnReportsAlwaysGo() throws Exception {
        // A random code from 200000 to 299999 keeps this test's throttle entry apart from codes
        // sent in other runs.
        int code = 200000 + (int) (Math.random() * 100000);
        // a fresh instance keeps its send times in this test's preferences
        ReportManager reports = new ReportManager();
        reports.startReport(context, code, "first");
        // Same code inside the window, so "again" must be held back, while "first" before it and
        // the tagged call after it are sent.
        reports.startReport(context, code, "again");
        reports.startReport(context, "own_tag", code, "tagged");
        reports.startReportForOwn(context, "own_stat");
        // Moving the code's stored send time back by 2 h plus 1 s, 7,201,000 ms, puts it past the
        // window, so "later" must be sent.
        context.getSharedPreferences("report_code_list_10026", Context.MODE_PRIVATE).edit()
                .putLong("" + code, System.currentTimeMillis() - 2 * 60 * 60 * 1000L - 1000).commit();
        reports.startReport(context, code, "later");

        // Four lines are expected: "first", the own_tag report, the own_stat report and "later".
        List<String> lines = linesWith(appId, 4);
        String all = String.join("\n", lines);
        assertEquals(4, lines.size());
        assertTrue(all, all.contains("\"message\":\"first\""));
        assertFalse(all, all.contains("\"message\":\"again\""));
        assertTrue(all, all.contains("tag=own_tag appid=" + appId));
        assertTrue(all, all.contains("\"message\":\"later\""));
        // The own report has a different form, with app_id, stat_name and a device JSON object.
        assertTrue(all, all.contains("app_id=" + appId) && all.contains("stat_name=own_stat") && all.contains("device={"));
    }

    /**
     * Waits, bounded, until the stub server has recorded n lines holding text, and returns them.
     * A report that is held back is never sent, so once n lines are there no other can follow.
     */
    private static List<String> linesWith(String text, int n) throws Exception {
        // 3000 polls of 10 ms bound the wait at about 30 seconds.
        for (int i = 0; i < 3000; i++) {
            List<String> lines = new ArrayList<>();
            for (String line : StubServerSupport.received()) {
                if (line.contains(text)) {
                    lines.add(line);
                }
            }
            if (lines.size() >= n) {
                return lines;
            }
            Thread.sleep(10);
        }
        fail("stub server did not record " + n + " lines with " + text);
        // Unreached, since fail throws AssertionError; the method still needs a return.
        return null;
    }
}
