/*
 * Callback pair that reports the outcome of initialisation: success, or failure with a code and a
 * message.
 */
package com.dorvazo.adsdk.listener;

public interface InitListener {
    public void onSuccess();
    public void onFailed(int code, String msg);
}
