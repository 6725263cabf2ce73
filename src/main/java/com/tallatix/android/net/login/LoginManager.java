/*
 * Single shared login state: login and onSessionInvalid post a login request whose
 * LoginResultCallback receives the request to resend, while the prompts' listeners act on
 * pendingRequest. Failure prompts appear on the activity stored by the last login or
 * onSessionInvalid, so one of those must run first.
 */
package com.tallatix.android.net.login;

import android.app.Activity;
import android.text.TextUtils;

import com.tallatix.android.model.json.LoginBean;
import com.tallatix.android.net.Request;
import com.tallatix.android.net.RequestQueue;
import com.tallatix.android.view.dialog.PromptDialog;

/**
 * Logs the user in, and holds a request whose session is no longer valid until a login has run.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    /**
     * The request sent again, once, after the next login or by a retry.
     */
    Request pendingRequest;
    /**
     * Set only by login and onSessionInvalid; showRetryPrompt uses its own argument and leaves
     * this field as it was.
     */
    private Activity activity;
    /**
     * Passed to the cancel listener of a failure prompt; login resets it to false, and only
     * onSessionInvalid takes it from the caller.
     */
    private boolean finishOnCancel;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Logs in with a user name and password; a held request is sent again after the login.
     */
    public void login(Activity activity, String username, String password) {
        this.activity = activity;
        this.finishOnCancel = false;
        LoginBean bean = new LoginBean(username, password);
        // The held request, possibly null, is passed now; a later change to pendingRequest doesn't
        // change what this callback received.
        RequestQueue.getInstance().add(new BeanRequest(this, Request.POST, bean.getPath(),
                new LoginResultCallback(this, pendingRequest), false, bean));
    }

    /**
     * A reply said the session is no longer valid: the request is held and a guest login runs,
     * after which it is sent again.
     */
    public void onSessionInvalid(Request request, Activity activity, boolean finishOnCancel) {
        // The request is held before the guest login is sent, so if that login fails onLoginFailed
        // offers a retry.
        pendingRequest = request;
        this.activity = activity;
        this.finishOnCancel = finishOnCancel;
        // A plain request to the guest login path, with the invalid request given to its callback
        // directly.
        RequestQueue.getInstance().add(new PlainRequest(this, Request.POST, "/ci/user/guestLogin",
                new LoginResultCallback(this, request)));
    }

    /**
     * A request failed: it is held, and a prompt offers to send it again.
     */
    public void showRetryPrompt(Request request, Activity activity, String message, boolean finishOnCancel) {
        pendingRequest = request;
        PromptDialog dialog = new PromptDialog(activity, message);
        dialog.setConfirmButton("重试", new RetryClickListener(this, dialog));
        dialog.setCancelButton("取消", new DismissCancelClickListener(this, dialog, activity, finishOnCancel));
        dialog.show();
    }

    /**
     * A login failed: with a request held, the prompt offers a retry or giving it up; otherwise it
     * only shows the message.
     */
    void onLoginFailed(String message) {
        // With no stored activity, or one that is closing, no prompt is shown, since a dialog
        // needs a live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null or empty message falls back to a fixed text.
        PromptDialog dialog = new PromptDialog(activity, TextUtils.isEmpty(message) ? "登录失败，请稍后重试" : message);
        if (pendingRequest != null) {
            dialog.setConfirmButton("重试", new RetryClickListener(this, dialog));
            dialog.setCancelButton("取消", new DismissCancelClickListener(this, dialog, activity, finishOnCancel));
        } else {
            // With no request to resend, the single button closes the prompt, and its listener
            // gets false instead of finishOnCancel.
            dialog.setCancelButton("确定", new CancelFinishClickListener(this, dialog, false, activity));
        }
        dialog.show();
    }

    /**
     * The held request is dropped.
     */
    public void cancelLogin() {
        // The stored activity and flag are kept; only the held request is dropped.
        pendingRequest = null;
    }
}
