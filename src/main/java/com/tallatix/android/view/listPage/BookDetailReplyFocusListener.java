/*
 * Records a statistics event each time the reply field of the comment detail screen gains focus;
 * losing focus records nothing, and the activity reference is not used.
 */
package com.tallatix.android.view.listPage;

import android.view.View;

import com.tallatix.android.common.util.ClickStatistics;

class BookDetailReplyFocusListener implements View.OnFocusChangeListener {

    final BookDetailCommentActivity activity;

    BookDetailReplyFocusListener(BookDetailCommentActivity bookDetailCommentActivity) {
        activity = bookDetailCommentActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            ClickStatistics.onEvent("ReviewDetail_replyComment");
    }
}
