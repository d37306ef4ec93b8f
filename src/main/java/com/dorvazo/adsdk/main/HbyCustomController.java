package com.dorvazo.adsdk.main;

/**
 * 开发者自定义隐私配置接口
 */
public interface HbyCustomController {
    /**
     * 是否允许 SDK 使用设备信息
     *
     * @return true可以获取，false禁止获取
     */
    boolean hbyCanUseDeviceInfo();
    /**
     * 是否允许 SDK 获取 mac address
     *
     * @return true可以获取，false禁止获取
     */
    boolean hbyCanUseMacAddress();
}
