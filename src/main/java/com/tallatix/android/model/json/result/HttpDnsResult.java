/*
 * Reply data of a host name lookup: its address strings, read-only.
 */
package com.tallatix.android.model.json.result;

import java.util.List;

/**
 * The addresses of a host name.
 */
public class HttpDnsResult {

    private List<String> ips;

    public List<String> getIps() {
        return ips;
    }
}
