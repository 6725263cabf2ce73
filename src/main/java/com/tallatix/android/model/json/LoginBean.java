/*
 * Login request bean: its two fields are the posted parameters, and LoginManager.login posts it to
 * the fixed path below.
 */
package com.tallatix.android.model.json;

/**
 * A login with user name and password.
 */
public class LoginBean extends BaseBeen {

    private String username;
    private String password;

    public LoginBean(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String getPath() {
        return "/ci/user/login";
    }
}
