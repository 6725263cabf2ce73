/*
 * Adds nothing to TaduNativeInterface but the name; BrowserActivity passes NAME to
 * addJavascriptInterface, so page scripts reach this object as window.tadu.
 */
package com.tallatix.android.view.browser;

import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.bookstore.TaduNativeInterface;

/**
 * The JavaScript bridge of the app's web pages, registered as "tadu".
 */
public class WebJsInterface extends TaduNativeInterface {

    public static final String NAME = "tadu";

    public WebJsInterface(BaseActivity activity) {
        super(activity);
    }
}
