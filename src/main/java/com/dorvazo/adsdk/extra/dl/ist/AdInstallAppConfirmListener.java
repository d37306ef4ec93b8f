package com.dorvazo.adsdk.extra.dl.ist;

/**
 * 安装应用确认的回调
 *
 */
public interface AdInstallAppConfirmListener {

  int NO_DLG = 0; // 没有对应的弹框
  int INSTALL_APP_DLG = 1; // 安装 app 的弹框
  int OPEN_APP_DLG = 2; // 打开 app 的弹框
  /**
   * Button codes reuse 1 and 2, which are also dialog type values.
   */
  int CONFIRM_BUTTON = 1; // 确认按钮
  int CANCEL_BUTTON = 2; // 取消按钮

  /**
   * DEFAULT ignores the tap.
   */
  void onDownloadConfirm(int tapType);

  AdInstallAppConfirmListener
      DEFAULT = new AdInstallAppConfirmListener() {
    @Override
    public void onDownloadConfirm(int tapType) {

    }

  };

}
