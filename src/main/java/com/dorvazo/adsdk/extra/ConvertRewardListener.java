package com.dorvazo.adsdk.extra;

import android.os.Bundle;

/**
 * 平台转换奖励的回调
 *
 */
public interface ConvertRewardListener {

  int CLICK_AD = 0;          // 广告点击
  int INSTALL_APP = 1;      // 下载应用
  int OPEN_APP = 2;        // 打开应用
  int FORM_SUBMIT = 3;    // 表单提交
  int DP_LINK = 4;       // 访问Deep Link
  int PREVIEW = 5;      // 广告预览


  /**
   * 设置回调;
   *
   * @param typeID   type id;
   * @param bundle   {@link Bundle} 携带相关信息
   */
  void onRewardType(int typeID, Bundle bundle);

  String onRewardDesc(int typeID);

  /**
   * Ignores reward events and returns an empty description for every type ID.
   */
  ConvertRewardListener
      EMPTY = new ConvertRewardListener() {
    @Override
    public void onRewardType(int typeID, Bundle bundle) {

    }

    @Override
    public String onRewardDesc(int typeID) {
      return "";
    }

  };
}
