package com.dorvazo.adsdk.api;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/********************************************************
 * description：自定义控制器
 ********************************************************/

public abstract class CustomController {

    /**
     * 是否允许SDK主动使用地理位置信息
     *
     * @return true可以使用，false禁止使用
     */
    public boolean canReadLocation() {
        // All can* switches default to true, so the SDK may use each kind of data unless a
        // subclass returns false.
        return true;
    }

    /**
     * 可传入的地理位置信息
     *
     * @return 地理位置参数
     */
    public Location getLocation() {
        return null;
    }

    /**
     * 是否允许SDK主动使用手机硬件参数，如：imei
     *
     * @return true允许，false禁止
     */
    public boolean canUsePhoneState() {
        return true;
    }

    /**
     * 可传入的imei
     *
     * @return imei
     */
    public String getImei() {
        // Identifier getters return an empty string rather than null when nothing is supplied.
        return "";
    }

    /**
     * 是否允许SDK主动使用ACCESS_WIFI_STATE权限
     *
     * @return true允许，false禁止
     */
    public boolean canUseWifiState() {
        return true;
    }

    /**
     * 是否允许SDK主动使用ANDROID_ID
     *
     * @return true允许，false禁止
     */
    public boolean canUseAndroidId() {
        return true;
    }

    /**
     * 可传入的androidId
     *
     * @return androidId
     */
    public String getAndroidId() {
        return "";
    }


    /**
     * 获取OAID; 开放匿名设备标识符
     *
     * @return oaid
     */
    public String getOaid() {
        return "";
    }


    /**
     * 设备mac地址
     *
     * @return mac地址
     */
    public String getMacAddress() {
        return "";
    }

    /**
     * 设备已安装的应用包名列表
     *
     * @return 包名列表
     */
    public List<String> getInstallPackages() {
        // A new empty list is built on each call, so no default instance is shared between
        // callers.
        return new ArrayList<>();
    }
}
