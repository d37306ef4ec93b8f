package com.dorvazo.adsdk.api;

/********************************************************
 * description：竞价失败的原因
 ********************************************************/

public interface BiddingLossReason {
    /**
     * 报价低
     */
    int LOW_PRICE = 1;

    /**
     * 无广告
     */
    int NO_AD = 2;

    /**
     * 无竞争力
     */
    int NOT_COMPETITION = 101;

    /**
     * 其他
     */
    int OTHER = 10001;
}
