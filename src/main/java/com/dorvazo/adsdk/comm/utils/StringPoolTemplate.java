/*
 * getString returns the pool entry at a valid index and an empty string for any index out of
 * range, negative ones included.
 */
package com.dorvazo.adsdk.comm.utils;

/**
 * 隐藏的字符串池. 这里的池是空的: 不解码任何字符串, 每个下标都取到空串
 */
public class StringPoolTemplate {

    private static final String[] POOL = {};

    public static String getString(int index) {
        return index >= 0 && index < POOL.length ? POOL[index] : "";
    }
}
