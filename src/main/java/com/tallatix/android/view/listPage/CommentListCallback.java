/*
 * Puts one page of a tab's comments into the BookCommentListView's adapter and updates the list's
 * loaded flag, status and load-more state. On failure it stops loading more and shows either the
 * network error state or the server's message.
 */
package com.tallatix.android.view.listPage;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookCommData;

import retrofit2.Response;

/**
 * A page of comments for a tab: shown, or the network error state.
 */
class CommentListCallback extends ApiCallback<BookCommData> {

    final BookCommentListView list;
    final boolean nextPage;

    CommentListCallback(BookCommentListView list, boolean nextPage) {
        this.list = list;
        this.nextPage = nextPage;
    }

    @Override
    public void onSuccess(RetrofitResult<BookCommData> result) {
        BookCommData data = result.getData();
        // A next page is appended; a first load or a refresh replaces what the adapter held.
        if (nextPage) {
            list.adapter.addData(data.getCommentList());
        } else {
            list.adapter.setData(data.getCommentList());
        }
        list.loaded = true;
        list.activity.showStatus(1);
        list.setNoMoreVisible(false);
        // More can load only while the server says the list has not ended, and the empty flag is
        // read from the adapter after it took the new rows.
        list.loadMoreFinish(list.adapter.isEmpty(), !data.isEnd());
    }

    @Override
    public void onError(Throwable error, Response<RetrofitResult<BookCommData>> response) {
        // Any error stops load-more and keeps the rows already shown.
        list.loadMoreFinish(list.adapter.isEmpty(), false);
        // No response or no body means no readable reply came back, so the status view shows state
        // 0; a body with an error only shows its message as a toast.
        if (response == null || response.body() == null) {
            list.activity.showStatus(0);
        } else {
            AppUtils.showToast(response.body().getMessage(), false);
        }
    }
}
