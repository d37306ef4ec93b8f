/*
 * Holds everything a view needs to show one ad, filled through chained setters that each return
 * the unit. Settings and extras are stored as integer ExtFields keyed by name. Settings feed
 * getAdConfig, which calls VideoAdSettings.create only once and caches the result. Each unit gets
 * a random UUID at creation, used as its key with EventTracker; destroy unregisters that key.
 * Whether the unit counts as a video or an image unit follows only from which URLs are set.
 */
package com.dorvazo.adsdk.base.models;

import com.dorvazo.adsdk.AdRequestParams;
import com.dorvazo.adsdk.BaseAdSettings;
import com.dorvazo.adsdk.EventTracker;
import com.dorvazo.adsdk.SessionManager;
import com.dorvazo.adsdk.VideoAdSettings;
import com.dorvazo.adsdk.base.models.rtb.ExtField;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One ad to show: its request, creative, landing page, server settings and extras.
 * <p>
 * A plugin builds one from the request it serves, then hands it to a view (RewardVideoView,
 * BannerViewFactory.createBannerView):
 * <pre>
 * AdRequest request = new AdRequest.Builder().codeId(slotId).size(width, height).build();
 * HbyAdUnit unit = new HbyAdUnit(new AdRequestParams(request, HbyAdUnit.SLOT_REWARD_VIDEO))
 *         .setReward(true)                 // reward unit: "获得奖励剩余 n 秒", reward at the end
 *         .setVideoUrl(url)                // a video unit; without it the unit is an image unit
 *         .setImageUrl(url)                // optional; an image unit without one shows placeholder art
 *         .setLandingPage("https://...")   // opened on click
 *         .setTitle("...");
 * </pre>
 * Optional: setSetting(key, value) for the server settings VideoAdSettings reads (adSkipTime, ...),
 * setExtra("reward_type", 1) (an image-only reward unit rewards on close), setPrivacy(type, url),
 * setDownload(true), setShowDelayMillis(ms) (delayed show report and clicks), setSessionManager(m).
 */
public class HbyAdUnit {
    /**
     * Slot type code of reward video units.
     */
    public static final int SLOT_REWARD_VIDEO = 7;

    public int mcr;
    /**
     * True once the show event went to the listener.
     */
    public boolean showToMediaCallBack;

    /**
     * Random per instance, so two units built from the same request still have distinct keys.
     */
    private final String uuid = UUID.randomUUID().toString();
    private final AdRequestParams adRequest;
    /**
     * Setting the same key again replaces the old value.
     */
    private final Map<String, ExtField> settingMap = new HashMap<>();
    private final Map<String, ExtField> extras = new HashMap<>();
    private final MacroCommon macroCommon = new MacroCommon();
    /**
     * Created on the first setPrivacy call. It is a LinkedHashMap, so entries keep their insertion
     * order, and a repeated type replaces its URL in place.
     */
    private Map<String, String> privacyMap;
    private boolean reward;
    private boolean download;
    private String videoUrl;
    private String imageUrl;
    private String landingPage;
    private String title;
    private long showDelayMillis;
    private SessionManager sessionManager;
    private BaseAdSettings adConfig;

    public HbyAdUnit(AdRequestParams adRequest) {
        this.adRequest = adRequest;
    }

    public HbyAdUnit setReward(boolean reward) {
        this.reward = reward;
        return this;
    }

    public HbyAdUnit setDownload(boolean download) {
        this.download = download;
        return this;
    }

    public HbyAdUnit setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public HbyAdUnit setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public HbyAdUnit setLandingPage(String landingPage) {
        this.landingPage = landingPage;
        return this;
    }

    public HbyAdUnit setTitle(String title) {
        this.title = title;
        return this;
    }

    public HbyAdUnit setSetting(String key, long value) {
        settingMap.put(key, new ExtField(value));
        return this;
    }

    public HbyAdUnit setExtra(String key, long value) {
        extras.put(key, new ExtField(value));
        return this;
    }

    public HbyAdUnit setPrivacy(String type, String url) {
        if (privacyMap == null) {
            privacyMap = new LinkedHashMap<>();
        }
        privacyMap.put(type, url);
        return this;
    }

    public HbyAdUnit setShowDelayMillis(long showDelayMillis) {
        this.showDelayMillis = showDelayMillis;
        return this;
    }

    public HbyAdUnit setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        return this;
    }

    /**
     * Read once from the settings map, on first use; later calls give the same object.
     */
    public BaseAdSettings getAdConfig() {
        if (adConfig == null) {
            adConfig = VideoAdSettings.create(this);
        }
        return adConfig;
    }

    public AdRequestParams getAdRequest() {
        return adRequest;
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect the unit.
     */
    public Map<String, ExtField> getSettingMap() {
        return settingMap;
    }

    public ExtField getExtra(String key) {
        // Null for a key that was never set.
        return extras.get(key);
    }

    /**
     * Null when the unit has no privacy entries.
     */
    public Map<String, String> getPrivacyMap() {
        return privacyMap;
    }

    public MacroCommon getMacroCommon() {
        return macroCommon;
    }

    public boolean rewardType() {
        return reward;
    }

    public boolean downloadInteractionType() {
        return download;
    }

    public boolean isVideoAd() {
        // A unit is a video unit only by having a video URL, so any non-null URL counts.
        return videoUrl != null;
    }

    /**
     * True when the unit has an image, or has no video (it then shows placeholder art).
     */
    public boolean isImageAd() {
        // With only a video URL this is false; with both URLs, or with neither, it is true. A unit
        // with both URLs is therefore both a video and an image unit.
        return imageUrl != null || videoUrl == null;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getTitle() {
        return title;
    }

    public long getShowDelayMillis() {
        return showDelayMillis;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Null when no manager was set.
     */
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * The unit is used up: events for it no longer reach a listener.
     */
    public void destroy() {
        // Only the EventTracker registration under the UUID is removed; the unit's fields stay as
        // they were.
        EventTracker.unregister(uuid);
    }
}
