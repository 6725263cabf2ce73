package com.tallatix.android.view.listPage;

import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.view.customControls.emoticon.EmoticonsKeyBoard;

class BookDetailEmoticonListener implements EmoticonsKeyBoard.OnEmoticonClickListener {

    final BookDetailCommentActivity activity;

    BookDetailEmoticonListener(BookDetailCommentActivity bookdetailcommentactivity) {
        activity = bookdetailcommentactivity;
    }

    /**
     * Records a statistics event on each emoticon click; the flag and the activity are unused.
     */
    @Override
    public void onEmoticonClick(boolean flag) {
        ClickStatistics.onEvent("ReviewDetail_replyComment_emoticon");
    }
}
