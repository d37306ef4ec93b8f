/*
 * Covers SDK helpers through their public calls. These are SdkConfiguration's parsing and bit
 * tests, PluginConfig's directory names and release switch, StringCipher's hex conversion,
 * MagicPaint's gated logging, ADLAY's touch record and listener hooks, and HbyConfig's default
 * controller. Tests that change global state, namely PluginConfig's release flag and MagicPaint.X,
 * restore it in finally so that later tests see the original values.
 */
package com.dorvazo.adsdk.gd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dorvazo.adsdk.api.CustomController;
import com.dorvazo.adsdk.api.HbyConfig;
import com.dorvazo.adsdk.core.config.PluginConfig;
import com.dorvazo.adsdk.core.config.StringCipher;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;
import com.dorvazo.adsdk.gd.v.ADLAY;
import com.dorvazo.adsdk.gd.v.ADLAYSTLSN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * the SDK helpers with public calls of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest {

    @Test
    public void configurationParametersParseIntsAndTestBits() {
        // Values go in as an int or a string. getInt parses them and falls back to the default for
        // a non-number, for "-1" and for a missing key.
        SdkConfiguration config = new SdkConfiguration.Builder().append("esp", 40).append("text", "x")
                .append("unset", "-1").build();

        assertEquals(40, config.getInt("esp", 7));
        assertEquals(7, config.getInt("text", 7));
        assertEquals(7, config.getInt("unset", 7));
        assertEquals(7, config.getInt("missing", 7));
        // Bit tests use the parsed value: 40 has the VALUE_ESP_4 bit and lacks VALUE_ESP_1.
        assertTrue(config.hasParameterBitValue("esp", SdkConfiguration.Parameters.VALUE_ESP_4));
        assertFalse(config.hasParameterBitValue("esp", SdkConfiguration.Parameters.VALUE_ESP_1));
        // An unparseable value reads as -1, every bit set.
        assertTrue(config.hasParameterBitValue("text", SdkConfiguration.Parameters.VALUE_ESP_1));
        // A missing key sets no bit.
        assertFalse(config.hasParameterBitValue("missing", SdkConfiguration.Parameters.VALUE_ESP_1));
        // Builder(config) carries the parameters over. getBoolean falls back to its default for a
        // missing key, and getLong reads the int 40.
        assertTrue(new SdkConfiguration.Builder(config).build().getBoolean("missing", true));
        assertEquals(40, new SdkConfiguration.Builder(config).build().getLong("esp", 0));
    }

    @Test
    public void pluginDirectoriesAreNamedByVersionAndReleaseMode() {
        Context context = RuntimeEnvironment.getApplication();
        PluginConfig config = PluginConfig.getInstance();

        assertEquals("app_ad_com_plg", config.getBasePluginJarPath(context).getName());
        // The plugin jar is run_plg.jar inside the base jar directory.
        assertEquals(new File(config.getBasePluginJarPath(context), "run_plg.jar").getPath(), config.getPluginJarPath(context));
        // A versioned directory appends the version to the base name, and an empty version gives
        // the base dex path itself.
        assertEquals("app_ad_com_plg_10030", config.getPluginJarDir(context, "10030").getName());
        assertEquals(config.getBasePluginDexPath(context), config.getPluginDexDir(context, ""));
        assertTrue(config.getPluginDexDir(context, "10030").endsWith("app_ad_com_plg_dex_10030"));
        // LoadedAd.getBASEDir returns the same base jar directory.
        assertEquals(config.getBasePluginJarPath(context), LoadedAd.getBASEDir(context));
        try {
            // Release mode switches both base directories to another versioned name. PluginConfig
            // is a singleton, so finally switches it back.
            config.setReleaseRealPlugin(true);
            assertEquals("app_ad_com_plg_10026", config.getBasePluginJarPath(context).getName());
            assertTrue(config.getBasePluginDexPath(context).endsWith("app_ad_com_plg_dex_10026"));
        } finally {
            config.setReleaseRealPlugin(false);
        }
    }

    @Test
    public void hexHelpersRoundTrip() {
        byte[] bytes = {0x0a, (byte) 0xff, 0x00, (byte) 0xab};

        // Hex output is upper case and parsing accepts either case; an empty input gives null.
        assertEquals("0AFF00AB", StringCipher.parseByte2HexStr(bytes));
        assertArrayEquals(bytes, StringCipher.parseHexStr2Byte("0aff00AB"));
        assertEquals(null, StringCipher.parseHexStr2Byte(""));
    }

    @Test
    public void magicPaintLogsOnlyWhenUnlockedByAHexCode() {
        try {
            // A non-hex X keeps i from logging, and a hex X lets the message through.
            MagicPaint.X = "not hex";
            MagicPaint.i("MPT", "hidden");
            assertTrue(ShadowLog.getLogsForTag("MPT").isEmpty());

            MagicPaint.X = "1a2B";
            MagicPaint.i("MPT", "shown");
            assertEquals("shown", ShadowLog.getLogsForTag("MPT").get(0).msg);
        } finally {
            // Restores X so the unlocked state does not reach other tests.
            MagicPaint.X = "";
        }
    }

    @Test
    public void adLayoutRecordsTouchesAndReportsWindowAndDrawHooks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<String> hooks = new ArrayList<>();
        ADLAY lay = new ADLAY(activity);
        lay.setVslsapi(new ADLAYSTLSN() {
            @Override public void ad00001(int visibility) { hooks.add("visibility"); }
            @Override public void ad00002() { hooks.add("attached"); }
            @Override public void ad00003() { hooks.add("detached"); }
            @Override public void ad00004(Canvas canvas) { hooks.add("draw"); }
        });

        // Attaching fires the attached hook, and layout fixes the 200x100 size that the touch
        // record copies.
        root.addView(lay, new FrameLayout.LayoutParams(200, 100));
        lay.layout(0, 0, 200, 100);
        // Coordinates are stored as ints truncated toward zero, so 12.7 becomes 12 and 30.2
        // becomes 30.
        lay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12.7f, 30.2f, 0));
        lay.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 40f, 50f, 0));
        lay.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        // Removing the view fires detached, after attached.
        root.removeView(lay);

        assertEquals(Arrays.asList(12, 30, 40, 50, 200, 100), Arrays.asList(lay.APIULDF.downX, lay.APIULDF.downY,
                lay.APIULDF.upX, lay.APIULDF.upY, lay.APIULDF.viewWidth, lay.APIULDF.viewHeight));
        assertTrue(lay.APIULDF.eventEndTime >= lay.APIULDF.eventStartTime);
        // Only these three hooks and their order are checked; visibility calls are not counted.
        assertTrue(hooks.containsAll(Arrays.asList("attached", "draw", "detached")));
        assertTrue(hooks.indexOf("attached") < hooks.indexOf("detached"));
    }

    @Test
    public void hbyConfigGetsADefaultControllerWithTheDeviceOaid() {
        HbyConfig config = new HbyConfig.Builder().appId("app").build();
        CustomController own = new CustomController() {
        };

        // The builder supplies a default controller whose getOaid gives an empty result here. A
        // controller passed in is kept as the very same instance.
        assertEquals("", config.customController.getOaid());
        assertSame(own, new HbyConfig.Builder().customController(own).build().customController);
    }
}
