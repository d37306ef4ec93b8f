package com.dorvazo.adsdk;

/**
 * One parsed ad entry of a server response.
 */
public class AdItem {
}
