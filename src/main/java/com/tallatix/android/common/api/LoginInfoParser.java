/*
 * Parses a login reply string into RegisterLoginInfo with a new Gson for each call.
 */
package com.tallatix.android.common.api;

import com.google.gson.Gson;
import com.tallatix.android.model.RegisterLoginInfo;

public class LoginInfoParser {

    public static RegisterLoginInfo parseLoginInfo(String reply) {
        return new Gson().fromJson(reply, RegisterLoginInfo.class);
    }
}
