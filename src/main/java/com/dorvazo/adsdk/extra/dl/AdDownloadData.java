/*
 * Read-only details of an app offered for download: name, version, size, author, privacy link,
 * publish time, icon and permissions.
 */
package com.dorvazo.adsdk.extra.dl;

import java.util.List;

/**
 * 下载的应用信息类
 *
 */
public interface AdDownloadData {

  String getAppName();

  String getVersionName();

  long getFileSize();

  String getAuthorName();

  String getPrivacyAgreementUrl();

  long getPublishTime();

  String getIconUrl();

  List<String> getPermissions();
}
