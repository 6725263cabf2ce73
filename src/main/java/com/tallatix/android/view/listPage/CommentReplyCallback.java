/*
 * Reports the result of posting a comment from the book comment screen: success shows a fixed
 * toast and tells the keyboard the send finished, while an error shows the server message or a
 * fallback and, for code 142, first puts the returned content back into the input field.
 */
package com.tallatix.android.view.listPage;

import android.text.TextUtils;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.CommentReplyData;
import com.tallatix.mengdu.R;

class CommentReplyCallback extends ApiCallback<CommentReplyData> {

    final BookCommentActivity activity;

    CommentReplyCallback(BookCommentActivity bookCommentActivity) {
        activity = bookCommentActivity;
    }

    @Override
    public void onSuccess(RetrofitResult<CommentReplyData> retrofitresult) {
        AppUtils.showToast("评论成功", false);
        activity.keyBoard.onSendSuccess();
    }

    @Override
    public void onError(Throwable throwable, retrofit2.Response<RetrofitResult<CommentReplyData>> response) {
        if (AppUtils.getApp().isConnectToNetwork()) {
            // With a network but a null response or null body, no toast is shown at all.
            if (response != null && response.body() != null) {
                // Code 142: put the returned content back into the input field
                if (response.body().getCode() == 142 &&
                        response.body().getData() != null) {
                    activity.keyBoard.getEditText().setText(response.body().getData().getDiscordContent());
                    // Places the cursor at the end of the restored text.
                    activity.keyBoard.getEditText().setSelection(response.body().getData().getDiscordContent().length());
                }
                // The toast runs for code 142 as well, after the input field has been refilled.
                if (!TextUtils.isEmpty(response.body().getMessage()))
                    AppUtils.showToast(response.body().getMessage(), false);
                else
                    AppUtils.showToast(activity.getString(R.string.error_reload), false);
            }
        } else {
            AppUtils.showToast("网络异常，请检查网络！", false);
        }
    }
}
