/*
 * Resets the SDK's static state through reflection and records every SDK callback as a short
 * string in arrival order, so a test can check sequence and content with one list comparison.
 * reset() nulls the static fields that hold the configuration, the plugin loader and the loader
 * manager, and it clears the app id. The Recorder also keeps the last carrier and feed list it was
 * handed, so a test can show or bind them afterwards.
 */
package com.dorvazo.adsdk.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorvazo.adsdk.adapter.LoaderManager;
import com.dorvazo.adsdk.extra.AdCarrier;
import com.dorvazo.adsdk.extra.AdError;
import com.dorvazo.adsdk.extra.ConvertRewardListener;
import com.dorvazo.adsdk.extra.NativeAdData;
import com.dorvazo.adsdk.extra.NativeAdListener;
import com.dorvazo.adsdk.gd.ApkInstallDialogListener;
import com.dorvazo.adsdk.gd.listener.video.AdVideoCarrier;
import com.dorvazo.adsdk.listener.FeedAdListener;
import com.dorvazo.adsdk.listener.InitListener;
import com.dorvazo.adsdk.listener.InterstitialListener;
import com.dorvazo.adsdk.listener.RewardVideoListener;
import com.dorvazo.adsdk.listener.SplashListener;
import com.dorvazo.adsdk.plugin.loader.AppConfig;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: clears the SDK's process singletons (Robolectric keeps static state between tests)
 * and records every callback the SDK makes, in order.
 */
public final class SdkTestSupport {

    private SdkTestSupport() {
    }

    public static void reset() throws Exception {
        // getDeclaredField matches these names exactly; if any of them is renamed in the SDK,
        // reset throws NoSuchFieldException and every test that calls it fails in setUp.
        setStatic(HbySDK.class, "mSdkConfiguration", null);
        setStatic(PluginLoader.class, "instance", null);
        setStatic(LoaderManager.class, "holder", null);
        AppConfig.appID = null;
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // Only fields declared on type itself are found, not inherited ones; setAccessible lifts
        // private access, and the null target passed to set works only because the field is
        // static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static Object field(Object target, Class<?> type, String name) throws Exception {
        // type must be the class that declares the field, which may be a superclass of target's
        // class, since getDeclaredField does not search superclasses; the value comes back boxed
        // as Object.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * One listener for every callback interface of the SDK.
     */
    public static class Recorder implements InitListener, SplashListener, InterstitialListener,
            RewardVideoListener, FeedAdListener, NativeAdListener, ConvertRewardListener,
            ApkInstallDialogListener {
        /**
         * Each callback appends one token, with a code, size or time after a colon, so a whole
         * sequence can be compared with a single assertEquals.
         */
        public final List<String> events = new ArrayList<>();
        /**
         * Set by either onAdLoaded overload; a later load overwrites it, so a test always holds
         * the carrier of its last load.
         */
        public AdCarrier carrier;
        public List<NativeAdData> ads;

        @Override public void onSuccess() { events.add("success"); }
        @Override public void onFailed(int code, String msg) { events.add("failed:" + code); }
        @Override public void onAdLoaded(AdCarrier adCarrier) { carrier = adCarrier; events.add("loaded"); }
        @Override public void onAdLoaded(AdVideoCarrier adCarrier) { carrier = adCarrier; events.add("loaded"); }
        @Override public void onVideoCached(AdVideoCarrier adCarrier) { events.add("cached"); }
        @Override public void onAdLoaded(List<NativeAdData> list) { ads = list; events.add("feed:" + list.size()); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdExposure() { events.add("exposure"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdSkip() { events.add("skip"); }
        @Override public void onAdDismissed() { events.add("dismissed"); }
        @Override public void onAdTick(long millis) { events.add("tick:" + millis); }
        @Override public void onAdVideoPlay() { events.add("play"); }
        @Override public void onAdVideoComplete() { events.add("complete"); }
        @Override public void onReward() { events.add("reward"); }
        @Override public void onAdVideoCompleted() { events.add("completed"); }
        /**
         * Returns null and records nothing, so asking for a skip view never shows up in events.
         */
        @Override public View getSkipView(Activity activity) { return null; }
        @Override public void onAdError(ErrorMessage error) { events.add("error:" + error.getErrorCode()); }
        @Override public void onAdError(AdError error) { events.add("error:" + error.getErrorCode()); }
        @Override public void onADExposed() { events.add("exposed"); }
        @Override public void onADClicked() { events.add("adClicked"); }
        @Override public void onADStatusChanged() { events.add("status"); }
        /**
         * Records the reward type and the bundle's "codeId" string, so a click on slot
         * "slot-click" gives "convert:", then the CLICK_AD value, then ":slot-click".
         */
        @Override public void onRewardType(int type, Bundle bundle) { events.add("convert:" + type + ":" + bundle.getString("codeId")); }
        /**
         * Returns an empty description and records nothing.
         */
        @Override public String onRewardDesc(int type) { return ""; }
        @Override public void onDownloadConfirm(int tapType) { events.add("install:" + tapType); }
    }
}
