/*
 * Result type returned by PInf's ad02, ad03, ad05 and ad06.
 */
package com.dorvazo.adsdk.gd.pgo.clot;

public interface PInfPR {
    boolean rcy();
}
