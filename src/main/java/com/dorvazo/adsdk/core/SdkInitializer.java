/*
 * Exposes a static initSdk entry point whose body is empty, so calling it does nothing.
 */
package com.dorvazo.adsdk.core;

public class SdkInitializer {
    public static void initSdk() {
    }
}
