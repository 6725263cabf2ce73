/*
 * Handles the result of posting a comment from the emoticon keyboard on BookInfoActivity. Success
 * clears and resets the input. Failure restores text or shows a message, depending on connectivity
 * and the server reply.
 */
package com.tallatix.android.view.bookstore;

import android.text.TextUtils;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.CommentReplyData;
import com.tallatix.mengdu.R;

import retrofit2.Response;

class CommentReplyCallback extends ApiCallback<CommentReplyData> {

    final BookInfoActivity activity;

    CommentReplyCallback(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RetrofitResult<CommentReplyData> result) {
        // The text is cleared before reset() so that the keyboard resets with an empty input.
        activity.emoticonsKeyBoard.getEditText().setText("");
        AppUtils.showToast("\u8bc4\u8bba\u6210\u529f", false);
        activity.emoticonsKeyBoard.reset();
    }

    @Override
    public void onError(Throwable error, Response<RetrofitResult<CommentReplyData>> response) {
        // Connectivity is checked first, so when offline the fixed message is shown whatever the
        // response holds.
        if (AppUtils.getApp().isConnectToNetwork()) {
            // With no body, the error is silent and no toast appears.
            if (response == null || response.body() == null) {
                return;
            }
            // For code 142 with data, the returned getDiscordContent() text is put back into the
            // input; the toast below still follows.
            if (response.body().getCode() == 142
                    && response.body().getData() != null) {
                activity.emoticonsKeyBoard.getEditText().setText(
                        response.body().getData().getDiscordContent());
            }
            // The server's message wins, and the generic error_reload string is used only when
            // that message is empty.
            if (!TextUtils.isEmpty(response.body().getMessage())) {
                AppUtils.showToast(response.body().getMessage(), false);
            } else {
                AppUtils.showToast(activity.getString(R.string.error_reload), false);
            }
        } else {
            AppUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", false);
        }
    }
}
