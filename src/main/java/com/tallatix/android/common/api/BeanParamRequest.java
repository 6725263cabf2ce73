package com.tallatix.android.common.api;

import com.tallatix.android.common.util.HttpTools;
import com.tallatix.android.model.json.BaseBeen;
import com.tallatix.android.net.ParamException;
import com.tallatix.android.net.callback.RequestCallback;
import com.tallatix.android.net.request.ParamRequest;

import java.util.Map;

/**
 * A request whose parameters are the bean's own fields.
 */
class BeanParamRequest extends ParamRequest {

    final BaseBeen bean;

    BeanParamRequest(int method, String url, RequestCallback callback, BaseBeen bean) {
        super(method, url, callback);
        this.bean = bean;
    }

    @Override
    public Map<String, String> getParams() throws ParamException {
        return HttpTools.getParams(bean);
    }
}
