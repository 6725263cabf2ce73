/*
 * Opens BookInfoActivity for books the stub server knows and checks its views, its error and retry
 * states, its comment, shelf, share and download actions, and the WebJsInterface bridge. Each test
 * starts the server and sets the shelf's current user first. open builds the activity with a
 * bookId extra and settles, so the screen holds the server's data before any assertion. Clicks
 * that send requests settle again, and clicks that start screens are read back through
 * getNextStartedActivity.
 */
package com.tallatix.android.view.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallatix.android.Server;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.view.account.LoginActivity;
import com.tallatix.android.view.bookshelf.manager.BookshelfManager;
import com.tallatix.android.view.browser.WebJsInterface;
import com.tallatix.android.view.listPage.BatchDownloadActivity;
import com.tallatix.android.view.listPage.BookDetailCommentActivity;
import com.tallatix.mengdu.R;
import com.tallatix.stub.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * The book info screen and the web pages' JavaScript bridge, tried as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookInfoTest {

    private BookServer server;

    @Before
    public void setUp() throws IOException {
        server = Server.start();
        BookshelfManager.getInstance().setCurrentUser("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BookInfoActivity open(String bookId) {
        BookInfoActivity activity = Robolectric.buildActivity(BookInfoActivity.class, new Intent().putExtra("bookId", bookId)).setup().get();
        Server.settle();
        return activity;
    }

    private static String text(BookInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent clickAndNextActivity(BookInfoActivity activity, int id) {
        activity.findViewById(id).performClick();
        Server.settle();
        // Returns the newest intent passed to startActivity and removes it from the shadow's list,
        // so each click reads its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openABook() throws InterruptedException {
        BookInfoActivity activity = open("10001");
        // The status view is hidden once the book has loaded.
        assertEquals(View.GONE, activity.statusView.getVisibility());
        assertEquals("星河旅人", text(activity, R.id.book_name));
        assertEquals("南山客 · 科幻", text(activity, R.id.book_author));
        // The title's count and the list's row count both give 3 for this book.
        assertEquals("书评（3）", text(activity, R.id.book_comment_title));
        assertEquals(3, ((ListView) activity.findViewById(R.id.book_comment_list)).getCount());

        // This intro is long enough to be cut, so a truncated form exists and shows first; each
        // click on the intro layout switches between it and the full text.
        assertNotNull(activity.truncatedIntro);
        assertEquals(activity.truncatedIntro, activity.introTextView.getText().toString());
        activity.introLayout.performClick();
        assertEquals(activity.bookInfo.getIntro(), activity.introTextView.getText().toString());
        activity.introLayout.performClick();
        assertEquals(activity.truncatedIntro, activity.introTextView.getText().toString());

        // The cover loads through Glide off the main thread, so the loop idles the looper up to
        // 300 times, about 10 ms apart, until a GlideDrawable is the background.
        for (int i = 0; i < 300 && !(activity.coverBackgroundView.getBackground() instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.coverBackgroundView.getBackground() instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable);

        // Scrolled far down, the title bar shows the book name over comm_color; back at 0 the
        // title is empty and the background color is 0, fully transparent.
        activity.onScroll(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("星河旅人", activity.titleText.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.comm_color), ((ColorDrawable) activity.titleBarLayout.getBackground()).getColor());
        activity.onScroll(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.titleText.getText().toString());
        assertEquals(0, ((ColorDrawable) activity.titleBarLayout.getBackground()).getColor());
    }

    @Test
    public void errorStatesAndRetry() throws IOException {
        // An unknown id and a book taken off sale each show their own status text, and the second
        // also titles the screen 出错了.
        assertEquals("该书不存在", open("99999").statusView.getText().toString());
        BookInfoActivity offShelf = open("10003");
        assertEquals("该书已下架", offShelf.statusView.getText().toString());
        assertEquals("出错了", offShelf.titleText.getText().toString());

        // With the server stopped the status view offers a retry; clicking it after the restart
        // loads the book and hides the status view.
        server.stop();
        BookInfoActivity activity = open("10001");
        assertEquals("网络异常，点击重试", activity.statusView.getText().toString());
        server = Server.start();
        activity.statusView.performClick();
        Server.settle();
        assertEquals(View.GONE, activity.statusView.getVisibility());
        assertEquals("星河旅人", text(activity, R.id.book_name));
    }

    @Test
    public void commentsShelfShareAndDownload() {
        BookInfoActivity activity = open("10001");
        ListView comments = (ListView) activity.findViewById(R.id.book_comment_list);
        // An item click opens the comment's detail screen, and the first row passes comment id m3.
        comments.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailCommentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m3", detail.getStringExtra("commentId"));

        EditText edit = activity.emoticonsKeyBoard.getEditText();
        // The server's filtered text replaces what was typed, with ** in place of part of it, and
        // the box is not emptied.
        edit.setText("广告位招租");
        activity.findViewById(R.id.emoticon_send).performClick();
        Server.settle();
        assertEquals("**位招租", edit.getText().toString());
        edit.setText("好看");
        // An accepted comment shows a toast and empties the box.
        activity.findViewById(R.id.emoticon_send).performClick();
        Server.settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.getText().toString());

        // Adding to the shelf changes the button text and puts the book on the shelf without
        // waiting on the server.
        activity.findViewById(R.id.book_add_shelf).performClick();
        assertEquals("已在书架", ((Button) activity.findViewById(R.id.book_add_shelf)).getText().toString());
        assertTrue(BookshelfManager.getInstance().containsBook("10001"));

        // Share starts a chooser; the text inside its EXTRA_INTENT begins with the book name in
        // 《》.
        Intent share = clickAndNextActivity(activity, R.id.book_share);
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("《星河旅人》"));
        // Download opens BatchDownloadActivity for the same book id.
        Intent download = clickAndNextActivity(activity, R.id.book_download);
        assertEquals(BatchDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("10001", download.getStringExtra("bookId"));
    }

    @Test
    public void pageScriptBridge() {
        BookInfoActivity activity = open("10002");
        WebJsInterface bridge = new WebJsInterface(activity);
        // verifyBookInBookrack gives -1 before the book is on the shelf and 1 after the shelf
        // button is clicked.
        assertEquals(-1, bridge.verifyBookInBookrack("10002"));
        activity.findViewById(R.id.book_add_shelf).performClick();
        assertEquals(1, bridge.verifyBookInBookrack("10002"));

        // doCopy puts the text on the system clipboard as its primary clip.
        bridge.doCopy("星河旅人");
        ClipboardManager clipboard = (ClipboardManager) ApplicationData.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("星河旅人", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        bridge.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        // openBookInfoPage and openActivity start screens from the activity the bridge was built
        // with.
        bridge.openBookInfoPage("10001");
        assertEquals("10001", shadowOf(activity).getNextStartedActivity().getStringExtra("bookId"));
        bridge.openActivity(LoginActivity.class.getName());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
