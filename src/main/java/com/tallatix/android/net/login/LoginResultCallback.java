package com.tallatix.android.net.login;

import android.text.TextUtils;

import com.tallatix.android.common.api.LoginInfoParser;
import com.tallatix.android.common.api.UserInfoRequest;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.exception.ResponseException;
import com.tallatix.android.model.RegisterLoginInfo;
import com.tallatix.android.net.Request;
import com.tallatix.android.net.RequestError;
import com.tallatix.android.net.RequestQueue;
import com.tallatix.android.net.callback.RequestCallback;
import com.tallatix.android.view.bookshelf.manager.BookshelfManager;

/**
 * Handles the login reply. On status 100 it stores the login, switches the bookshelf to that user,
 * and then queues the held request, if there is one.
 */
class LoginResultCallback extends RequestCallback<String> {

    final LoginManager manager;
    final Request heldRequest;

    LoginResultCallback(LoginManager manager, Request heldRequest) {
        this.manager = manager;
        this.heldRequest = heldRequest;
    }

    @Override
    public void onSuccess(String reply) {
        try {
            RegisterLoginInfo loginInfo = LoginInfoParser.parseLoginInfo(reply);
            // Any status other than 100 is thrown as a ResponseException and lands in the catch
            // below, the same as a parse failure. In that case nothing is saved and heldRequest
            // is not queued.
            if (loginInfo.getResponseInfo().getStatus() == 100) {
                if (TextUtils.isEmpty(ApplicationData.instance.getUserManager().getSessionId()) && TextUtils.isEmpty(loginInfo.getUserInfo().getSessionId())) {
                }
                // The login is saved before heldRequest is queued, so the queued request is sent only
                // after the new login is stored.
                new UserInfoRequest().saveLoginInfo(loginInfo, false);
                BookshelfManager.getInstance().setCurrentUser(loginInfo.getUserInfo().getUsername());
                if (heldRequest != null) {
                    RequestQueue.getInstance().add(heldRequest);
                    if (manager.pendingRequest == heldRequest) {
                        manager.pendingRequest = null;
                    }
                }
            } else {
                throw new ResponseException(loginInfo.getResponseInfo());
            }

        } catch (Exception e) {
            manager.onLoginFailed(e.getMessage());
        }
    }

    @Override
    public void onFailure(RequestError error) {
        super.onFailure(error);
        manager.onLoginFailed(error.getMessage());
    }
}
