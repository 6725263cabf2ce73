/*
 * Holds a user's name and session id, set once in the constructor and only read afterwards;
 * BookshelfManager maps an empty name to the shared guest shelf.
 */
package com.tallatix.android.model;

/**
 * A user of the app: an empty user name and session id stand for the guest.
 */
public class UserInfo {

    private String username;
    private String sessionId;

    public UserInfo(String username, String sessionId) {
        this.username = username;
        this.sessionId = sessionId;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionId() {
        return sessionId;
    }
}
