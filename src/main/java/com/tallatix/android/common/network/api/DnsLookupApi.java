package com.tallatix.android.common.network.api;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：DNS解析相关API接口
 */
@SuppressWarnings("unused")
public interface DnsLookupApi {

    /**
     * DNS解析
     */
    @f_2(a = "/d")
    b_2<String> resolveDomain(@t(a = "dn") String dn);

    /**
     * 根据自定义ID解析域名
     */
    @f_2(a = "/d")
    b_2<String> resolveDomainWithId(@t(a = "dn") String dn, @t(a = "id") String id);

    /**
     * 根据自定义TTL进行域名解析
     * @param ttl 数据生效时间
     */
    @f_2(a = "/d")
    b_2<String> resolveDomainWithTtl(@t(a = "dn") String dn, @t(a = "id") String id, @t(a = "ttl") int ttl);

}
