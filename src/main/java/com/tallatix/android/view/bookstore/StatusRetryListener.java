/*
 * Retries the book-info load when the user acts on the status view, but only for the network-error
 * state and only when the device reports a connection.
 */
package com.tallatix.android.view.bookstore;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.customControls.TDStatusView;

class StatusRetryListener implements TDStatusView.OnStatusActionListener {

    final BookInfoActivity activity;

    StatusRetryListener(
            BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusAction(int action, boolean enable) {
        // Actions for the book-not-found and off-shelf states fall through and do nothing.
        if (action == TDStatusView.STATE_NETWORK_ERROR) {
            if (AppUtils.getApp().isConnectToNetwork()) {
                activity.loadBookInfo();
            } else {
                AppUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", false);
            }
        }
    }
}
