package com.tallatix.android.common.network.api;

import com.tallatix.android.model.json.result.HttpDnsResult;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：HttpDns相关API接口
 */
@SuppressWarnings("unused")
public interface HttpDnsApi {

    /**
     * 解析单个域名，可附带本地DNS解析出的IP，一并返回
     */
    @f_2(a = "195159/d")
    b_2<HttpDnsResult> resolveHttpDnsWithIp(@t(a = "host") String host, @t(a = "IP") String ip);

    /**
     * 解析单个域名
     */
    @f_2(a = "195159/d")
    b_2<HttpDnsResult> resolveHttpDns(@t(a = "host") String host);
}
