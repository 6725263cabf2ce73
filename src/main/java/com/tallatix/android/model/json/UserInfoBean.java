/*
 * Profile request bean with no parameter fields; the parsed reply fills data, and it is posted to
 * the fixed path below.
 */
package com.tallatix.android.model.json;

import com.tallatix.android.model.json.result.UserInfoResult;

/**
 * The user's profile, asked for with no parameters.
 */
public class UserInfoBean extends BaseBeen {

    private UserInfoResult data;

    public UserInfoResult getData() {
        return data;
    }

    @Override
    public String getPath() {
        return "/ci/user/info";
    }
}
