package com.dorvazo.adsdk.gd;

/**
 * 平台相关隐私控制
 * Controls whether the AdSdk can access device data.
 */
public interface PlatformPrivacyController {
  /**
   * 是否可以读取MAC地址
   *
   * @return 是否允许读取MAC地址
   */
  boolean isMacAddressEnabled();

  /**
   * 是否可以使用手机相关信息
   *
   * @return 是否允许使用手机相关信息
   */
  boolean isCanUsePhoneEnabled();
}
