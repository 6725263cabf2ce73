/*
 * Detail screen for one comment and its paged replies. The comment fills a header row, and the
 * replies fill a LoadMoreListView under pull-to-refresh. loadData restarts at page 1 with
 * isRefresh set, and onLoadMore advances the page while the adapter has more.
 * BookDetailCommentCallback receives both kinds of page and reads the activity's fields. Likes go
 * to sendZan, and the keyboard sends replies that name this comment as their parent.
 */
package com.tallatix.android.view.listPage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.BookCommentApi;
import com.tallatix.android.common.network.api.BookDetailCommentApi;
import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.json.result.CommentInfo;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.customControls.LoadMoreListView;
import com.tallatix.android.view.customControls.TDRefreshLayout;
import com.tallatix.android.view.customControls.TDStatusView;
import com.tallatix.android.view.customControls.emoticon.EmoticonsKeyBoard;
import com.tallatix.mengdu.R;

/**
 * A comment (extras bookId, commentId) with its replies, paged; the comment can be liked and
 * replied to.
 */
@NBSInstrumented
public class BookDetailCommentActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

    String bookId;
    String commentId;
    TDStatusView pageView;
    View contentLayout;
    TDRefreshLayout refreshLayout;
    LoadMoreListView loadMoreContainer;
    final CommentAdapter replyAdapter = new CommentAdapter();
    /**
     * True for a first-page load and false for a following page, so the callback can tell the two
     * apart.
     */
    boolean isRefresh;
    long lastClickTime;
    /**
     * Starts from the comment's count in showCommentInfo.
     */
    int zanCount;
    EmoticonsKeyBoard keyBoard;
    private View header;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail_comment);
        bookId = getIntent().getStringExtra("bookId");
        commentId = getIntent().getStringExtra("commentId");
        pageView = (TDStatusView) findViewById(R.id.detail_status);
        pageView.setOnStatusActionListener(new BookDetailCommentStatusListener(this));
        contentLayout = findViewById(R.id.detail_content);
        refreshLayout = (TDRefreshLayout) findViewById(R.id.detail_refresh);
        refreshLayout.setOnRefreshListener(this);
        loadMoreContainer = (LoadMoreListView) findViewById(R.id.detail_reply_list);
        header = View.inflate(this, R.layout.item_comment, null);
        // Added before setAdapter, which older ListView versions require. The false keeps the
        // header from being selectable. It also shifts every reply's list position by one.
        loadMoreContainer.addHeaderView(header, null, false);
        loadMoreContainer.setAdapter(replyAdapter);
        loadMoreContainer.setOnLoadMoreListener(this);
        keyBoard = (EmoticonsKeyBoard) findViewById(R.id.detail_keyboard);
        keyBoard.getEditText().setOnFocusChangeListener(new BookDetailReplyFocusListener(this));
        keyBoard.setOnEmoticonClickListener(new BookDetailEmoticonListener(this));
        keyBoard.setOnSendClickListener(this);
        // Without a connection, no request is made and the error state with retry is shown.
        if (AppUtils.getApp().isConnectToNetwork()) {
            showStatus(2);
            loadData();
        } else {
            showStatus(0);
        }
    }

    /**
     * Loads the comment and the first page of replies again.
     */
    void loadData() {
        isRefresh = true;
        page = 1;
        // hasMore is reset, so paging works again after an earlier load reached the end.
        replyAdapter.setHasMore(true);
        request();
    }

    /**
     * The end of the list shows: the next page, while the replies have more.
     */
    @Override
    public void onLoadMore() {
        // Once hasMore is false, paging stops at the last page. Otherwise page 2 becomes 3.
        if (replyAdapter.hasMore) {
            isRefresh = false;
            page++;
            request();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void request() {
        // The same call serves refresh and paging; only page and isRefresh differ.
        ApiManager.enqueue(ApiManager.create(BookDetailCommentApi.class).getCommentDetail(bookId, commentId, page),
                new BookDetailCommentCallback(this));
    }

    /**
     * 0 the network error (with retry), 1 the content, 2 loading.
     */
    void showStatus(int status) {
        // Content shows only for status 1. For 0 or 2 it is hidden while pageView shows the error
        // or loading state.
        contentLayout.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        if (status != 1) {
            pageView.setState(status == 0 ? TDStatusView.STATE_NETWORK_ERROR : TDStatusView.STATE_LOADING);
        }
    }

    void showCommentInfo(CommentInfo info) {
        // The header uses the list's item layout, so the static bind fills it the same way as a
        // reply row.
        CommentAdapter.bind(header, info);
        zanCount = info.getZanCount();
        ImageView likeIcon = (ImageView) header.findViewById(R.id.comment_zan_icon);
        // The listener gets the icon, the comment and the count text, so it can update them
        // itself.
        likeIcon.setOnClickListener(new CommentLikeClickListener(this, likeIcon, info,
                (TextView) header.findViewById(R.id.comment_zan_count)));
    }

    /**
     * Tells the server of a like (operate 1) or its taking back (0).
     */
    void sendZan(String id, int type, int operate) {
        // The plain ApiCallback ignores the response.
        ApiManager.enqueue(ApiManager.create(BookCommentApi.class).likeComment(id, type, operate), new ApiCallback<Object>());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String content = keyBoard.getEditText().getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // Type 1 with commentId sends a reply to this comment, not a new top-level comment.
            ApiManager.enqueue(ApiManager.create(BookCommentApi.class).addOrReplyComment(bookId, content, 1, commentId),
                    new ReplySendCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
