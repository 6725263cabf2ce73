/*
 * Hosts a WebView built in code, with JavaScript on and the WebJsInterface bridge added before the
 * page loads; subclasses choose the page by overriding pageUrl.
 */
package com.tallatix.android.view.browser;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallatix.android.view.BaseActivity;

/**
 * The app's web screen: shows the page of the intent extra "url", with the app's JavaScript
 * bridge.
 */
public class BrowserActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new WebJsInterface(this), WebJsInterface.NAME);
        setContentView(webView);
        webView.loadUrl(pageUrl());
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
