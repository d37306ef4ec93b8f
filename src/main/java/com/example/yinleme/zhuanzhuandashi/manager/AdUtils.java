/*
 * Static ad slot ids, empty until start-up code fills them; isNoVideo reports whether the
 * reward-video slot is still empty.
 */
package com.example.yinleme.zhuanzhuandashi.manager;

import android.text.TextUtils;

/**
 * The app's ad slot ids, filled from the manifest at start-up.
 */
public class AdUtils {
    public static String KAI_PING_ID = "";
    public static String BANNER_ID = "";
    public static String BANNER_ID2 = "";
    public static String CHA_PING_ID = "";
    public static String JI_LI_ID = "";
    public static String XINXI_LIU = "";

    /**
     * True when there is no reward-video (激励) slot to play.
     */
    public static boolean isNoVideo() {
        // A null id counts as empty too.
        return TextUtils.isEmpty(JI_LI_ID);
    }
}
