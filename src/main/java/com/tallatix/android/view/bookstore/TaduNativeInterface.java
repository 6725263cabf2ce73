/*
 * Base bridge object whose @JavascriptInterface methods can be called by page script once the
 * object is registered on a WebView. Most methods are empty hooks for subclasses to override, and
 * the two String-returning hooks return null by default. Only the bookshelf check, copy, toast and
 * the two open-page methods do work here, and the open methods need the activity from the second
 * constructor.
 */
package com.tallatix.android.view.bookstore;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.bookshelf.manager.BookshelfManager;

public abstract class TaduNativeInterface {

    /**
     * Null when the no-argument constructor is used, in which case openBookInfoPage and
     * openActivity do nothing.
     */
    private BaseActivity activity;

    public TaduNativeInterface() {
        super();
    }

    public TaduNativeInterface(BaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void changeTitle(String title) {

    }

    @JavascriptInterface
    public void showNetworkAnomaly() {
    }

    @JavascriptInterface
    public void showLogin() {

    }

    @JavascriptInterface
    public void showCodeCanotReceive() {
    }

    @JavascriptInterface
    public void listenForSms(final String createrName, final String cost, final String authCodeUrl) {
    }

    public void releaseTouchEvent() {
    }

    @JavascriptInterface
    public void doSendMessage(String number, String message, int action) {

    }

    @JavascriptInterface
    public String getPhoneNumber() {
        return null;
    }

    @JavascriptInterface
    public void isVerifyPage() {

    }

    @JavascriptInterface
    public void showFirstRechangeDialog() {

    }

    @JavascriptInterface
    public void lockTouchEvent() {
    }

    @JavascriptInterface
    public void showToast(String msg) {
        // Passes true as the flag, whereas the other toasts in these classes pass false.
        AppUtils.showToast(msg, true);
    }

    @JavascriptInterface
    public String getSms(String number, String message, String action) {
        return null;

    }

    @JavascriptInterface
    public void unicomRdoRecharge(String args) {

    }

    @JavascriptInterface
    public void showBatchDownload(String bookId) {

    }

    @JavascriptInterface
    public void subscribeChapter(String bookId, String chapterId) {
    }

    @JavascriptInterface
    public void showRewardComment(int amount, String userId, String bookId) {
    }

    @JavascriptInterface
    public void showRewardRecharge(String margin) {
    }

    @JavascriptInterface
    public void showImportBooks(String params) {
    }

    @JavascriptInterface
    public void showRiskDialog() {
    }

    @JavascriptInterface
    public void callPhoneNumber(String args) {
    }

    /**
     * The three overloads differ only in the trailing int parameters, and all of them are empty
     * here.
     */
    @JavascriptInterface
    public void doShareBook(String message, String message1, String message2,
                            String message3, String message4) {
    }

    @JavascriptInterface
    public void doShareBook(String message, String message1, String message2,
                            String message3, String message4, int type) {

    }

    @JavascriptInterface
    public void doShareBook(String message, String message1, String message2,
                            String message3, String message4, int type, int sharespot) {

    }

    // APP调用此方法来判断本地书架是否已存在该id号.
    @JavascriptInterface
    public int verifyBookInBookrack(String id) {
        // Returns an int for script callers: 1 when the bookshelf holds the id, and -1 otherwise.
        return BookshelfManager.getInstance().containsBook(id) ? 1 : -1;
    }

    // APP调用此方法来对string进行复制
    @JavascriptInterface
    public void doCopy(String content) {
        AppUtils.copyToClipboard(content);
    }

    // APP调用此方法来打开新的bookinfo页.
    @JavascriptInterface
    public void openBookInfoPage(String bookId) {
        if (activity != null) {
            Intent intent = new Intent(activity, BookInfoActivity.class);
            intent.putExtra("bookId", bookId);
            activity.startActivity(intent);
        }
    }

    // APP调用此方法来打开新的activity.
    @JavascriptInterface
    public void openActivity(String activityClass) {
        try {
            if (activity != null) {
                if (!TextUtils.isEmpty(activityClass)) {
                    Intent intent = new Intent();
                    // The class is resolved by name inside the activity's own package context; an
                    // empty name does nothing, and a failed start is caught and printed rather
                    // than passed back to the script.
                    intent.setClassName(activity, activityClass);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
