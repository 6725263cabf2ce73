package com.tallatix.android.view.listPage;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.customControls.TDStatusView;

class BookDetailCommentStatusListener implements TDStatusView.OnStatusActionListener {

    final BookDetailCommentActivity activity;

    BookDetailCommentStatusListener(BookDetailCommentActivity bookDetailCommentActivity) {
        activity = bookDetailCommentActivity;
    }

    @Override
    public void onStatusAction(int action, boolean enable) {
        switch (action) {
            case TDStatusView.STATE_NETWORK_ERROR:
                // Without a network, showStatus(0) is called instead of loadData. Other
                // status codes and the enable argument are ignored.
                if (AppUtils.getApp().isConnectToNetwork()) {
                    activity.loadData();
                    return;
                }
                activity.showStatus(0);
                return;
        }
    }
}
