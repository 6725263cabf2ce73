/*
 * Base of the request beans: subclasses add parameter fields and a path, while code and message
 * have no setters and are filled only from the parsed reply.
 */
package com.tallatix.android.model.json;

/**
 * A bean posted to the server (its own fields are the parameters) and filled from the reply.
 */
public abstract class BaseBeen {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The server path the bean is posted to.
     */
    public abstract String getPath();
}
