/*
 * Asks the host to confirm a download, and the host answers through the given ActDownloadCallback.
 * Two ready-made implementations are provided.
 */
package com.dorvazo.adsdk.extra.dl;

import android.app.Activity;

import java.util.Map;

/**
 * 下载确认的回调
 *
 */
public interface AdDownloadConfirmListener {

  void onDownloadConfirm(Activity activity, AdDownloadData confirmInfo,
      ActDownloadCallback stNormalCallback, Map extraInfo);

  AdDownloadConfirmListener
      EMPTY = new AdDownloadConfirmListener() {
    // Neither confirms nor cancels, so the callback is never answered.
    @Override
    public void onDownloadConfirm(Activity activity, AdDownloadData confirmInfo,
        ActDownloadCallback stNormalCallback, Map extraInfo) {

    }

    @Override
    public String toString() {
      return "STTDownloadConfirmListenerEmpty";
    }
  };


  AdDownloadConfirmListener
      DEFAULT = new AdDownloadConfirmListener() {

    @Override
    public void onDownloadConfirm(Activity activity, AdDownloadData confirmInfo,
        ActDownloadCallback stNormalCallback, Map extraInfo) {
      // Confirms at once without showing anything to the user.
      stNormalCallback.onConfirm();
    }

  };

}
