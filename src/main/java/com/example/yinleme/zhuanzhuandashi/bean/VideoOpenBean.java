/*
 * Carries the code and message of a checkVideoOpen answer as Gson fills them.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * The answer of checkVideoOpen.
 */
public class VideoOpenBean {
    private int code;
    private String msg;
}
