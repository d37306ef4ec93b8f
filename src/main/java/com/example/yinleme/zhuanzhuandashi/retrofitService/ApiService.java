/*
 * Declares three calls as Retrofit Observables: two GETs whose arguments become query parameters,
 * and a form-encoded POST whose arguments become fields.
 */
package com.example.yinleme.zhuanzhuandashi.retrofitService;

import com.example.yinleme.zhuanzhuandashi.bean.AdOpenBean;
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean;
import com.example.yinleme.zhuanzhuandashi.bean.VideoOpenBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's API, relative to ApiManage's base URL.
 */
public interface ApiService {
    @GET("getAdOpen")
    Observable<AdOpenBean> getAdOpen(@Query("type") String type, @Query("channel") String channel,
                                     @Query("package") String packageName);

    @GET("checkVideoOpen")
    Observable<VideoOpenBean> checkVideoOpen(@Query("channel") String channel);

    @FormUrlEncoded
    @POST("actionlog")
    Observable<BaseSocketBean> actionlog(@Field("channel") String channel, @Field("type") String type);
}
