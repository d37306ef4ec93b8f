/*
 * Logs each call's method and URL before sending it and the status code after, through MyLogUtils,
 * and passes the answer on unchanged.
 */
package com.example.yinleme.zhuanzhuandashi.request;

import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request of the app's OkHttp client and its answer's status.
 */
public class MyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        MyLogUtils.testLog("request:" + request.method() + " " + request.url());
        // If the call fails here, the exception propagates and no response line is logged.
        Response response = chain.proceed(request);
        MyLogUtils.testLog("response:" + response.code() + " " + request.url());
        return response;
    }
}
