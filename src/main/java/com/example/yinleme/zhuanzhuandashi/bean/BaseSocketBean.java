/*
 * Carries the code and message of an actionlog answer as Gson fills them.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * The plain answer of a call that only reports (actionlog).
 */
public class BaseSocketBean {
    private int code;
    private String msg;
}
