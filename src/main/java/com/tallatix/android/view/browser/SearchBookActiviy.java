/*
 * Opens the server's search page in BrowserActivity by overriding pageUrl, so the intent's url
 * extra is ignored.
 */
package com.tallatix.android.view.browser;

import com.tallatix.android.common.util.AppUtils;

/**
 * 搜索: the server's page in the app's web screen.
 */
public class SearchBookActiviy extends BrowserActivity {

    @Override
    protected String pageUrl() {
        return AppUtils.toFullUrl("/android/search/");
    }
}
