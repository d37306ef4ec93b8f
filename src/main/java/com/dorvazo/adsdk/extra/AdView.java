package com.dorvazo.adsdk.extra;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.dorvazo.adsdk.gd.helper.lifecycle2.IDestroy;

/**
 * 对广告平台的视图广告抽象
 *
 */
public interface AdView extends IDestroy {

  /**
   * @return 广告平台的广告内容view
   */
  View getView();

  /**
   * 渲染加载的广告
   */
  void render();

  /**
   * 获取广告是否准备就绪，true-准备好了，false-没有准备好
   */
  boolean isReady();

  /**
   * 承载的attach
   *
   * @param context 容器1
   */
  void attach(Activity context);

  /**
   * 承载的attach
   *
   * @param dialog 容器2
   */
  void attach(Dialog dialog);

  /**
   * 获取详情信息
   *
   * @return
   */
  Bundle getParameter();

  /**
   * 获得ECPM
   *
   * @return 返回当前广告价格, 或者为空;
   */
  String getECPM();

  /**
   * 获得ECPMLevel
   *
   * @return 返回广告当前广告价格等级
   */
  String getECPMLevel();

  /**
   * 发送竞胜
   *
   * @param reason
   * @param winnerScore
   * @param lossReason
   */
  void sendWinNotification(String reason, String winnerScore, int lossReason);

  /**
   * 发送竞败
   *
   * @param reason
   * @param winECPM
   */
  void sendLossNotification(String reason, int winECPM);


}
