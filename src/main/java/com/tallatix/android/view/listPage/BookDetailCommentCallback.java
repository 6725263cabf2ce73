/*
 * Handles the reply-list request of the comment detail screen: onSuccess shows the comment, styles
 * the list by whether replies came back and replaces or appends them, onError picks a toast, and
 * onComplete then ends refresh and load-more. The commentData field is the state shared between
 * onSuccess and onComplete, so onComplete decides from whatever onSuccess last stored.
 */
package com.tallatix.android.view.listPage;

import android.text.TextUtils;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookDetailCommentData;
import com.tallatix.android.model.json.result.CommentReplyInfo;
import com.tallatix.mengdu.R;

import java.util.List;

class BookDetailCommentCallback extends ApiCallback<BookDetailCommentData> {

    /**
     * Set only by onSuccess and never cleared, so an onComplete that follows a failed request
     * still reads the earlier response.
     */
    private BookDetailCommentData commentData;

    final BookDetailCommentActivity activity;

    BookDetailCommentCallback(BookDetailCommentActivity bookDetailCommentActivity) {
        activity = bookDetailCommentActivity;
    }

    @Override
    public void onSuccess(RetrofitResult<BookDetailCommentData> retrofitResult) {
        activity.showStatus(1);
        activity.pageView.onLoadSuccess();
        commentData = retrofitResult.getData();
        if (commentData != null) {
            activity.showCommentInfo(commentData.getCommentInfo());
            List<CommentReplyInfo> list = commentData.getReplyList();
            if (list != null) {
                // An empty reply list hides the footer and uses a white background; a non-empty
                // one shows the footer and the normal background color.
                if (list.size() == 0){
                    activity.loadMoreContainer.setFooterVisible(false);
                    activity.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.comm_white));
                } else{
                    activity.loadMoreContainer.setFooterVisible(true);
                    activity.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.comm_background_color));
                }
                // isRefresh chooses between replacing the adapter's rows and appending a new page
                // to them; a null list leaves the adapter, footer and background untouched.
                if (activity.isRefresh)
                    activity.replyAdapter.setData(list);
                else
                    activity.replyAdapter.addData(list);
            }
        }
    }

    @Override
    public void onError(Throwable throwable, retrofit2.Response<RetrofitResult<BookDetailCommentData>> response) {
        if (AppUtils.getApp().isConnectToNetwork()) {
            // A missing response gets the generic reload toast; otherwise the server's message is
            // preferred whenever it is non-empty.
            if (response == null)
            {
                AppUtils.showToast(activity.getString(R.string.error_reload), false);
                return;
            }
            if (response.body() != null && !TextUtils.isEmpty(response.body().getMessage())) {
                AppUtils.showToast(response.body().getMessage(), false);
            }
            else {
                AppUtils.showToast(activity.getString(R.string.error_reload), false);
            }
        } else {
            AppUtils.showToast("网络异常，请检查网络！", false);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.refreshLayout.refreshComplete();
        activity.loadMoreContainer.setNoMoreVisible(false);
        // Three outcomes: a final page with replies turns off hasMore; an empty list shows the
        // no-more view and finishes with true as the first argument; anything else, including null
        // data or a non-final page, passes true as the second loadMoreFinish argument. For example
        // isEnd true with 5 replies takes the first branch, and isEnd true with 0 replies takes
        // the second.
        if (commentData != null && commentData.isEnd() && commentData.getReplyList() != null
                && commentData.getReplyList().size() > 0) {
            activity.replyAdapter.setHasMore(false);
            activity.loadMoreContainer.loadMoreFinish(activity.replyAdapter.isEmpty(), false);
        } else if (commentData != null && commentData.getReplyList() != null && commentData.getReplyList().size() == 0){
            activity.loadMoreContainer.setNoMoreVisible(true);
            activity.loadMoreContainer.loadMoreFinish(true, false);
        } else {
            activity.loadMoreContainer.loadMoreFinish(activity.replyAdapter.isEmpty(), true);
        }
    }
}
