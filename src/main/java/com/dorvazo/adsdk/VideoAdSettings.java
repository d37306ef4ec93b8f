/*
 * Builds video ad display settings from an ad unit's setting map, overriding a field's default for
 * each key that is present, and exposes them through getters plus a compact parameter map. The
 * constructor runs the base setup and then parseSettings. getMuteMode prefers the request's
 * explicit video mute flag over the parsed autoPlayMuted, and getSkipTotalTime substitutes 10 for
 * unset or non-positive values.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.base.models.HbyAdUnit;
import com.dorvazo.adsdk.base.models.rtb.ExtField;

import java.util.HashMap;
import java.util.Map;

public class VideoAdSettings extends BaseAdSettings {
    public int skipTime = 5; //跳过按钮显示前展示的时间
    public int btnStyle = 0;
    public int shakeAdType = 0;
    public int autoPlayMuted = 0;
    public int skipTotalTime = -1; //跳过按钮先剩余时间，后显示
    private int fullScreenClick = 0; //支持全屏点击
    private int reserved = 0;
    public int closePosition = 0; //关闭按钮位置
    public int sensitivity = 0; //摇一摇灵敏程度
    public boolean openInApp = false;
    /**
     * Null means the request gave no mute preference, which lets getMuteMode fall back to
     * autoPlayMuted.
     */
    private Boolean videoMute = null;


    protected VideoAdSettings(HbyAdUnit hbyAdUnit) {
        super(hbyAdUnit);
        parseSettings(hbyAdUnit);
    }

    public static VideoAdSettings create(HbyAdUnit hbyAdUnit) {
        return new VideoAdSettings(hbyAdUnit);
    }

    private void parseSettings(HbyAdUnit hbyAdUnit) {
        // With no unit or no map every field keeps its default, for example skipTime 5 and
        // skipTotalTime -1.
        if (hbyAdUnit == null) return;
        Map<String, ExtField> settingMap = hbyAdUnit.getSettingMap();
        if (settingMap == null) return;
        // Math.toIntExact throws if a long value does not fit in an int. The catch then reports it
        // and stops, so keys checked earlier stay set while later keys keep their defaults.
        try {
            if (settingMap.get("adSkipTime") != null) {
                skipTime = Math.toIntExact(settingMap.get("adSkipTime").int_val);
            }
            if (settingMap.get("sensitivity") != null) {
                sensitivity = Math.toIntExact(settingMap.get("sensitivity").int_val);
            }
            if (settingMap.get("adBtnStyle") != null) {
                btnStyle = Math.toIntExact(settingMap.get("adBtnStyle").int_val);
            }
            if (settingMap.get("shakeAdType") != null) {
                shakeAdType = Math.toIntExact(settingMap.get("shakeAdType").int_val);
            }
            if (settingMap.get("autoPlayMuted") != null) {
                autoPlayMuted = Math.toIntExact(settingMap.get("autoPlayMuted").int_val);
            }
            if (settingMap.get("skipTotalTime") != null) {
                skipTotalTime = Math.toIntExact(settingMap.get("skipTotalTime").int_val);
            }
            if (settingMap.get("close_position") != null) {
                closePosition = Math.toIntExact(settingMap.get("close_position").int_val);
            }
            if (settingMap.get("isOpenInApp") != null) {
                // Only an int value of exactly 1 enables openInApp; any other number, such as 2,
                // sets it false.
                openInApp = settingMap.get("isOpenInApp").int_val == 1;
            }
            if (settingMap.get("enableFullScreenClick") != null) {
                fullScreenClick = Math.toIntExact(settingMap.get("enableFullScreenClick").int_val);
            }
            if (hbyAdUnit.getAdRequest() != null && hbyAdUnit.getAdRequest().request != null) {
                videoMute = hbyAdUnit.getAdRequest().request.getVideoMute();
            }
            DebugLog.debug("------AdSetting Video nativeSkipTime: " + skipTime + " nativeBtnStyle: " + btnStyle + " nativeShakeAd: " + shakeAdType + " autoPlayMuted: " + autoPlayMuted + " nativeTotalTime: " + skipTotalTime + " close_position: " + closePosition + " sensitivity: " + sensitivity);
        } catch (Exception e) {
            ExceptionHandler.report(e);
            DebugLog.debug("------AdSetting Video Exception: " + e.getMessage());
        }
    }

    public void setFullScreenClick(int fullScreenClick) {
        this.fullScreenClick = fullScreenClick;
    }

    @Override
    public boolean isOpenInApp() {
        return openInApp;
    }

    public int getMuteMode() {
        // An explicit request flag wins, with true giving 0 and false giving 1; otherwise the
        // parsed autoPlayMuted is returned unchanged.
        return videoMute != null ? (videoMute ? 0 : 1) : autoPlayMuted;
    }

    public int getClosePosition() {
        return closePosition;
    }

    public int getFullScreenClick() {
        return fullScreenClick;
    }

    public int getBtnStyle() {
        return btnStyle;
    }

    public int getReserved() {
        return reserved;
    }

    public int getShakeAdType() {
        return shakeAdType;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getSkipTotalTime() {
        // The fallback is written back into the field, so a -1 default becomes 10 after the first
        // call, and toParamMap then includes total_t 10.
        if (skipTotalTime <= 0) {
            skipTotalTime = 10;
        }
        return skipTotalTime;
    }

    public int getSensitivityLevel() {
        // Shifts the parsed value up by one, so the default 0 reports level 1.
        return sensitivity + 1;
    }

    /**
     * Only positive values are added, plus openInApp when it is true, so defaults of 0 or -1
     * produce no entry. Neither reserved nor the request's mute flag is ever included.
     */
    public HashMap<String, Object> toParamMap() {
        HashMap<String, Object> params = new HashMap<>();
        if (skipTime > 0) {
            params.put("skip_t", skipTime);
        }
        if (btnStyle > 0) {
            params.put("btn_s", btnStyle);
        }
        if (shakeAdType > 0) {
            params.put("shake_ad", shakeAdType);
        }
        if (autoPlayMuted > 0) {
            params.put("play_mute", autoPlayMuted);
        }
        if (skipTotalTime > 0) {
            params.put("total_t", skipTotalTime);
        }
        if (fullScreenClick > 0) {
            params.put("full_c", fullScreenClick);
        }
        if (closePosition > 0) {
            params.put("close_p", closePosition);
        }
        if (sensitivity > 0) {
            params.put("senty", sensitivity);
        }
        if (openInApp) {
            params.put("dis_open_inapp", openInApp);
        }
        return params;
    }

    public boolean isFullScreenClickDisabled() {
        // Any nonzero value, including a negative one, counts as enabled.
        return getFullScreenClick() == 0;
    }
}
