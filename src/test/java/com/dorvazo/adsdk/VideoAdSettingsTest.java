/*
 * Checks VideoAdSettings built from a unit's settings map. It covers the getters, the parameter
 * map from toParamMap, and how reading stops at an out-of-range value. unit builds a reward-video
 * unit whose request sets videoMute or leaves it null.
 */
package com.dorvazo.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvazo.adsdk.api.AdRequest;
import com.dorvazo.adsdk.base.models.HbyAdUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * VideoAdSettings.create(unit) reads the unit's settings map; toParamMap sends positive values.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdSettingsTest {

    private static HbyAdUnit unit(Boolean videoMute) {
        AdRequest request = new AdRequest.Builder().codeId("slot-v").videoMute(videoMute).build();
        return new HbyAdUnit(new AdRequestParams(request, HbyAdUnit.SLOT_REWARD_VIDEO));
    }

    @Test
    public void readsTheSettingsAndSendsOnlyPositiveValues() {
        HbyAdUnit unit = unit(null).setSetting("adSkipTime", 3).setSetting("adBtnStyle", 1).setSetting("autoPlayMuted", 1)
                .setSetting("close_position", -2).setSetting("isOpenInApp", 1).setSetting("enableFullScreenClick", 1);
        // getAdConfig returns the VideoAdSettings built from the settings set above.
        VideoAdSettings settings = (VideoAdSettings) unit.getAdConfig();
        assertEquals(3, settings.getSkipTime());
        assertEquals(1, settings.getMuteMode());
        assertTrue(settings.isOpenInApp());
        // close_position -2 is not positive, so it is left out of the map below. isOpenInApp 1
        // appears as dis_open_inapp true.
        assertFalse(settings.isFullScreenClickDisabled());
        Map<String, Object> expected = new HashMap<>();
        expected.put("skip_t", 3);
        expected.put("btn_s", 1);
        expected.put("play_mute", 1);
        expected.put("full_c", 1);
        expected.put("dis_open_inapp", true);
        assertEquals(expected, settings.toParamMap());

        // No total time was set, yet it reads 10 and is sent as total_t.
        assertEquals(10, settings.getSkipTotalTime());
        assertEquals(10, settings.toParamMap().get("total_t"));
        // A request that sets videoMute overrides autoPlayMuted 1, giving mute mode 0.
        assertEquals(0, VideoAdSettings.create(unit(true).setSetting("autoPlayMuted", 1)).getMuteMode());
    }

    @Test
    public void anOutOfRangeValueStopsReadingTheKeysAfterIt() {
        // Long.MAX_VALUE for sensitivity is out of range. adSkipTime 8, read before it, is kept.
        // Sensitivity stays at 1, and adBtnStyle and isOpenInApp, read after it, stay at 0 and
        // false.
        VideoAdSettings settings = VideoAdSettings.create(unit(null).setSetting("adSkipTime", 8)
                .setSetting("sensitivity", Long.MAX_VALUE).setSetting("adBtnStyle", 1).setSetting("isOpenInApp", 1));
        assertEquals(8, settings.getSkipTime());
        assertEquals(1, settings.getSensitivityLevel());
        assertEquals(0, settings.getBtnStyle());
        assertFalse(settings.isOpenInApp());
    }
}
