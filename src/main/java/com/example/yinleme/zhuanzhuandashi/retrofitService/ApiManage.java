/*
 * Builds the Retrofit ApiService on first use and then reuses it. The service gets an OkHttp
 * client with the logging interceptor and 20-second timeouts, Gson for bodies, and RxJava 2
 * Observables for results.
 */
package com.example.yinleme.zhuanzhuandashi.retrofitService;

import com.example.yinleme.zhuanzhuandashi.request.MyInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's API once. It has its own client: it is used before App.client exists.
 */
public class ApiManage {
    /** The app's API; the setting app.api.url points it elsewhere. */
    private static final String BASE_URL = System.getProperty("app.api.url", "https://api.example.com/app/");
    private static ApiService api;

    /**
     * Synchronized on the class, so concurrent first calls still build only one client and
     * service.
     */
    public static synchronized ApiService getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new MyInterceptor())
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // Relative paths in ApiService resolve under the base URL only when it ends in a
            // slash, as the default does. Retrofit refuses a base URL that doesn't.
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
