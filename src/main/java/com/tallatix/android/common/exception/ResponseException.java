/*
 * Checked exception that carries the message of a failed ResponseInfo; it keeps no status code.
 */
package com.tallatix.android.common.exception;

import com.tallatix.android.model.ResponseInfo;

/**
 * A reply whose status is not success; the message is the server's.
 */
public class ResponseException extends Exception {

    public ResponseException(ResponseInfo info) {
        super(info.getMessage());
    }
}
