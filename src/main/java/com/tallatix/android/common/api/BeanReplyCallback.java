/*
 * Turns the string reply of a request sent by UserInfoRequest into a bean of the sent bean's class
 * and routes it. The callback shares its owner's cancelled flag and progress dialog. A
 * session-invalid reply goes to LoginManager together with the request, so the request can be sent
 * again after login. Every other reply, and every failure, reaches the caller's callBack.
 */
package com.tallatix.android.common.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.tallatix.android.model.CallBackInterface;
import com.tallatix.android.model.json.BaseBeen;
import com.tallatix.android.net.Request;
import com.tallatix.android.net.RequestError;
import com.tallatix.android.net.callback.RequestCallback;
import com.tallatix.android.net.login.LoginManager;

/**
 * Parses the reply of a bean request and hands it to the caller's CallBackInterface.
 */
class BeanReplyCallback extends RequestCallback<String> {

    /**
     * The server's code for a session it no longer knows.
     */
    static final int SESSION_INVALID = 110;

    final UserInfoRequest owner;
    final CallBackInterface callBack;
    final Class<? extends BaseBeen> beanClass;
    final Activity activity;
    final boolean promptOnFailure;
    final boolean finishOnCancel;
    final boolean loginWhenInvalid;
    /**
     * Set by UserInfoRequest only after construction, because the BeanRequest needs this callback.
     * The login and retry prompts receive it so they can send it again.
     */
    Request request;

    BeanReplyCallback(UserInfoRequest owner, CallBackInterface callBack, Class<? extends BaseBeen> beanClass, Activity activity,
                      boolean promptOnFailure, boolean finishOnCancel, boolean loginWhenInvalid) {
        this.owner = owner;
        this.callBack = callBack;
        this.beanClass = beanClass;
        this.activity = activity;
        this.promptOnFailure = promptOnFailure;
        this.finishOnCancel = finishOnCancel;
        this.loginWhenInvalid = loginWhenInvalid;
    }

    @Override
    public void onSuccess(String reply) {
        // The dialog closes before the cancelled check, so it never stays open once an answer
        // arrives.
        owner.dismissProgress();
        if (owner.cancelled) {
            return;
        }
        BaseBeen bean = new Gson().fromJson(reply, beanClass);
        // When loginWhenInvalid is set, callBack is not called for code 110. When it is cleared,
        // the code-110 bean reaches the caller like any other reply.
        if (bean.getCode() == SESSION_INVALID && loginWhenInvalid) {
            LoginManager.getInstance().onSessionInvalid(request, activity, finishOnCancel);
        } else {
            callBack.callBack(bean);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        owner.dismissProgress();
        if (owner.cancelled) {
            return;
        }
        if (promptOnFailure && activity != null) {
            LoginManager.getInstance().showRetryPrompt(request, activity, error.getMessage(), finishOnCancel);
        }
        // callBack gets null even while a retry prompt is showing.
        callBack.callBack(null);
    }
}
