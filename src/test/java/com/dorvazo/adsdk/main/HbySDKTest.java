/*
 * Drives the SDK through HbySDK as a host app would, under Robolectric, and checks the exact order
 * of callbacks that one Recorder collects. Each test starts from SdkTestSupport.reset() and a
 * freshly set-up Activity, so the configuration, plugin loader and loader manager are rebuilt for
 * every test. Most tests then call init, which drops the init callback so only the ad's own events
 * are compared. Ads are requested through an AdBuilder, and the main looper is drained or advanced
 * by a fixed time so timed callbacks fire. The carrier handed to onAdLoaded is then used to show
 * the ad, and tests that report to the network poll StubServerSupport's recorded lines.
 */
package com.dorvazo.adsdk.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvazo.adsdk.R;
import com.dorvazo.adsdk.RewardVideoView;
import com.dorvazo.adsdk.act.BActivity;
import com.dorvazo.adsdk.act.CA;
import com.dorvazo.adsdk.adapter.LoaderManager;
import com.dorvazo.adsdk.adapter.PrimaryAdLoader;
import com.dorvazo.adsdk.adapter.SecondaryAdLoader;
import com.dorvazo.adsdk.adapter.TertiaryAdLoader;
import com.dorvazo.adsdk.extra.ConvertRewardListener;
import com.dorvazo.adsdk.extra.NativeAdData;
import com.dorvazo.adsdk.extra.dl.ist.AdInstallAppConfirmListener;
import com.dorvazo.adsdk.gd.LoadedAd;
import com.dorvazo.adsdk.gd.VideoSettings;
import com.dorvazo.adsdk.gd.exception.SdkRuntimeException;
import com.dorvazo.adsdk.gd.pgo.clot.PInf;
import com.dorvazo.adsdk.gd.pgo.clot.PInfIM;
import com.dorvazo.adsdk.gd.privacy.BeiziPrivacyManager;
import com.dorvazo.adsdk.listener.BannerListener;
import com.dorvazo.adsdk.main.SdkTestSupport.Recorder;
import com.dorvazo.adsdk.platform.AdPlatform;
import com.dorvazo.adsdk.plugin.loader.AppConfig;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import stubserver.StubServerSupport;

/**
 * The SDK's public calls through HbySDK, as the host app makes them, with the plugin
 * stand-in that PluginLoader loads.
 */
@RunWith(RobolectricTestRunner.class)
public class HbySDKTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * Recorder; assertions compare its whole event list, so any extra or reordered callback fails
     * them.
     */
    private final Recorder rec = new Recorder();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so no singleton left by an earlier test is seen by
        // this test's first HbySDK call.
        SdkTestSupport.reset();
        // setup() takes the activity through create, start and resume, so it can start other
        // activities and host dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void init(String appId) {
        HbySDK.init(activity, appId, rec);
        // Drops the "success" from init so later assertions list only the ad's own events.
        rec.events.clear();
    }

    private HbySDK.AdBuilder ad(String slotId) {
        return new HbySDK.AdBuilder(activity).setSlotId(slotId);
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper without moving the clock; countdown
        // ticks and other delayed work need idleFor instead.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        // Only messages logged under the "HbySDK" tag count, and a substring match on the message
        // is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HbySDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> list(String... events) {
        return Arrays.asList(events);
    }

    @Test
    public void firstConfigurationWinsAndSwitchesTheLog() {
        HbySdkConfiguration debug = new HbySdkConfiguration.Builder().setDebug(true).build();
        HbySDK.initAdConfig(debug);
        // This second, non-debug configuration must be ignored: getAdConfig still returns the
        // first object, whose debug flag is what produced the log line checked below.
        HbySDK.initAdConfig(new HbySdkConfiguration.Builder().build());

        assertSame(debug, HbySDK.getAdConfig());
        assertTrue(logged("initAdConfig:"));
    }

    @Test
    public void withoutConfigurationTheDefaultIsInstalledWithTheLogOff() {
        // With no initAdConfig call, getAdConfig must install a default with debug off and return
        // that same object on later calls, and no initAdConfig line may be logged.
        HbySdkConfiguration config = HbySDK.getAdConfig();

        assertNotNull(config);
        assertFalse(config.ismIsDebug());
        assertSame(config, HbySDK.getAdConfig());
        assertFalse(logged("initAdConfig:"));
    }

    @Test
    public void initStoresTheAppIdRegistersPrivacyAndInitialisesThePlugin() throws Exception {
        // The controller answers false for device info and true for MAC address; the assertions
        // below expect these to reach the privacy controller as phone use disabled and MAC address
        // enabled.
        HbySDK.initAdConfig(new HbySdkConfiguration.Builder().setCustomController(new HbyCustomController() {
            @Override
            public boolean hbyCanUseDeviceInfo() {
                return false;
            }

            @Override
            public boolean hbyCanUseMacAddress() {
                return true;
            }
        }).build());

        // Called directly rather than through init() so the success callback stays in rec.events.
        HbySDK.init(activity, "app-init", rec);

        assertEquals(list("success"), rec.events);
        assertEquals("app-init", AppConfig.appID);
        // The app id must also be persisted in the "ww_config" preferences under "ww_app_id", not
        // only in AppConfig's static field.
        assertEquals("app-init", activity.getSharedPreferences("ww_config", Context.MODE_PRIVATE).getString("ww_app_id", null));
        assertFalse(BeiziPrivacyManager.getInstance().getPrivacyController().isCanUsePhoneEnabled());
        assertTrue(BeiziPrivacyManager.getInstance().getPrivacyController().isMacAddressEnabled());
        PluginLoader loader = PluginLoader.getInstance(activity);
        // The class-name check shows which plugin class was loaded, and the PInfIM fields read
        // below show that init passed on both the activity and the configuration. PInfIM is given
        // because getDeclaredField only finds fields on the class that declares them.
        PInf plugin = loader.ldplg();
        assertEquals("com.dorvazo.adsdk.plg.AdPlugin", plugin.getClass().getName());
        assertTrue(loader.isReady());
        assertSame(activity, SdkTestSupport.field(plugin, PInfIM.class, "initContext"));
        assertNotNull(SdkTestSupport.field(plugin, PInfIM.class, "initSdkConfiguration"));
    }

    @Test
    public void initFailureIsReportedOnceAsMinus1000() {
        // A null context makes init fail; the listener must see exactly one onFailed with code
        // -1000 and no success.
        HbySDK.init(null, "app-fail", rec);

        assertEquals(list("failed:-1000"), rec.events);
    }

    @Test
    public void onlyTheLoaderReportingCode3IsChosen() {
        List<AdPlatform> chosen = new ArrayList<>();
        // isOKPlatFrom returns non-null for a platform it accepts; of the three loaders the
        // manager holds, only PrimaryAdLoader may be accepted.
        for (AdPlatform platform : LoaderManager.get().getLoader()) {
            if (LoaderManager.get().isOKPlatFrom(platform) != null) {
                chosen.add(platform);
            }
        }

        assertEquals(3, LoaderManager.get().getLoader().size());
        assertEquals(1, chosen.size());
        assertTrue(chosen.get(0) instanceof PrimaryAdLoader);
    }

    @Test
    public void theOtherLoadersAlsoInitialiseThePluginWithTheirConfiguration() throws Exception {
        for (AdPlatform loader : new AdPlatform[]{new SecondaryAdLoader(), new TertiaryAdLoader()}) {
            // Reset for each loader so each one initialises a fresh PluginLoader instead of
            // finding the previous one's configuration; rec is not reset, so both successes
            // accumulate.
            SdkTestSupport.reset();
            loader.setInitListener(rec);
            loader.init(activity, new HbySdkConfiguration.Builder().build());
            assertNotNull(SdkTestSupport.field(PluginLoader.getInstance(activity).ldplg(), PInfIM.class, "initSdkConfiguration"));
        }
        assertEquals(list("success", "success"), rec.events);
    }

    @Test
    public void aCopiedRequestKeepsItsDialogSkipPlacementAndDataOnlyFlag() {
        Dialog dialog = new Dialog(activity);
        View skip = new View(activity);
        FrameLayout.LayoutParams placement = new FrameLayout.LayoutParams(40, 20);
        LoadedAd request = new LoadedAd.Builder(dialog).setCodeId("slot-copy").setAppId("app-copy")
                .setSkipContainer(skip, placement).setOnlyLoadData(true).build();

        // Builder(request) copies an existing request; assertSame checks that the dialog, skip
        // view and layout params are carried over as the same objects.
        LoadedAd copy = new LoadedAd.Builder(request).build();

        assertSame(dialog, copy.getDialog());
        assertSame(skip, copy.getSkipContainer());
        assertSame(placement, copy.getSkipContainerLayoutParams());
        assertTrue(copy.isOnlyLoadData());
    }

    @Test
    public void splashShowsInTheContainerTicksEachSecondAndDismisses() throws Exception {
        // A random app id makes the report line unique to this test, because the server keeps the
        // lines it received in earlier tests.
        StubServerSupport.ensureStarted();
        String appId = "app-" + UUID.randomUUID();
        init(appId);
        FrameLayout container = new FrameLayout(activity);

        ad("slot-splash").setAdContainer(container).build().loadSplashAd(rec);
        // The load completes on the main looper, so idle() is needed before onAdLoaded has set
        // rec.carrier.
        idle();
        assertEquals(list("loaded"), rec.events);
        assertTrue(rec.carrier.showAd(container, activity));
        assertEquals("slot-splash", ((TextView) container.getChildAt(0)).getText().toString());
        // Advancing 5 seconds lets the countdown tick once a second from 5000 down to 1000, five
        // ticks, and then dismiss.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(list("loaded", "show", "exposure", "tick:5000", "tick:4000", "tick:3000", "tick:2000",
                "tick:1000", "dismissed"), rec.events);
        String report = "tag=10026_pre_sdk_splash_request appid=" + appId;
        // The pre-request report arrives asynchronously, so this polls the server's lines up to
        // 100 times 100 ms, about 10 seconds, before the final assertion.
        for (int i = 0; i < 100 && !String.join("\n", StubServerSupport.received()).contains(report); i++) {
            Thread.sleep(100);
        }
        assertTrue(String.join("\n", StubServerSupport.received()).contains(report));
    }

    @Test
    public void clickReachesTheConvertListenerAndSkipDismisses() {
        init("app-click");
        HbySDK.setConvertListener(activity, rec);
        FrameLayout container = new FrameLayout(activity);
        ad("slot-click").setAdContainer(container).build().loadSplashAd(rec);
        idle();
        rec.carrier.showAd(container, activity);

        // Child 0 is the ad view and child 1 the skip control. Clicking the ad must give
        // onAdClicked plus a CLICK_AD conversion whose bundle carries the slot id as codeId, and
        // clicking skip must give onAdSkip then onAdDismissed.
        container.getChildAt(0).performClick();
        container.getChildAt(1).performClick();
        // Only the first tick, 5000, is expected, because the skip has already dismissed the ad
        // before the clock reaches the next second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(list("loaded", "show", "exposure", "tick:5000", "clicked",
                "convert:" + ConvertRewardListener.CLICK_AD + ":slot-click", "skip", "dismissed"), rec.events);
    }

    @Test
    public void theRequestCarriesTheVolumeAndVideoSettingsOfTheBuilder() {
        init("app-request");
        VideoParamsSettings video = new VideoParamsSettings.Builder().setMaxVideoDuration(30).build();

        // loadRewardVideoAd returns the request, cast to LoadedAd so its fields can be read
        // without running the looper.
        LoadedAd muted = (LoadedAd) ad("slot-muted").setVideoVolumeOff(true).setVideoParamsSettings(video)
                .build().loadRewardVideoAd(rec);
        LoadedAd loud = (LoadedAd) ad("slot-loud").build().loadRewardVideoAd(rec);

        assertFalse(muted.isVolumnOn());
        assertEquals(30, muted.getVideoSettings().getMaxVideoDuration());
        assertTrue(loud.isVolumnOn());
        // Without setVideoParamsSettings, the request must hold the shared VideoSettings.DEFAULT
        // instance itself.
        assertSame(VideoSettings.DEFAULT, loud.getVideoSettings());
    }

    @Test(expected = SdkRuntimeException.class)
    public void anEmptySlotIdIsRefused() {
        init("app-empty");
        // An empty slot id must make this load call throw SdkRuntimeException.
        ad("").build().loadRewardVideoAd(rec);
    }

    @Test
    public void interstitialShowsInBActivityAndBackDismisses() {
        init("app-int");
        ad("slot-int").build().loadInterstitialAd(rec);
        idle();
        // showAd with a null container must start BActivity; Robolectric only records the intent,
        // so the activity is built below from that intent.
        assertTrue(rec.carrier.showAd(null, activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<BActivity> host = Robolectric.buildActivity(BActivity.class, started).setup();
        FrameLayout frame = host.get().findViewById(R.id.fl_ad);
        assertEquals("slot-int", ((TextView) frame.getChildAt(0)).getText().toString());
        // Back must finish BActivity, and by the end of the pause, stop and destroy run below the
        // listener must have seen onAdDismissed.
        host.get().onBackPressed();
        assertTrue(host.get().isFinishing());
        host.pause().stop().destroy();

        assertEquals(list("loaded", "show", "exposure", "dismissed"), rec.events);
    }

    @Test
    public void rewardVideoShowsTheRewardViewInCaAndRewardsAtTheEndOfItsCountdown() {
        init("app-reward");
        ad("slot-reward").build().loadRewardVideoAd(rec);
        idle();
        // A reward video must report onVideoCached right after onAdLoaded, both within the first
        // idle.
        assertEquals(list("loaded", "cached"), rec.events);
        assertTrue(rec.carrier.showAd(null, activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CA.class.getName(), started.getComponent().getClassName());

        ActivityController<CA> host = Robolectric.buildActivity(CA.class, started).setup();
        FrameLayout frame = host.get().findViewById(R.id.fl_ad);
        assertTrue(frame.getChildAt(0) instanceof RewardVideoView);
        // Six seconds lets the RewardVideoView countdown run out, which must give onReward then
        // onAdVideoCompleted before back dismisses; onAdVideoPlay and onAdVideoComplete are not
        // expected.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        host.get().onBackPressed();
        assertTrue(host.get().isFinishing());
        host.pause().stop().destroy();

        assertEquals(list("loaded", "cached", "show", "exposure", "reward", "completed", "dismissed"), rec.events);
    }

    @Test
    public void feedGivesTheRequestedAdsWhichFillAndWatchTheCallersViews() {
        init("app-feed");
        // setRequireAdCount(2) must yield exactly two NativeAdData, recorded as "feed:2".
        ad("slot-feed").setRequireAdCount(2).build().loadFeedAd(rec);
        idle();
        assertEquals(2, rec.ads.size());
        // The card's children are added as title, description, image; the assertions expect
        // bindView to fill these views with the ad's title and description and to give the image a
        // background.
        LinearLayout card = new LinearLayout(activity);
        TextView title = new TextView(activity);
        TextView desc = new TextView(activity);
        ImageView image = new ImageView(activity);
        card.addView(title);
        card.addView(desc);
        card.addView(image);

        NativeAdData ad = rec.ads.get(1);
        // The image is passed as the clickable view and rec as the listener, so clicking it must
        // report onADClicked after the onADExposed that binding produced.
        ad.bindView(activity, card, null, null, Collections.singletonList(image), rec);
        image.performClick();

        assertEquals(ad.getTitle(), title.getText().toString());
        assertTrue(ad.getTitle().contains("slot-feed"));
        assertEquals(ad.getDesc(), desc.getText().toString());
        assertNotNull(image.getBackground());
        assertEquals(list("feed:2", "exposed", "adClicked"), rec.events);
    }

    @Test
    public void bannerIsNotServed() {
        init("app-banner");
        // loadBannerAd must return null even after a successful init.
        assertNull(ad("slot-banner").build().loadBannerAd(new BannerListener() {
        }));
    }

    @Test
    public void onlyASlotLoadedWithCachingHasACache() {
        init("app-cache");
        // Only the request built with setCacheAd(true) may leave a cache entry for its slot id;
        // the other slot, loaded the same way otherwise, has none.
        ad("slot-cached").setCacheAd(true).build().loadRewardVideoAd(rec);
        ad("slot-plain").build().loadRewardVideoAd(rec);

        assertTrue(HbySDK.isAdCacheExist(activity, "slot-cached"));
        assertFalse(HbySDK.isAdCacheExist(activity, "slot-plain"));
    }

    @Test
    public void apkInstallDialogReportsTheTap() {
        HbySDK.showApkInstallDialog(activity, rec);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // The tap reaches the listener through the main looper, so idle() is needed before it is
        // recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(list("install:" + AdInstallAppConfirmListener.CONFIRM_BUTTON), rec.events);
    }

    @Test
    public void personalisedFlagSetBeforeInitReachesThePlugin() throws Exception {
        // Set before init, the flag must end up in a field declared on the plugin's own class,
        // which is why plugin.getClass() is passed instead of PInfIM.
        HbySDK.setPersonalizedAdsEnabled(true);
        init("app-personal");

        Object plugin = PluginLoader.getInstance(activity).ldplg();
        assertEquals(Boolean.TRUE, SdkTestSupport.field(plugin, plugin.getClass(), "personalizedAdsEnabled"));
    }
}
