/*
 * Empty listener interface; implementers need to write no callbacks.
 */
package com.dorvazo.adsdk.listener;

public interface BannerListener {
}
