/*
 * Wraps one server page in a WebView as a follow-tab page. The page is loaded lazily on its first
 * show or refresh. Hiding pauses the WebView and later shows resume it, and refresh reloads it
 * once it has been loaded. A ScrollableListener, if set, is told the page may scroll again each
 * time it shows.
 */
package com.tallatix.android.view.homepage.page;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.bookstore.PageType;
import com.tallatix.android.view.browser.ScrollableListener;
import com.tallatix.android.view.browser.WebJsInterface;

/**
 * A server page of a home tab (首页, 分类, 收藏), with the app's JavaScript bridge.
 */
public class WebTabView implements TabPage {

    /**
     * Indexed by the PageType ordinal, so this order must match the enum constants. A type whose
     * ordinal is 3 or more throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] PAGES = {"/android/page/home", "/android/page/category", "/android/page/favorites"};

    private final WebView webView;
    private final String url;
    private boolean loaded;
    private ScrollableListener scrollableListener;

    public WebTabView(Context context, PageType type) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // The context must be a BaseActivity, because the JavaScript bridge is built on it.
        webView.addJavascriptInterface(new WebJsInterface((BaseActivity) context), WebJsInterface.NAME);
        url = AppUtils.toFullUrl(PAGES[type.ordinal()]);
    }

    @Override
    public View getView() {
        return webView;
    }

    /**
     * Loads the page the first time; later it resumes the page, which a hidden tab paused.
     */
    public void load() {
        // The loaded flag separates the first show, which fetches the URL, from later shows, which
        // only undo the pause set by onHide.
        if (!loaded) {
            loaded = true;
            webView.loadUrl(url);
        } else {
            resume();
        }
    }

    @Override
    public void onShow() {
        load();
        if (scrollableListener != null) {
            // Each show lets the listener scroll again, whatever state it was left in before.
            scrollableListener.setScrollable(true);
        }
    }

    @Override
    public void onHide() {
        pause();
    }

    public void pause() {
        webView.onPause();
    }

    public void resume() {
        webView.onResume();
    }

    @Override
    public void refresh() {
        // Before the first load there is nothing to reload, so refresh performs the first load
        // instead.
        if (loaded) {
            webView.reload();
        } else {
            load();
        }
    }

    public void scrollToTop() {
        webView.scrollTo(0, 0);
    }

    @Override
    public void destroy() {
        // The WebView cannot be used after this, so the page must not be shown or refreshed again.
        webView.destroy();
    }

    public void setScrollableListener(ScrollableListener listener) {
        scrollableListener = listener;
    }
}
