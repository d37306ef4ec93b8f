package com.tencent.tauth;

import android.content.Context;

/**
 * Stand-in for the QQ open SDK's Tencent entry (QQ sign-in and share, not served): a plain instance
 * that keeps the app id and file-provider authority it was made with. It signs no one in.
 */
public class Tencent {
    private final String appId;
    private final String authorities;

    private Tencent(String appId, String authorities) {
        this.appId = appId;
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, authorities);
    }
}
