/*
 * Has no members; it only marks a type that instanceof checks can test.
 */
package com.dorvazo.adsdk.gd.s;

public interface SIPLInterface_4 {
}
