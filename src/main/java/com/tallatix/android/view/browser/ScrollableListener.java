/*
 * Declares one callback that passes a single scrollable flag.
 */
package com.tallatix.android.view.browser;

/**
 * Told whether the pages around a web page may be swiped.
 */
public interface ScrollableListener {

    void setScrollable(boolean scrollable);
}
