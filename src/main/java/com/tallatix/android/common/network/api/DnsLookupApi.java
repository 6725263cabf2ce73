package com.tallatix.android.common.network.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：DNS解析相关API接口
 */
@SuppressWarnings("unused")
public interface DnsLookupApi {

    /**
     * DNS解析
     */
    @GET("/d")
    Call<String> resolveDomain(@Query("dn") String dn);

    /**
     * 根据自定义ID解析域名
     */
    @GET("/d")
    Call<String> resolveDomainWithId(@Query("dn") String dn, @Query("id") String id);

    /**
     * 根据自定义TTL进行域名解析
     * @param ttl 数据生效时间
     */
    @GET("/d")
    Call<String> resolveDomainWithTtl(@Query("dn") String dn, @Query("id") String id, @Query("ttl") int ttl);

}
