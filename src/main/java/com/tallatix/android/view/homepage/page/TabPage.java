/*
 * Contract that lets the follow tab drive bookshelf and web pages alike: their view, showing,
 * hiding, reload and teardown.
 */
package com.tallatix.android.view.homepage.page;

import android.view.View;

/**
 * A page of the follow tab.
 */
public interface TabPage {

    View getView();

    void onShow();

    void onHide();

    void refresh();

    void destroy();
}
