package com.tencent.tauth;

import android.content.Context;

/**
 * Stand-in for the QQ open SDK's Tencent entry (QQ sign-in and share, not served): a plain instance.
 * It signs no one in.
 */
public class Tencent {

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }
}
