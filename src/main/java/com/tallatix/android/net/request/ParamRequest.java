/*
 * Builds the OkHttp request from a server path and getParams: parameters go into the query for
 * anything but POST, or into a URL-encoded form body for POST.
 */
package com.tallatix.android.net.request;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.net.ParamException;
import com.tallatix.android.net.Request;
import com.tallatix.android.net.callback.RequestCallback;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

/**
 * A request whose parameters go in the query (GET) or in a form body (POST).
 */
public abstract class ParamRequest extends Request {

    public ParamRequest(int method, String url, RequestCallback callback) {
        super(method, url, callback);
    }

    @Override
    public okhttp3.Request toHttpRequest() throws ParamException {
        // HttpUrl.get throws IllegalArgumentException if the full address is not a valid http or
        // https URL.
        HttpUrl.Builder url = HttpUrl.get(AppUtils.toFullUrl(getUrl())).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        // getParams is called once; GET with a=1 on the profile path yields that path plus ?a=1,
        // while POST keeps the address bare and sends a=1 in the body.
        for (Map.Entry<String, String> param : getParams().entrySet()) {
            if (getMethod() == POST) {
                form.add(param.getKey(), param.getValue());
            } else {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url.build());
        // A POST with no parameters still gets an empty form body.
        return getMethod() == POST ? request.post(form.build()).build() : request.build();
    }
}
