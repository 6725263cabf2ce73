/*
 * Generic reply envelope: ApiCallback treats code 100 as success, and showError toasts the
 * message.
 */
package com.tallatix.android.model;

/**
 * The server's reply: code 100 is success, any other code an error with its message.
 */
public class RetrofitResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
