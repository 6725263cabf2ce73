/*
 * Tells BookInfoActivity that its book data changed, but only when the callback payload is a
 * BookInfo.
 */
package com.tallatix.android.view.bookstore;

import com.tallatix.android.model.BookInfo;
import com.tallatix.android.model.CallBackInterface;

class BookInfoUpdateCallback implements CallBackInterface {

    final BookInfoActivity activity;

    BookInfoUpdateCallback(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object callBack(Object data) {
        // Null and any other type are ignored, and the return value is always null.
        if (data instanceof BookInfo) {
            activity.onBookInfoChanged();
        }
        return null;
    }
}
