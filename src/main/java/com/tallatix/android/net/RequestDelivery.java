/*
 * Runs on the main looper after RequestSender or RequestQueue posts it, and hands the outcome to
 * the request's callback.
 */
package com.tallatix.android.net;

/**
 * Gives a request's reply, or its error, to its callback on the main thread.
 */
class RequestDelivery implements Runnable {

    private final Request request;
    private final String reply;
    private final RequestError error;

    RequestDelivery(Request request, String reply, RequestError error) {
        this.request = request;
        this.reply = reply;
        this.error = error;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // An error takes precedence, so the reply is ignored whenever error is set; getCallback
        // returns a raw type, which is why the call is unchecked.
        if (error != null) {
            request.getCallback().onFailure(error);
        } else {
            request.getCallback().onSuccess(reply);
        }
    }
}
