/*
 * Failure handed to RequestCallback.onFailure; it carries only message text, built by
 * RequestSender or RequestQueue.
 */
package com.tallatix.android.net;

/**
 * Why a request got no reply: the network failed, or the server answered with an HTTP error.
 */
public class RequestError extends Exception {

    public RequestError(String message) {
        super(message);
    }
}
