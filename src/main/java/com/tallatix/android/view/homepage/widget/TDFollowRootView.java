/*
 * ViewPager for the follow tab's pages. Two flags, editing and scrollable, both block touch
 * handling. It also remembers the tab chosen through selectTab, and onScrollIdle returns the pager
 * to that tab if a swipe left it elsewhere.
 */
package com.tallatix.android.view.homepage.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pages of the follow tab. They cannot be swiped while the bookshelf is edited, nor while a
 * page forbids it.
 */
public class TDFollowRootView extends ViewPager {

    private boolean editing;
    /**
     * Starts true, and editing starts false, so a new pager swipes normally.
     */
    private boolean scrollable = true;
    /**
     * Starts at 0, so before any selectTab call, onScrollIdle returns the pager to the first page.
     */
    private int selectedTab;

    public TDFollowRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void selectTab(int position) {
        selectedTab = position;
    }

    /**
     * Swiping has settled: the pager rests on the selected tab.
     */
    public void onScrollIdle() {
        if (getCurrentItem() != selectedTab) {
            // False jumps to the tab without the smooth-scroll animation.
            setCurrentItem(selectedTab, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When either flag blocks, super is never consulted and false is returned, so touches go
        // to the child views and the pager cannot start a swipe.
        return !editing && scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same guard as for interception. While editing, or while a page forbids it, the pager
        // ignores drags even when it is the touch target.
        return !editing && scrollable && super.onTouchEvent(event);
    }
}
