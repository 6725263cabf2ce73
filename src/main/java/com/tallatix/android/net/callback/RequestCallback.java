/*
 * RequestDelivery calls exactly one of these two methods per request.
 */
package com.tallatix.android.net.callback;

import com.tallatix.android.net.RequestError;

/**
 * The reply of a request: its body on success, the error otherwise. Both come on the main thread.
 */
public abstract class RequestCallback<T> {

    public abstract void onSuccess(T reply);

    /**
     * Does nothing by default, so a subclass that ignores errors overrides only onSuccess.
     */
    public void onFailure(RequestError error) {
    }
}
