package com.tallatix.android.view.listPage;

import android.view.View;

import com.tallatix.android.common.util.ClickStatistics;

class BookDetailReplyFocusListener implements View.OnFocusChangeListener {

    final BookDetailCommentActivity activity;

    BookDetailReplyFocusListener(BookDetailCommentActivity bookdetailcommentactivity) {
        activity = bookdetailcommentactivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // Logs only when the reply field gains focus, never when it loses it.
        if (flag)
            ClickStatistics.onEvent("ReviewDetail_replyComment");
    }
}
