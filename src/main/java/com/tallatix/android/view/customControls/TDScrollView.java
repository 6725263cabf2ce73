/*
 * Passes every scroll change of a ScrollView to one listener as the new vertical offset, and
 * offers a smooth scroll to a given offset.
 */
package com.tallatix.android.view.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener where it has scrolled to.
 */
public class TDScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int y);
    }

    private OnScrollListener listener;

    public TDScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public void scrollToY(int y) {
        // Always scrolls to x = 0.
        smoothScrollTo(0, y);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The listener is told after the scroll view has handled the change, and only the y offset
        // is passed.
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScroll(y);
        }
    }
}
