package com.tallatix.android.common.network.api;

import retrofit2.http.GET;
import retrofit2.Call;

/**
 * 描述：Ping请求
 */
@SuppressWarnings("unused")
public interface PingApi {

    /**
     * ping请求
     */
    @GET("/ci/ping")
    Call<String> ping();
}
