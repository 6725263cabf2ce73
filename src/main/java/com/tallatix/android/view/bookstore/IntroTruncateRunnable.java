/*
 * Decides whether the book intro on BookInfoActivity needs shortening and an expand arrow. It
 * measures the laid-out TextView, sets activity.truncatedIntro to a cut copy or to null, and
 * enables the expand arrow and click area to match.
 */
package com.tallatix.android.view.bookstore;

import android.view.View;

class IntroTruncateRunnable implements Runnable {

    final BookInfoActivity activity;

    IntroTruncateRunnable(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getLineCount() returns 0 before the view has a layout, so running this too early always
        // takes the no-arrow branch.
        if (activity.introTextView.getLineCount() > 2) {
            try {
                // 每行大约可容纳的字数
                int lineNum = (int) (activity.introTextView.getWidth() / activity.introTextView.getTextSize());
                // With lineNum 20 the limit is 35; an intro of 50 characters is cut, and one of 30
                // is shown whole.
                if (activity.bookInfo.getIntro().length() > lineNum * 2 - 5) {
                    int rn = activity.bookInfo.getIntro().indexOf("\n");
                    // A newline early on the first line shortens the cut: with rn 5 and lineNum 20
                    // the copy is the first 20 characters plus "...", otherwise the first 35.
                    if (rn >= 0 && rn < lineNum - 1) {
                        activity.truncatedIntro = activity.bookInfo.getIntro().substring(0,
                                lineNum + rn - 5)
                                + "...";
                    } else {
                        activity.truncatedIntro = activity.bookInfo.getIntro().substring(0,
                                lineNum * 2 - 5)
                                + "...";
                    }
                    activity.introTextView.setText(activity.truncatedIntro);
                    activity.introTextView.setMaxLines(2);
                    activity.expandArrow.setVisibility(View.VISIBLE);
                    activity.introLayout.setClickable(true);
                } else {
                    // The intro exceeds two lines but is under the character estimate, so the full
                    // text is shown capped at two lines, and null marks that no cut copy exists.
                    activity.truncatedIntro = null;
                    activity.introTextView.setText(activity.bookInfo.getIntro());
                    activity.introTextView.setMaxLines(2);
                    activity.expandArrow.setVisibility(View.VISIBLE);
                    activity.introLayout.setClickable(true);
                }
            } catch (Exception e) {
                activity.truncatedIntro = null;
                activity.expandArrow.setVisibility(View.GONE);
                activity.introLayout.setClickable(false);
            }
        } else {
            activity.truncatedIntro = null;
            activity.expandArrow.setVisibility(View.GONE);
            activity.introLayout.setClickable(false);
        }
    }
}
