/*
 * Gson target of LoginInfoParser; UserInfoRequest.saveLoginInfo stores its userInfo.
 */
package com.tallatix.android.model;

/**
 * A login reply: its status and the user that logged in.
 */
public class RegisterLoginInfo {

    private ResponseInfo responseInfo;
    private UserInfo userInfo;

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
