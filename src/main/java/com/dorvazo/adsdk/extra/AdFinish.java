package com.dorvazo.adsdk.extra;

/**
 * 用于抽象所有广告的取消操作
 *
 */
public class AdFinish {

  /**
   * 元素销毁和回收, 默认为空实现
   */
  public void onDestroy() {

  }

}
