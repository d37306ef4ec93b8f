/*
 * Holds a start-page banner's target; Gson keeps the empty default when the answer has no url.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * A banner of the start page.
 */
public class BannerBean {
    public static class Data {
        // the page a banner opens; empty for none
        private String url = "";

        public String getUrl() {
            return url;
        }
    }
}
