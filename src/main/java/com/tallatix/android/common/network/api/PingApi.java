package com.tallatix.android.common.network.api;

import g.b.f_2;
import g.b_2;

/**
 * 描述：Ping请求
 */
@SuppressWarnings("unused")
public interface PingApi {

    /**
     * ping请求
     */
    @f_2(a = "/ci/ping")
    b_2<String> ping();
}
