/*
 * OkHttp callback for one request: it runs on the client's thread, reads the body there, and posts
 * a RequestDelivery so the callback gets it on the main looper.
 */
package com.tallatix.android.net;

import android.os.Handler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the reply of one request on the HTTP client's thread and hands it to the main looper.
 */
class RequestSender implements Callback {

    private final Request request;
    private final Handler handler;

    RequestSender(Request request, Handler handler) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Every IOException gets the same fixed message, and the exception itself is dropped.
        handler.post(new RequestDelivery(request, null, new RequestError("网络异常，请检查网络！")));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read in full here, off the main thread, before the status is checked; an
        // error body is read and then discarded.
        String body = response.body().string();
        if (response.isSuccessful()) {
            handler.post(new RequestDelivery(request, body, null));
        } else {
            // The status code is appended to the fixed text, so code 503 gives that text followed
            // by 503.
            handler.post(new RequestDelivery(request, null, new RequestError("服务器错误：" + response.code())));
        }
    }
}
