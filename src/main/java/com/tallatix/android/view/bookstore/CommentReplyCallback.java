package com.tallatix.android.view.bookstore;

import android.text.TextUtils;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.CommentReplyData;
import com.tallatix.mengdu.R;

import g.u;

class CommentReplyCallback extends ApiCallback<CommentReplyData> {

    final BookInfoActivity activity;

    CommentReplyCallback(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RetrofitResult<CommentReplyData> result) {
        activity.emoticonsKeyBoard.getInputEditText().setText("");
        AppUtils.showToast("\u8bc4\u8bba\u6210\u529f", false);
        activity.emoticonsKeyBoard.reset();
    }

    @Override
    public void onError(Throwable error, u<RetrofitResult<CommentReplyData>> response) {
        if (AppUtils.getApp().isConnectToNetwork()) {
            if (response == null || response.f() == null) {
                return;
            }
            if (response.f().getCode() == 142
                    && response.f().getData() != null) {
                activity.emoticonsKeyBoard.getInputEditText().setText(
                        response.f().getData().getDiscordContent());
            }
            if (!TextUtils.isEmpty(response.f().getMessage())) {
                AppUtils.showToast(response.f().getMessage(), false);
            } else {
                AppUtils.showToast(activity.getString(R.string.error_reload), false);
            }
        } else {
            AppUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", false);
        }
    }
}
