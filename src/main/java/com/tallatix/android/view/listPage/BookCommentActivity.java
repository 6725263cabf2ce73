/*
 * Comment screen for one book. Two BookCommentListView tabs, type 0 and type 1, share one status
 * view. Only the selected tab is visible, and each tab loads its first page the first time it is
 * selected. The keyboard's send button posts a top-level comment, and CommentReplyCallback handles
 * the reply.
 */
package com.tallatix.android.view.listPage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.BookCommentApi;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.customControls.TDStatusView;
import com.tallatix.android.view.customControls.emoticon.EmoticonsKeyBoard;
import com.tallatix.mengdu.R;

/**
 * The comments of a book (extras bookId, entry) in two tabs, newest and most liked, with an input
 * to post a comment.
 */
@NBSInstrumented
public class BookCommentActivity extends BaseActivity implements View.OnClickListener {

    String bookId;
    int currentTab;
    BookCommentListView firstTabView;
    BookCommentListView secondTabView;
    EmoticonsKeyBoard keyBoard;
    private TDStatusView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment);
        bookId = getIntent().getStringExtra("bookId");
        // The event name ends in the entry extra, and "_0" when the extra is missing.
        ClickStatistics.onEvent("BookReview_entry_" + getIntent().getIntExtra("entry", 0));
        statusView = (TDStatusView) findViewById(R.id.comment_status);
        statusView.setOnStatusActionListener(new BookCommentStatusListener(this));
        keyBoard = (EmoticonsKeyBoard) findViewById(R.id.comment_keyboard);
        keyBoard.setOnEmoticonClickListener(new BookCommentEmoticonListener(this));
        keyBoard.setOnSendClickListener(this);
        // The type numbers here are the ones each list view sends to the server.
        firstTabView = new BookCommentListView(this, 0);
        secondTabView = new BookCommentListView(this, 1);
        ViewGroup lists = (ViewGroup) findViewById(R.id.comment_lists);
        lists.addView(firstTabView, 0);
        // Both views go in at index 0, so the second tab ends up before the first in
        // comment_lists. Only one is ever visible, so this order does not affect what is shown.
        lists.addView(secondTabView, 0);
        findViewById(R.id.comment_tab_newest).setOnClickListener(this);
        findViewById(R.id.comment_tab_hot).setOnClickListener(this);
        // Called last, because it needs both tab views and the status view to exist.
        selectTab(0);
    }

    private void selectTab(int tab) {
        currentTab = tab;
        BookCommentListView shown = tab == 0 ? firstTabView : secondTabView;
        firstTabView.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        secondTabView.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.comment_tab_newest).setSelected(tab == 0);
        findViewById(R.id.comment_tab_hot).setSelected(tab == 1);
        // A tab that has already loaded is only shown again. The first visit puts up the loading
        // state and requests page 1.
        if (!shown.loaded) {
            showStatus(2);
            shown.loadData(false);
        }
    }

    /**
     * 0 the network error (with retry), 1 the content, 2 loading.
     */
    void showStatus(int status) {
        // Any value other than 0 or 1 counts as loading.
        if (status == 1) {
            statusView.onLoadSuccess();
        } else {
            statusView.setState(status == 0 ? TDStatusView.STATE_NETWORK_ERROR : TDStatusView.STATE_LOADING);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.comment_tab_newest:
                selectTab(0);
                break;
            case R.id.comment_tab_hot:
                selectTab(1);
                break;
            default:
                // Trimmed, so text of only spaces is never sent.
                String content = keyBoard.getEditText().getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The 0 and null mark a top-level comment with no parent. The detail screen
                    // sends 1 and the comment id to reply.
                    ApiManager.enqueue(ApiManager.create(BookCommentApi.class).addOrReplyComment(bookId, content, 0, null),
                            new CommentReplyCallback(this));
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
