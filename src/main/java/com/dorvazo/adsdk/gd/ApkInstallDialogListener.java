package com.dorvazo.adsdk.gd;

import com.dorvazo.adsdk.extra.dl.ist.AdInstallAppConfirmListener;

/**
 * APK 安装确认弹框的回调: 用户点击的按钮通过 onDownloadConfirm(tapType) 报告
 */
public interface ApkInstallDialogListener extends AdInstallAppConfirmListener {
}
