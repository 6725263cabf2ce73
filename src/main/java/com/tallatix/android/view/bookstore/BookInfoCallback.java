/*
 * Handles the book-detail request for BookInfoActivity by writing straight into the activity's
 * package-visible fields. On success it hides the status view and hands the data to the activity.
 * On failure it switches the title bar to an error look and picks a status-view state from the
 * server code.
 */
package com.tallatix.android.view.bookstore;

import android.view.View;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookInfoResult;
import com.tallatix.android.view.customControls.TDStatusView;
import com.tallatix.mengdu.R;

import retrofit2.Response;

class BookInfoCallback extends ApiCallback<BookInfoResult> {

    final BookInfoActivity activity;
    private BookInfoResult bookInfo;

    BookInfoCallback(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RetrofitResult<BookInfoResult> result) {
        // Stored even when null; the check below decides whether the UI changes.
        bookInfo = result.getData();
        // If either level of data is missing, nothing changes, and the status view keeps whatever
        // state it had.
        if (bookInfo != null && bookInfo.getBookInfo() != null) {// 请求正常
            activity.statusView.setVisibility(View.GONE);
            activity.bookInfo = bookInfo.getBookInfo();
            // Receives the whole result, not just the inner book info, so any extra sections can
            // use the other parts of the response.
            activity.showExtraViewsAfterBookInfoGetted(bookInfo);
        }
    }

    @Override
    public void onError(Throwable error, Response<RetrofitResult<BookInfoResult>> response) {
        activity.titleRightView.setVisibility(View.INVISIBLE);
        activity.titleText.setText("\u51fa\u9519\u4e86");
        activity.statusView.setVisibility(View.VISIBLE);
        activity.titleBarLayout.setBackgroundResource(R.color.comm_color);
        // Code 178 means book-not-found and 177 means off-shelf; a missing body or any other code
        // falls back to network error, which is the state StatusRetryListener retries on.
        if (response == null || response.body() == null) {
            activity.statusView.setState(TDStatusView.STATE_NETWORK_ERROR);
        } else if (response.body().getCode() == 178) {
            activity.statusView.setState(TDStatusView.STATE_BOOK_NOT_FOUND);
        } else if (response.body().getCode() == 177) {
            activity.statusView.setState(TDStatusView.STATE_BOOK_OFF_SHELF);
        } else {
            activity.statusView.setState(TDStatusView.STATE_NETWORK_ERROR);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
