/*
 * Wraps SwipeRefreshLayout with one call that stops the refresh spinner.
 */
package com.tallatix.android.view.customControls;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull to refresh.
 */
public class TDRefreshLayout extends SwipeRefreshLayout {

    public TDRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshComplete() {
        // Call this once the refresh work has ended.
        setRefreshing(false);
    }
}
