/*
 * Web screen for the user's space: pageUrl supplies the server's user space page as a full address
 * from AppUtils.toFullUrl.
 */
package com.tallatix.android.view.account;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.browser.BrowserActivity;

/**
 * 我的空间: the server's page in the app's web screen.
 */
public class UserSpaceActivity extends BrowserActivity {

    @Override
    protected String pageUrl() {
        return AppUtils.toFullUrl("/android/userspace/");
    }
}
