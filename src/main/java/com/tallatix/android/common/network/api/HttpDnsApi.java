package com.tallatix.android.common.network.api;

import com.tallatix.android.model.json.result.HttpDnsResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：HttpDns相关API接口
 */
@SuppressWarnings("unused")
public interface HttpDnsApi {

    /**
     * 解析单个域名，可附带本地DNS解析出的IP，一并返回
     */
    @GET("195159/d")
    Call<HttpDnsResult> resolveHttpDnsWithIp(@Query("host") String host, @Query("IP") String ip);

    /**
     * 解析单个域名
     */
    @GET("195159/d")
    Call<HttpDnsResult> resolveHttpDns(@Query("host") String host);
}
