/*
 * Defines what a caller can do with a loaded ad: check readiness, show it in a given container or
 * on its own, pass pause and resume through, read details and price, and report bidding outcomes.
 * Loss reasons are plain int codes kept as constants on the interface, and EMPTY is a no-op
 * carrier.
 */
package com.dorvazo.adsdk.extra;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * 对已加载广告的抽象
 *
 */
public interface AdCarrier {


    /**
     * 获取广告是否准备就绪，true-准备好了，false-没有准备好
     *
     * @return
     */
    boolean isReady();

    /**
     * 在容器中展示
     *
     * @param container
     * @param activity
     * @return
     */
    boolean showAd(final ViewGroup container, final Activity activity);

    /**
     * 仅尝试展示
     *
     * @return
     */
    boolean showAd();

    void onPause();

    void onResume();

    /**
     * 获取详情信息
     *
     * @return
     */
    Bundle getParameter();

    /**
     * 获得ECPM
     *
     * @return 返回当前广告价格,或者为空;
     */
    String getECPM();

    /**
     * 获得ECPMLevel
     *
     * @return 返回广告当前广告价格等级
     */
    String getECPMLevel();


    /**
     * 竞败原因 1:出价过低 2:超时 3:没广告填充 4:广告数据错误 10001:其它
     */
    int LOW_PRICE = 1;
    int TIME_OUT = 2;
    int NO_AD = 3;
    int AD_DATA_ERROR = 4;
    /**
     * Any reason not covered by codes 1 to 4 is reported as 10001.
     */
    int OTHER = 10001;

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


    /**
     * No-op carrier that reports ready, yet both showAd calls return false, so a caller must check
     * the showAd result and not rely on isReady alone. The price getters return "" and
     * getParameter returns null.
     */
    AdCarrier EMPTY = new AdCarrier() {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public boolean showAd(ViewGroup container, Activity activity) {
            return false;
        }

        @Override
        public boolean showAd() {
            return false;
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public Bundle getParameter() {
            return null;
        }

        @Override
        public String getECPM() {
            return "";
        }

        @Override
        public String getECPMLevel() {
            return "";
        }

        @Override
        public void sendWinNotification(String reason, String winnerScore, int lossReason) {

        }

        @Override
        public void sendLossNotification(String reason, int winECPM) {

        }
    };
}
