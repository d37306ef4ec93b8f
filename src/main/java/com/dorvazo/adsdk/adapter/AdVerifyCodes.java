/*
 * Decides which platform verify codes are accepted: isVerify returns true only for 300 (CODE_3),
 * so isVerify(300) is true while isVerify(100) and isVerify(200) are false.
 */
package com.dorvazo.adsdk.adapter;

public class AdVerifyCodes {
    public static final int CODE_1 = 100;
    public static final int CODE_2 = 200;
    public static final int CODE_3 = 300;

    public static final int CODE_4 = 400;

    public static final int CODE_5 = 500;

    public static final int CODE_6 = 600;

    public static final int CODE_7 = 700;

    public static final int CODE_8 = 800;

    public static final int CODE_9 = 900;

    /**
     * Only a platform reporting CODE_3 is accepted.
     */
    public static boolean isVerify(int code) {
        if(code == CODE_3 ) {
            return true;
        }
        return false;
    }
}
