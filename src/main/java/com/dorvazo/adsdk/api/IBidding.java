/*
 * String constants name the map keys for bid results. The comments pair WIN_PRICE with the win
 * notification and the loss keys with the loss notification, and each implementation decides which
 * keys it reads.
 */
package com.dorvazo.adsdk.api;

import java.util.Map;

public interface IBidding {
    /**
     * 竞胜时返回的竞胜价格的 key
     */
    String WIN_PRICE = "winPrice";

    /**
     * 竞败时返回的最高价格的 key
     */
    String HIGHEST_LOSS_PRICE = "highestLossPrice";

    /**
     * 竞败时返回的竞败原因的 key
     */
    String LOSS_REASON = "lossReason";

    /**
     * 竞败时返回的竞胜方的竞价标识的 key
     */
    String THIRD_MEDIATION = "thirdMediation";

    /**
     * 竞败时返回的预期成交价格的 key
     */
    String EXPECT_COST_PRICE = "expectCostPrice";
    /**
     * 获取竞胜方对应的adnId
     */
    String ADN_ID = "adnId";


    void sendWinNotification(Map<String , Object> map);


    void sendLossNotification(Map<String , Object> map);


}
