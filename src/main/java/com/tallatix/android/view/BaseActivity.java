/*
 * Common base of the app's screens, adding openWebUrl to FragmentActivity.
 */
package com.tallatix.android.view;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tallatix.android.view.browser.BrowserActivity;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Opens the page in the app's web screen.
     */
    public void openWebUrl(String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        // The address is passed to BrowserActivity under the extra key url.
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
