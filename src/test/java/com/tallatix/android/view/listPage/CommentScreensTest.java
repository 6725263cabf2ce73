/*
 * Drives the comment list and comment detail screens of book 10001 against the BookServer from
 * Server.start(). setUp registers the test on EventBus so that onEvent keeps the last
 * EventMessage, which the like check reads; tearDown unregisters it before stopping the server.
 * Replies are seeded through BookCommentApi with synchronous execute() calls before a screen
 * opens. Each action is followed by Server.settle() before any assertion.
 */
package com.tallatix.android.view.listPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallatix.android.Server;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.BookCommentApi;
import com.tallatix.android.model.json.EventMessage;
import com.tallatix.android.model.json.result.CommentInfo;
import com.tallatix.mengdu.R;
import com.tallatix.stub.server.BookServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

/**
 * The comments of a book and a comment's detail, tried as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    private BookServer server;
    /**
     * The last EventMessage posted while registered; it stays null until one arrives.
     */
    private EventMessage event;

    @Before
    public void setUp() throws IOException {
        server = Server.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        event = message;
    }

    /**
     * Joins the comment ids in adapter order, separated by spaces, for example "m3 m2 m1".
     */
    private static String ids(CommentAdapter adapter) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.append(((CommentInfo) adapter.getItem(i)).getCommentId()).append(' ');
        }
        return ids.toString().trim();
    }

    private static BookCommentActivity openComments() {
        // Same bookId and entry as the bookshelf comment button sends in HomeTest.
        Intent intent = new Intent().putExtra("bookId", "10001").putExtra("entry", 1);
        BookCommentActivity activity = Robolectric.buildActivity(BookCommentActivity.class, intent).setup().get();
        Server.settle();
        return activity;
    }

    /**
     * The send button is looked up in keyboardHost, so that view must contain emoticon_send.
     */
    private static void send(View keyboardHost, EditText edit, String text) {
        edit.setText(text);
        keyboardHost.findViewById(R.id.emoticon_send).performClick();
        Server.settle();
    }

    @Test
    public void commentsOfABookInTwoTabsAndPosting() {
        BookCommentActivity activity = openComments();
        // The first tab lists the newest comment first. The hot tab loads only after it is tapped,
        // and it puts m1 before m2.
        assertEquals("m3 m2 m1", ids(activity.firstTabView.adapter));
        activity.findViewById(R.id.comment_tab_hot).performClick();
        Server.settle();
        assertEquals("m3 m1 m2", ids(activity.secondTabView.adapter));

        EditText edit = activity.keyBoard.getEditText();
        // A blank comment is dropped before any request is made: right after the click, with no
        // settling, the shared client's dispatcher has no running call.
        edit.setText(" ");
        activity.findViewById(R.id.emoticon_send).performClick();
        assertEquals(0, ApiManager.getClient().dispatcher().runningCallsCount());
        // The first three characters are replaced by three asterisks, so the text stays four
        // characters long and the cursor sits at its end, at 4.
        send(activity.keyBoard, edit, "加微信看");
        assertEquals("***看", edit.getText().toString());
        assertEquals(4, edit.getSelectionEnd());
        assertEquals("评论含有不当内容，请修改后再发", ShadowToast.getTextOfLatestToast());
        // An accepted comment clears the edit box.
        send(activity.keyBoard, edit, "好书");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void serverDownOffersRetry() throws IOException {
        // The server is stopped before opening, so the first load fails and the status line offers
        // a retry.
        server.stop();
        BookCommentActivity activity = openComments();
        TextView status = (TextView) activity.findViewById(R.id.comment_status);
        assertEquals("网络异常，点击重试", status.getText().toString());
        // The new server replaces the field so that tearDown stops it. Tapping the status line
        // reloads the list and hides the line.
        server = Server.start();
        status.performClick();
        Server.settle();
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(3, activity.firstTabView.adapter.getCount());
    }

    @Test
    public void commentDetailPagesLikesAndReplies() throws IOException {
        BookCommentApi api = ApiManager.create(BookCommentApi.class);
        // Ten replies are added to m1 before the screen opens.
        for (int i = 0; i < 10; i++) {
            api.addOrReplyComment("10001", "回复" + i, 1, "m1").execute();
        }
        Intent intent = new Intent().putExtra("bookId", "10001").putExtra("commentId", "m1");
        BookDetailCommentActivity activity = Robolectric.buildActivity(BookDetailCommentActivity.class, intent).setup().get();
        Server.settle();
        // The first page holds 10 replies.
        assertEquals(10, activity.replyAdapter.getCount());
        int rows = activity.loadMoreContainer.getCount();
        // first 0, visible rows and total rows tell the list that its last row is on screen, which
        // loads the next page. That gives 12 replies in all, so m1 already had 2.
        activity.loadMoreContainer.onScroll(activity.loadMoreContainer, 0, rows, rows);
        Server.settle();
        assertEquals(12, activity.replyAdapter.getCount());
        // Refresh goes back to the first page of 10.
        activity.onRefresh();
        Server.settle();
        assertEquals(10, activity.replyAdapter.getCount());

        View likeIcon = activity.findViewById(R.id.comment_zan_icon);
        // After two clicks the icon is selected and the count reads 2. The last event carries the
        // same comment id, like state and count.
        likeIcon.performClick();
        likeIcon.performClick();
        assertTrue(likeIcon.isSelected());
        assertEquals("2", ((TextView) activity.findViewById(R.id.comment_zan_count)).getText().toString());
        Map<?, ?> data = (Map<?, ?>) event.getData();
        assertEquals(73729, event.getId());
        assertEquals("m1 true 2", data.get("commentId") + " " + data.get("zanStatus") + " " + data.get("zanCount"));

        send(activity.keyBoard, activity.keyBoard.getEditText(), "同感");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The 12 replies plus the one just sent give 13, and the like stays selected after the
        // reply.
        assertEquals("回复 13", ((TextView) activity.findViewById(R.id.comment_reply_count)).getText().toString());
        assertTrue(activity.findViewById(R.id.comment_zan_icon).isSelected());

        // m2 has no replies, so the list ends with a visible footer saying there is no more.
        Intent noReplies = new Intent().putExtra("bookId", "10001").putExtra("commentId", "m2");
        ListView list = Robolectric.buildActivity(BookDetailCommentActivity.class, noReplies).setup().get().loadMoreContainer;
        Server.settle();
        View last = list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals("没有更多了 " + View.VISIBLE, ((TextView) last).getText() + " " + last.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) ApplicationData.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping the page view shows the retry text, and the content
        // stays hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BookDetailCommentActivity offline = Robolectric.buildActivity(BookDetailCommentActivity.class, intent).setup().get();
        offline.pageView.performClick();
        assertEquals("网络异常，点击重试", offline.pageView.getText().toString());
        assertFalse(offline.contentLayout.isShown());
    }
}
