/*
 * Scrolls the activity's scrollView to the bottom edge of scrollTargetView, which getBottom()
 * reports only after that view has been laid out.
 */
package com.tallatix.android.view.bookstore;

class ScrollToBottomRunnable implements Runnable {

    final BookInfoActivity activity;

    ScrollToBottomRunnable(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollToY(activity.scrollTargetView.getBottom());
    }
}
