package com.tallatix.android.view.listPage;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.customControls.TDStatusView;

class BookDetailCommentStatusListener implements TDStatusView.OnStatusActionListener {

    final BookDetailCommentActivity activity;

    BookDetailCommentStatusListener(BookDetailCommentActivity bookdetailcommentactivity) {
        activity = bookdetailcommentactivity;
    }

    @Override
    public void onStatusAction(int i, boolean flag) {
        switch (i) {
            case TDStatusView.STATE_NETWORK_ERROR:
                // Without a network, showStatus(0) is called instead of loadData. Other
                // status codes and the flag are ignored.
                if (AppUtils.getApp().isConnectToNetwork()) {
                    activity.loadData();
                    return;
                }
                activity.showStatus(0);
                return;
        }
    }
}
