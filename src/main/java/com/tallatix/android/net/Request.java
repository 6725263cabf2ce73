/*
 * Base of the app's own requests: it holds a method code, a server path and the callback, and
 * subclasses turn these plus getParams into the HTTP request that RequestQueue sends.
 */
package com.tallatix.android.net;

import com.tallatix.android.net.callback.RequestCallback;

import java.util.Map;

/**
 * A request of the app's own request stack, sent by RequestQueue; its reply goes to the callback.
 */
public abstract class Request {

    /**
     * Method codes; ParamRequest sends a form body only for POST and treats any other value as
     * GET.
     */
    public static final int GET = 0;
    public static final int POST = 1;

    private final int method;
    /**
     * A server path such as the login path; ParamRequest makes it a full address with
     * AppUtils.toFullUrl.
     */
    private final String url;
    private final RequestCallback callback;

    public Request(int method, String url, RequestCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public abstract Map<String, String> getParams() throws ParamException;

    /**
     * The HTTP request to send: method, full address and parameters.
     */
    public abstract okhttp3.Request toHttpRequest() throws ParamException;
}
