/*
 * A request that carries no parameters: getParams returns a new empty map on every call, unlike
 * BeanRequest, which can build its parameters from a bean.
 */
package com.tallatix.android.net.login;

import com.tallatix.android.net.ParamException;
import com.tallatix.android.net.callback.RequestCallback;
import com.tallatix.android.net.request.ParamRequest;

import java.util.HashMap;
import java.util.Map;

class PlainRequest extends ParamRequest {

    final LoginManager manager;

    PlainRequest(LoginManager manager, int method, String url, RequestCallback callback) {
        super(method, url,  callback);
        this.manager = manager;
    }

    @Override
    public Map<String, String> getParams() throws ParamException {
        return new HashMap<>();
    }
}
