/*
 * Receives the SDK start-up result: onSuccess, or onFail with a code and message.
 */
package com.dorvazo.adsdk.api;

/********************************************************
 * description：初始化回调
 ********************************************************/

public interface InitCallback {

    void onSuccess();

    void onFail(int code, String msg);

}
