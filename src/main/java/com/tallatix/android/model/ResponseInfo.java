/*
 * Holds a status code and a message; ResponseException takes the message.
 */
package com.tallatix.android.model;

/**
 * The status of a login reply: 100 is success.
 */
public class ResponseInfo {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
