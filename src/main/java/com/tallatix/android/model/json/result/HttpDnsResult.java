package com.tallatix.android.model.json.result;

import java.util.List;

/**
 * The addresses of a host name.
 */
public class HttpDnsResult {

    private String host;
    private List<String> ips;
    private int ttl;

    public String getHost() {
        return host;
    }

    public List<String> getIps() {
        return ips;
    }

    public int getTtl() {
        return ttl;
    }
}
