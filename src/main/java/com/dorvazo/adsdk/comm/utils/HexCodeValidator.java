/*
 * Accepts only a non-null value whose toString is one or more hex digits; for example, "1aF"
 * passes and "0x1a" fails.
 */
package com.dorvazo.adsdk.comm.utils;

/**
 * 判断给定的值是否是有效的十六进制代码(非空, 只含 0-9、a-f、A-F)
 */
public class HexCodeValidator {

    public static boolean isValidCode(Object code) {
        return code != null && code.toString().matches("[0-9a-fA-F]+");
    }
}
