/*
 * OkHttp interceptor that reads the session id from UserManager on every request and rewrites the
 * URL to carry it. The guest's empty id sends the request unchanged.
 */
package com.tallatix.android.common.network;

import android.text.TextUtils;

import com.tallatix.android.common.application.ApplicationData;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session id of the user manager (query parameter session_id) to every request.
 */
class SessionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String sessionId = ApplicationData.instance.getUserManager().getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            return chain.proceed(request);
        }
        // setQueryParameter replaces any session_id already in the URL rather than adding a second
        // one.
        HttpUrl url = request.url().newBuilder().setQueryParameter("session_id", sessionId).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
