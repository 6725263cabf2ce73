/*
 * Thrown by getParams or toHttpRequest when parameters can't be built; RequestQueue keeps only its
 * message for the callback.
 */
package com.tallatix.android.net;

/**
 * The parameters of a request could not be built.
 */
public class ParamException extends Exception {

    public ParamException(String message, Throwable cause) {
        super(message, cause);
    }
}
