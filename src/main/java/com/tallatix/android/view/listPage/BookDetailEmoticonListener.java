package com.tallatix.android.view.listPage;

import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.view.customControls.emoticon.EmoticonsKeyBoard;

class BookDetailEmoticonListener implements EmoticonsKeyBoard.OnEmoticonClickListener {

    final BookDetailCommentActivity activity;

    BookDetailEmoticonListener(BookDetailCommentActivity bookDetailCommentActivity) {
        activity = bookDetailCommentActivity;
    }

    /**
     * Records a statistics event on each emoticon click; visible and the activity are unused.
     */
    @Override
    public void onEmoticonClick(boolean visible) {
        ClickStatistics.onEvent("ReviewDetail_replyComment_emoticon");
    }
}
