/*
 * Empty public class with no fields or methods, so instances carry no state.
 */
package com.dorvazo.adsdk.main;

public class HbyAdConfig {
}
