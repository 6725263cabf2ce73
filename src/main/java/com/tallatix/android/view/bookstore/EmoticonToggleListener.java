/*
 * Logs a statistics event each time the emoticon button on the comment keyboard is clicked.
 */
package com.tallatix.android.view.bookstore;

import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.view.customControls.emoticon.EmoticonsKeyBoard;

class EmoticonToggleListener implements EmoticonsKeyBoard.OnEmoticonClickListener {

    final BookInfoActivity activity;

    EmoticonToggleListener(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmoticonClick(boolean visible) {
        // The visible flag is ignored, so opening and closing log the same event.
        ClickStatistics.logEvent("BookDetail_bookreview_addComment_emoticon");
    }
}
