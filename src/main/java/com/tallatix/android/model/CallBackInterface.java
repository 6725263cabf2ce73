/*
 * Single-method callback; the callers shown ignore the value it returns.
 */
package com.tallatix.android.model;

/**
 * Told of a result: a reply, a changed object, or null when there is none.
 */
public interface CallBackInterface {

    Object callBack(Object data);
}
