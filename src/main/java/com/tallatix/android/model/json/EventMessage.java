/*
 * Holds one bus message with both parts final; because data is a plain Object, a receiver casts it
 * according to id.
 */
package com.tallatix.android.model.json;

/**
 * An EventBus message: what happened (id) and its data.
 */
public class EventMessage {

    private final int id;
    private final Object data;

    public EventMessage(int id, Object data) {
        this.id = id;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public Object getData() {
        return data;
    }
}
