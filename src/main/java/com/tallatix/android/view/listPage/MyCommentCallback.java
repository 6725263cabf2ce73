/*
 * Fills BookMyCommentActivity's adapter with the comment list from the reply, replacing the rows
 * it held; failures go to ApiCallback's showError.
 */
package com.tallatix.android.view.listPage;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookMyCommentData;

import retrofit2.Response;

class MyCommentCallback extends ApiCallback<BookMyCommentData> {

    final BookMyCommentActivity activity;

    MyCommentCallback(BookMyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RetrofitResult<BookMyCommentData> result) {
        // Always setData and never addData, so each reply is shown as the whole list.
        activity.adapter.setData(result.getData().getCommentList());
    }

    @Override
    public void onError(Throwable error, Response<RetrofitResult<BookMyCommentData>> response) {
        showError(response);
    }
}
