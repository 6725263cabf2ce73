/*
 * Stores the user name and session id as two preference strings and rebuilds a UserInfo from them
 * on every read; nothing is kept in memory.
 */
package com.tallatix.android.common.application;

import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.android.model.UserInfo;

/**
 * The logged-in user, or the guest when nobody has logged in. Kept in PrefUtils so a login
 * survives a restart.
 */
public class UserManager {

    private static final String KEY_USERNAME = "user_username";
    private static final String KEY_SESSION_ID = "user_session_id";

    public UserInfo getUserInfo() {
        // Missing keys read as "", so the guest is a UserInfo with an empty name and an empty
        // session id.
        return new UserInfo(PrefUtils.getString(KEY_USERNAME, ""), PrefUtils.getString(KEY_SESSION_ID, ""));
    }

    public void setUserInfo(UserInfo userInfo) {
        PrefUtils.putString(KEY_USERNAME, userInfo.getUsername());
        PrefUtils.putString(KEY_SESSION_ID, userInfo.getSessionId());
    }

    public String getSessionId() {
        return getUserInfo().getSessionId();
    }
}
