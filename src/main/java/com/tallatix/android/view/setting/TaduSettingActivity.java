/*
 * Opens the settings page in BrowserActivity by handing it the /android/setting/ path made into a
 * full URL by AppUtils.toFullUrl.
 */
package com.tallatix.android.view.setting;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.browser.BrowserActivity;

/**
 * 设置: the server's page in the app's web screen.
 */
public class TaduSettingActivity extends BrowserActivity {

    @Override
    protected String pageUrl() {
        return AppUtils.toFullUrl("/android/setting/");
    }
}
