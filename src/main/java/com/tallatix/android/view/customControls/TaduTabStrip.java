/*
 * Links the strip's child views to a ViewPager, with child i as tab i. setViewPager must be called
 * after the children exist and before any tap, since it sets the click listeners and onClick uses
 * the pager. Page events reach this strip first; it marks the selected tab and then forwards each
 * event to the listener set with setOnPageChangeListener.
 */
package com.tallatix.android.view.customControls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tabs over a ViewPager: its children are the tabs, in page order; a tap selects the page, and the
 * selected page's tab is marked.
 */
@NBSInstrumented
public class TaduTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;

    public TaduTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager, int offscreenPageLimit) {
        this.pager = pager;
        pager.setOffscreenPageLimit(offscreenPageLimit);
        // This replaces any page listener already set on the pager; other listeners must be given
        // to this strip instead.
        pager.setOnPageChangeListener(this);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        // Marks the pager's current tab at once; a listener set before this call also gets this
        // selection.
        onPageSelected(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tab index is the child's index, so the children must be in page order.
        pager.setCurrentItem(indexOfChild(v));
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly the tab at position is selected. Example: position 2 of 4 children selects
            // child 2 and clears children 0, 1 and 3.
            getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
