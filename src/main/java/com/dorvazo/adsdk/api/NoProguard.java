package com.dorvazo.adsdk.api;

/********************************************************
 * description：混淆标识
 ********************************************************/

public interface NoProguard {
}
