package com.tallatix.android.view.listPage;

import com.tallatix.android.view.customControls.TDStatusView;

class BookCommentStatusListener implements TDStatusView.OnStatusActionListener {

    final BookCommentActivity activity;

    BookCommentStatusListener(BookCommentActivity bookCommentActivity) {
        activity = bookCommentActivity;
    }

    @Override
    public void onStatusAction(int action, boolean enable) {
        // A network error: retry loading the currently shown tab
        if (action == TDStatusView.STATE_NETWORK_ERROR) {
            activity.showStatus(2);
            // Only tabs 0 and 1 are reloaded; any other currentTab gets showStatus(2) with no
            // load. The enable argument is ignored.
            if (activity.currentTab == 1)
                activity.secondTabView.loadData(false);
            else if (activity.currentTab == 0)
                activity.firstTabView.loadData(false);
        }
    }
}
