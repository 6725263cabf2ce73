package com.tallatix.android.view.listPage;

import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.view.customControls.emoticon.EmoticonsKeyBoard;

class BookCommentEmoticonListener implements EmoticonsKeyBoard.OnEmoticonClickListener {

    final BookCommentActivity activity;

    BookCommentEmoticonListener(BookCommentActivity bookCommentActivity) {
        activity = bookCommentActivity;
    }

    /**
     * Records a statistics event on every emoticon click; visible and the activity are not used.
     */
    @Override
    public void onEmoticonClick(boolean visible) {
        ClickStatistics.onEvent("BookReview_addComment_emoticon");
    }
}
