/*
 * Holds the getAdOpen answer, which Gson fills field by field. Callers check getCode() for 1 and
 * then read each Data's name and status.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

import java.util.List;

/**
 * The answer of getAdOpen: code 1 on success, one item per ad position with its status.
 */
public class AdOpenBean {
    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    /**
     * Null when the answer has no data array.
     */
    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String status;

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
