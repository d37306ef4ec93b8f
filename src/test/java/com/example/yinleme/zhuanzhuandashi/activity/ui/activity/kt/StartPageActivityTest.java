/*
 * Checks the start page under Robolectric against the stub server. The tests cover first-launch
 * consent and refusal, the setup that consent or a consented launch runs, imei caching, files
 * shared by other apps, banner clicks, and startup-ad routing that ends on MainActivity. Every
 * test starts from cleared SPUtils preferences, no ad_open.properties on the server, and an io
 * scheduler swapped for trampoline; tearDown undoes the scheduler and the file. launch adds the
 * launcher category to MAIN intents, sets the activity up and drains the main looper.
 * assertStarted pops the next started intent. count reads the server's received log, and tests
 * compare it before and after a step instead of using absolute numbers.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.App;
import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.MainActivity;
import com.example.yinleme.zhuanzhuandashi.bean.BannerBean;
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils;
import com.example.yinleme.zhuanzhuandashi.request.MyInterceptor;
import com.example.yinleme.zhuanzhuandashi.utils.CrashHandler;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServerSupport;

/**
 * The start page's jobs as Android starts it, against the stub server. The app's API calls run
 * on the test thread (Rx io scheduler = trampoline), so each answer is in before the next step.
 * Umeng and the WeChat SDK ship Java 7 class files without stack maps, which the JVM won't verify:
 * Robolectric's instrumentation rewrites them with frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.umeng", "com.tencent.mm"})
public class StartPageActivityTest {
    // These are prefixes of lines in the server's received log. count matches them with
    // startsWith, so anything after them on a line is ignored.
    private static final String PRIVACY_LOG = "actionlog channel=official type=隐私政策页";
    private static final String AD_PAGE_LOG = "actionlog channel=official type=广告页";
    // This is the same default store the app writes to, as the isXieYi assertions after a click
    // show.
    private final SPUtils sp = SPUtils.getInstance();

    @Before
    public void setUp() throws Exception {
        StubServerSupport.ensureStarted();
        // clear(true) commits at once, so every test starts like a fresh install with no consent,
        // VIP flag or cached imei.
        sp.clear(true);
        // Removes any startup-ad config an earlier test wrote, so only a test that writes one has
        // one.
        adOpen(null);
        // Requests subscribed on io now run on the calling thread, so their answers are handled
        // before launch or a click returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        // reset also removes the error handler that the app's setup installs, which
        // setupFillsIdsAndClients asserts is set.
        RxJavaPlugins.reset();
        adOpen(null);
    }

    @Test
    public void consentDialogThenSetupAndLaterLaunchesSkipIt() {
        StartPageActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        AlertDialog dialog = activity.getYinsiDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.dialog_yinsi_selecttext);
        assertTrue(text.getText().toString().contains("请您在使用本应用前仔细阅读并同意《服务条款》及《隐私政策》"));
        assertFalse(sp.getBoolean("isXieYi", false));
        // No client exists before consent, which shows that setup has not run yet.
        assertNull(App.getApp().client);

        // Clicking ok stores isXieYi, runs setup (which builds the client) and routes on, all
        // within the following idle.
        dialog.findViewById(R.id.dialog_yinsi_ok).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(sp.getBoolean("isXieYi", false));
        assertNotNull(App.getApp().client);
        assertStarted(activity, MainActivity.class);

        // The second launch reads the stored isXieYi, so no consent dialog is created at all and
        // the getter gives null.
        StartPageActivity later = launch(new Intent(Intent.ACTION_MAIN)).get();
        assertNull(later.getYinsiDialog());
        assertStarted(later, MainActivity.class);
    }

    @Test
    public void refuseShowsHintWhoseBackReturnsAndExitLeavesNoConsentAndPageLogsGoOnce() throws Exception {
        // Counts are taken before the launch because the received log keeps lines from earlier
        // steps.
        int privacyLogs = count(PRIVACY_LOG);
        int adPageLogs = count(AD_PAGE_LOG);
        StartPageActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        AlertDialog consent = activity.getYinsiDialog();
        assertEquals(privacyLogs + 1, count(PRIVACY_LOG));

        // Refusing opens the hint2 dialog over consent, and consent stays showing underneath.
        // Cancel on the hint closes only the hint.
        consent.findViewById(R.id.dialog_yinsi_nook).performClick();
        AlertDialog hint = activity.getHint2Dlg();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.dialog_hint2_cancel).performClick();
        assertFalse(hint.isShowing());
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.dialog_yinsi_nook).performClick();
        // Confirming the refusal closes consent and finishes the activity without storing isXieYi.
        // The ad-page log is sent here, exactly once.
        hint.findViewById(R.id.dialog_hint2_ok).performClick();
        idle();
        assertFalse(consent.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(sp.getBoolean("isXieYi", false));
        assertEquals(adPageLogs + 1, count(AD_PAGE_LOG));

        // the next launch asks again, but each page is logged once per install
        StartPageActivity again = launch(new Intent(Intent.ACTION_MAIN)).get();
        assertTrue(again.getYinsiDialog().isShowing());
        again.getYinsiDialog().findViewById(R.id.dialog_yinsi_ok).performClick();
        idle();
        // After consent on the second launch, both counts are still one above their starting
        // values, which checks the once-per-install rule.
        assertEquals(privacyLogs + 1, count(PRIVACY_LOG));
        assertEquals(adPageLogs + 1, count(AD_PAGE_LOG));
    }

    @Test
    public void policyTitlesOpenTheirTexts() {
        StartPageActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        TextView text = activity.getYinsiDialog().findViewById(R.id.dialog_yinsi_selecttext);
        Spanned spanned = (Spanned) text.getText();
        for (String title : new String[]{"服务条款", "隐私政策"}) {
            // The span is found by the title's position including its 《》 brackets. at + 6 spans
            // both brackets plus the four-character title; for example, 《服务条款》 is 6 characters
            // long.
            int at = spanned.toString().indexOf("《" + title + "》");
            // The first ClickableSpan in that range is invoked directly with the dialog's TextView
            // as the widget.
            spanned.getSpans(at, at + 6, ClickableSpan.class)[0].onClick(text);
            Intent started = assertStarted(activity, LookTextActivity.class);
            // 服务条款 opens LookTextActivity with the title 用户协议, while 隐私政策 opens it under its own
            // name.
            assertEquals(title.equals("服务条款") ? "用户协议" : "隐私政策", started.getStringExtra("title"));
        }
        // Opening a policy text leaves the consent dialog up.
        assertTrue(activity.getYinsiDialog().isShowing());
    }

    @Test
    public void setupFillsIdsAndClients() throws Exception {
        // Consent is already stored, so this launch goes straight into setup without a dialog.
        sp.put("isXieYi", true);
        // The ids and the uncaught-exception handler are reset first, so the values asserted below
        // can only come from this launch's setup.
        AdUtils.KAI_PING_ID = "";
        AdUtils.BANNER_ID2 = "";
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Setup is expected to make exactly one checkVideoOpen request, so the count is taken
        // before the launch.
        int checks = count("checkVideoOpen channel=official");
        launch(new Intent(Intent.ACTION_MAIN));

        assertEquals("10000033", AdUtils.KAI_PING_ID);
        assertEquals("10000035", AdUtils.BANNER_ID2);
        assertEquals("wx0000000000000000", App.wxId);
        assertEquals("100000000", App.qqId);
        assertNotNull(App.getApp().msgApi);
        // The app's MyInterceptor must be first in the built client's interceptor chain.
        assertTrue(App.getApp().client.interceptors().get(0) instanceof MyInterceptor);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertNotNull(RxJavaPlugins.getErrorHandler());
        assertTrue(App.APP_ZIP_PATH.endsWith("/hostapp/down/zip/"));
        assertEquals(checks + 1, count("checkVideoOpen channel=official"));
    }

    @Test
    public void imeiIsReadOnceAndCached() {
        sp.put("isXieYi", true);
        // READ_PHONE_STATE is not granted yet, so the launch cannot read a device id.
        launch(new Intent(Intent.ACTION_MAIN));
        // denied: nothing to cache, so the next launch reads again
        assertEquals("", App.getApp().imei);

        // After granting the permission and setting a device id, the next launch reads the id and
        // caches it under the imei key.
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) App.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("861234567890123");
        launch(new Intent(Intent.ACTION_MAIN));
        assertEquals("861234567890123", App.getApp().imei);

        // The device id is changed and the in-memory imei is cleared. The third launch still gives
        // the first id, which shows it comes from the stored imei and not from a new read.
        shadowOf(telephony).setDeviceId("869999999999999");
        App.getApp().imei = "";
        launch(new Intent(Intent.ACTION_MAIN));
        assertEquals("861234567890123", App.getApp().imei);
        assertEquals("861234567890123", sp.getString("imei"));
    }

    @Test
    public void filesFromOtherAppsOpenThePreview() {
        sp.put("isXieYi", true);
        StartPageActivity viewer = launch(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("file:///sdcard/Movies/clip.mp4"), "video/mp4")).get();
        Intent preview = assertStarted(viewer, VideoYuLanActivity.class);
        assertEquals("/sdcard/Movies/clip.mp4", preview.getStringExtra("path"));
        assertEquals("video", preview.getStringExtra("type"));
        assertTrue(preview.getBooleanExtra("third", false));

        Uri shared = Uri.parse("content://media/external/audio/media/7");
        // The content uri is given three bytes, so the copied file's length can be checked below.
        shadowOf(App.getApp().getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        StartPageActivity sender = launch(new Intent(Intent.ACTION_SEND).setType("audio/mpeg")
                .putExtra(Intent.EXTRA_STREAM, shared)).get();
        // A shared stream is not routed at once. The preview starts only after the main looper has
        // run for 1 s, and it points at a copied file of the registered 3 bytes.
        assertNull(shadowOf(sender).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        preview = assertStarted(sender, VideoYuLanActivity.class);
        assertEquals("audio", preview.getStringExtra("type"));
        assertEquals(3, new File(preview.getStringExtra("path")).length());
    }

    @Test
    public void vipGoesToMainWithoutAskingForAds() throws Exception {
        sp.put("isXieYi", true);
        // isVip is stored as the string "1", not as a boolean.
        sp.put("isVip", "1");
        int asked = count("getAdOpen ");
        // A VIP launch routes to MainActivity with isFenXiang false and empty path and password
        // extras. It makes no request whose log line starts with "getAdOpen ".
        Intent main = assertStarted(launch(new Intent(Intent.ACTION_MAIN)).get(), MainActivity.class);
        assertFalse(main.getBooleanExtra("isFenXiang", true));
        assertEquals("", main.getStringExtra("path"));
        assertEquals("", main.getStringExtra("password"));
        assertEquals(asked, count("getAdOpen "));
    }

    @Test
    public void normalStartupAdShowsTheSplashAdThenMain() throws Exception {
        sp.put("isXieYi", true);
        adOpen("android-startup-1=normal\n".getBytes("UTF-8"));
        StartPageActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        // When the slot is normal, the app stores true under the package name followed by the slot
        // key.
        assertTrue(sp.getBoolean("com.example.yinleme.zhuanzhuandashiandroid-startup-1", false));
        ViewGroup container = activity.findViewById(R.id.splash_container1);
        boolean shown = false;
        // the SDK may load on its own threads; its splash counts down on the main looper's clock
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shown |= container.getChildCount() > 0;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(shown);
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void startupAdThatIsNotNormalOrAFailedRequestGoesStraightToMain() throws Exception {
        sp.put("isXieYi", true);
        // Only android-startup-1 decides here. startup-2 being normal does not lead to a splash
        // while startup-1 is closed.
        adOpen("android-startup-2=normal\nandroid-startup-1=closed\n".getBytes("UTF-8"));
        int asked = count("getAdOpen type=android channel=official package=com.example.yinleme.zhuanzhuandashi");
        StartPageActivity closed = launch(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals(asked + 1, count("getAdOpen type=android channel=official package=com.example.yinleme.zhuanzhuandashi"));
        assertStarted(closed, MainActivity.class);

        // a config the server can't read (not UTF-8) makes it answer 500
        adOpen(new byte[]{(byte) 0xff, (byte) 0xfe, '='});
        // A failed config request also routes straight to MainActivity. It adds nothing to the
        // splash container and leaves the slot flag unset.
        StartPageActivity failed = launch(new Intent(Intent.ACTION_MAIN)).get();
        assertStarted(failed, MainActivity.class);
        assertEquals(0, ((ViewGroup) failed.findViewById(R.id.splash_container1)).getChildCount());
        assertFalse(sp.getBoolean("com.example.yinleme.zhuanzhuandashiandroid-startup-1", false));
    }

    @Test
    public void skipLabelRunsSetupOnlyWhileItReadsSkip() {
        StartPageActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        // The skip label starts as 跳过, and a click runs setup only while it reads exactly that.
        TextView skip = activity.findViewById(R.id.activity_start_page_in);
        assertEquals("跳过", skip.getText().toString());
        skip.setText("3");
        skip.performClick();
        // With a countdown number on the label, the click did nothing, so no client was built.
        assertNull(App.getApp().client);

        skip.setText("跳过");
        skip.performClick();
        idle();
        assertNotNull(App.getApp().client);
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void backIsIgnored() {
        StartPageActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        // Back neither finishes the activity nor closes the consent dialog.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(activity.getYinsiDialog().isShowing());
    }

    @Test
    public void destroyEmptiesTheAdContainer() {
        ActivityController<StartPageActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        ViewGroup half = controller.get().findViewById(R.id.splash_container_half_size);
        // A view added by hand shows that destroy empties the half-size container.
        half.addView(new View(controller.get()));
        // The controller has to pass through pause and stop before destroy.
        controller.pause().stop().destroy();
        assertEquals(0, half.getChildCount());
    }

    @Test
    public void anAdConfigAnswerArrivingAfterDestroyOpensNothing() {
        sp.put("isXieYi", true);
        // Only create runs, and destroy comes before the looper is idled. Anything create queued
        // on the main looper therefore runs after destroy, and none of it may start an activity.
        ActivityController<StartPageActivity> controller = Robolectric.buildActivity(StartPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
        controller.destroy();
        idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void bannerClickOpensItsPageOrElseContinuesStartup() {
        StartPageActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        // A banner with a url opens it as an ACTION_VIEW intent with no component, so
        // assertStarted gets a null target. The click also sets isCheckUrl.
        activity.setInforList(Collections.singletonList(new Gson().fromJson("{\"url\":\"https://example.com/a\"}", BannerBean.Data.class)));
        activity.OnBannerClick(0);
        Intent page = assertStarted(activity, null);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/a", page.getDataString());
        assertTrue(activity.isCheckUrl());

        // A banner without a url falls through to the normal startup, which ends on MainActivity
        // after the looper idles.
        activity.setInforList(Collections.singletonList(new BannerBean.Data()));
        activity.OnBannerClick(0);
        idle();
        assertStarted(activity, MainActivity.class);
    }

    private static ActivityController<StartPageActivity> launch(Intent intent) {
        // MAIN intents get the launcher category to match a home-screen launch. Other actions,
        // such as VIEW and SEND, are left as given.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // After setup, the main looper is drained so that posted work has run before the caller
        // asserts.
        ActivityController<StartPageActivity> controller = Robolectric.buildActivity(StartPageActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        // idle runs every task due at the current looper time without moving the clock forward.
        // Delayed work needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent assertStarted(StartPageActivity activity, Class<?> target) {
        // getNextStartedActivity removes the intent from the queue, so back-to-back calls see
        // successive starts, and a missing start fails the test.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // A null target skips the class check for implicit intents, whose getComponent would be
        // null.
        if (target != null) {
            assertEquals(target.getName(), started.getComponent().getClassName());
        }
        return started;
    }

    private static void adOpen(byte[] content) throws Exception {
        File file = new File(StubServerSupport.dir(), "ad_open.properties");
        // null deletes the file, and any bytes replace its whole content.
        if (content == null) {
            Files.deleteIfExists(file.toPath());
        } else {
            Files.write(file.toPath(), content);
        }
    }

    private static int count(String line) throws Exception {
        int n = 0;
        // received gives an empty list before the server has logged anything, so count then
        // returns 0.
        for (String received : StubServerSupport.received()) {
            if (received.startsWith(line)) {
                n++;
            }
        }
        return n;
    }
}
