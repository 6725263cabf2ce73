/*
 * After a reply is sent from BookDetailCommentActivity, confirms it with a toast, tells the
 * keyboard that the send succeeded and loads the activity's data again. Failures go to showError.
 */
package com.tallatix.android.view.listPage;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.CommentReplyData;

import retrofit2.Response;

/**
 * A reply sent from the comment detail: the input empties and the replies load again.
 */
class ReplySendCallback extends ApiCallback<CommentReplyData> {

    final BookDetailCommentActivity activity;

    ReplySendCallback(BookDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RetrofitResult<CommentReplyData> result) {
        AppUtils.showToast("回复成功", false);
        activity.keyBoard.onSendSuccess();
        // Reloading fetches the replies again so the new one appears; on an error neither this nor
        // onSendSuccess runs.
        activity.loadData();
    }

    @Override
    public void onError(Throwable error, Response<RetrofitResult<CommentReplyData>> response) {
        showError(response);
    }
}
