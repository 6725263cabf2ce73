package com.tallatix.android.net.login;

import com.tallatix.android.common.util.HttpTools;
import com.tallatix.android.model.json.BaseBeen;
import com.tallatix.android.net.ParamException;
import com.tallatix.android.net.callback.RequestCallback;
import com.tallatix.android.net.request.ParamRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A request whose parameters may come from bean. When emptyParams is false, HttpTools builds them
 * from bean. When it is true, an empty map is sent.
 */
public class BeanRequest extends ParamRequest {

    final LoginManager manager;

    final boolean emptyParams;

    final BaseBeen bean;

    public BeanRequest(LoginManager manager, int method, String url, RequestCallback callback, boolean emptyParams, BaseBeen bean) {
        super(method, url, callback);
        this.manager = manager;
        this.emptyParams = emptyParams;
        this.bean = bean;
    }

    @Override
    public Map<String, String> getParams() throws ParamException {
        if (!emptyParams) {
            return HttpTools.getParams(bean);
        }
        return new HashMap<>();
    }
}
