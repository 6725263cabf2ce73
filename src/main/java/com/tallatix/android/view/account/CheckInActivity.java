/*
 * Web screen for check-in: pageUrl supplies the server's check-in page as a full address from
 * AppUtils.toFullUrl.
 */
package com.tallatix.android.view.account;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.browser.BrowserActivity;

/**
 * 签到: the server's page in the app's web screen.
 */
public class CheckInActivity extends BrowserActivity {

    @Override
    protected String pageUrl() {
        return AppUtils.toFullUrl("/android/checkin/");
    }
}
