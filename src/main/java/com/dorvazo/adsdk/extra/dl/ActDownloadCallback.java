/*
 * Receives the user's answer from a download confirmation dialog through one call per button.
 */
package com.dorvazo.adsdk.extra.dl;

/**
 * 下载确认的弹框按钮回调
 *
 */
public interface ActDownloadCallback {

  void onConfirm();

  void onCancel();

}
