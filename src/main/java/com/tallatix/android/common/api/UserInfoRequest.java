/*
 * Sends a bean request and owns its progress dialog and cancelled flag, which BeanReplyCallback
 * reads. sendRequest builds the callback first, then the BeanRequest that carries it, and queues
 * that request. cancel marks the reply to be dropped. saveLoginInfo stands apart: it stores a
 * login and passes its session to web views.
 */
package com.tallatix.android.common.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.webkit.CookieManager;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.CallBackInterface;
import com.tallatix.android.model.RegisterLoginInfo;
import com.tallatix.android.model.json.BaseBeen;
import com.tallatix.android.net.Request;
import com.tallatix.android.net.RequestQueue;
import com.tallatix.android.net.login.BeanRequest;
import com.tallatix.android.net.login.LoginManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a bean to the server and calls back with the reply parsed as the bean's class, or with
 * null when the server cannot be reached.
 */
public class UserInfoRequest {

    /**
     * Shared with BeanReplyCallback and reset by each sendRequest, so a cancel drops replies only
     * until the next send.
     */
    boolean cancelled;
    /**
     * Null while no dialog is open; dismissProgress clears it, so a second dismiss does nothing.
     */
    ProgressDialog progressDialog;

    /**
     * @param activity         the screen that waits, for the progress and prompt dialogs; may be null
     * @param progressMessage  the text of the progress dialog
     * @param showProgress     a progress dialog shows while the request is out
     * @param promptOnFailure  a failed request offers to try again
     * @param finishOnCancel   cancelling that prompt, or the login prompt, finishes the activity
     * @param loginWhenInvalid a reply that the session is no longer valid runs a login, then the
     *                         request is sent again
     * @param post             the bean is posted; otherwise its fields go in the query
     */
    public void sendRequest(CallBackInterface callBack, BaseBeen bean, Activity activity, String progressMessage,
                            boolean showProgress, boolean promptOnFailure, boolean finishOnCancel,
                            boolean loginWhenInvalid, boolean post) {
        cancelled = false;
        // A null activity means no dialog, even when showProgress is set.
        if (showProgress && activity != null) {
            progressDialog = ProgressDialog.show(activity, null, progressMessage);
        }
        // The bean's runtime class is the type its reply is parsed into.
        BeanReplyCallback reply = new BeanReplyCallback(this, callBack, bean.getClass(), activity,
                promptOnFailure, finishOnCancel, loginWhenInvalid);
        // Stored on the callback after the callback exists, because each needs the other. post
        // selects POST; otherwise GET is used.
        reply.request = new BeanRequest(LoginManager.getInstance(), post ? Request.POST : Request.GET, bean.getPath(), reply, false, bean);
        RequestQueue.getInstance().add(reply.request);
    }

    /**
     * The reply of the request out is dropped.
     */
    public void cancel() {
        cancelled = true;
        dismissProgress();
    }

    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Stores the login in the user manager, and its session as a cookie of the server for the web
     * screens; unless silent, the "mine" tab is told to refresh.
     */
    public void saveLoginInfo(RegisterLoginInfo loginInfo, boolean silent) {
        ApplicationData.instance.getUserManager().setUserInfo(loginInfo.getUserInfo());
        // The cookie is set on the address getServerUrl returns, as "session_id=" followed by the
        // id.
        CookieManager.getInstance().setCookie(AppUtils.getServerUrl(), "session_id=" + loginInfo.getUserInfo().getSessionId());
        if (!silent) {
            // A plain String event; subscribers to String on the default EventBus receive it.
            EventBus.getDefault().post("event_tab_my_refresh");
        }
    }
}
