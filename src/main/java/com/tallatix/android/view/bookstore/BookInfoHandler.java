/*
 * Runs title-bar changes for BookInfoActivity on the handler's thread, keyed by message what: 1
 * and 2 switch the background between solid and transparent, and 3 and 4 show or clear the book
 * title.
 */
package com.tallatix.android.view.bookstore;

import android.os.Handler;
import android.os.Message;

import com.tallatix.mengdu.R;

class BookInfoHandler extends Handler {

    final BookInfoActivity activity;

    BookInfoHandler(BookInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1:

                activity.titleBarLayout.setBackgroundResource(R.color.comm_color);
                break;

            case 2:

                activity.titleBarLayout.setBackgroundResource(R.color.comm_transparent);
                break;

            case 3:

                // Reads activity.bookInfo, so message 3 must only be sent after BookInfoCallback
                // has set it, or the call throws.
                activity.titleText.setText(activity.bookInfo.getTitle());
                break;

            case 4:

                activity.titleText.setText("");
                break;

            default:
                break;
        }
        // Runs for every message, including unknown codes, after the switch.
        super.handleMessage(msg);
    }
}
