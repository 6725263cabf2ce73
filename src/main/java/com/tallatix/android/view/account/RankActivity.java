/*
 * Web screen for the user's level: pageUrl supplies the server's rank page as a full address from
 * AppUtils.toFullUrl.
 */
package com.tallatix.android.view.account;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.browser.BrowserActivity;

/**
 * 我的等级: the server's page in the app's web screen.
 */
public class RankActivity extends BrowserActivity {

    @Override
    protected String pageUrl() {
        return AppUtils.toFullUrl("/android/rank/");
    }
}
