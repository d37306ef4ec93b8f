package com.dorvazo.adsdk;

/**
 * State callbacks an ad view gives to its host (see AdViewContract).
 */
public interface AdStateListener {
}
