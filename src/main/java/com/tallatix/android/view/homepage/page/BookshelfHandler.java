/*
 * Main-thread handler through which the bookshelf adapter reports selection changes back to its
 * page, which then updates the follow tab's select-all button.
 */
package com.tallatix.android.view.homepage.page;

import android.os.Handler;
import android.os.Message;

/**
 * The selection changed (message 1, arg1 the count selected): the select-all button follows it.
 */
class BookshelfHandler extends Handler {

    final BookshelfPage page;

    BookshelfHandler(BookshelfPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Passes true while not every book is checked, or when the shelf is empty. With 5
            // books, arg1 5 gives false and arg1 3 gives true.
            page.fragment.setSelectAllText(msg.arg1 < page.adapter.getCount() || page.adapter.getCount() == 0);
        }
    }
}
