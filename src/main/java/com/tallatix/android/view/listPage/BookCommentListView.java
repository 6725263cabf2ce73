/*
 * One tab of a book's comment list. It pages its own CommentAdapter through
 * BookCommentApi.getFriendComments. The load-more listener asks for the next page, and
 * CommentListCallback receives each page along with whether it was a following page. The activity
 * reads loaded to decide whether the tab still needs its first load.
 */
package com.tallatix.android.view.listPage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.BookCommentApi;
import com.tallatix.android.model.json.result.CommentInfo;
import com.tallatix.android.view.customControls.LoadMoreListView;

/**
 * One tab of a book's comments: type 0 the newest, type 1 the most liked. A tap opens the
 * comment's detail.
 */
@NBSInstrumented
class BookCommentListView extends LoadMoreListView implements LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    final BookCommentActivity activity;
    final int type;
    /**
     * Each tab has its own adapter, so switching tabs keeps both lists.
     */
    final CommentAdapter adapter = new CommentAdapter();
    /**
     * The last page requested, not the last one received.
     */
    int page;
    boolean loaded;

    BookCommentListView(BookCommentActivity activity, int type) {
        super(activity, null);
        this.activity = activity;
        this.type = type;
        setAdapter(adapter);
        setOnLoadMoreListener(this);
        setOnItemClickListener(this);
    }

    /**
     * Loads the next page, or with nextPage false the first one again.
     */
    void loadData(boolean nextPage) {
        // A refresh starts again at 1. A next page adds one, e.g. 3 becomes 4.
        page = nextPage ? page + 1 : 1;
        ApiManager.enqueue(ApiManager.create(BookCommentApi.class).getFriendComments(activity.bookId, type, page),
                new CommentListCallback(this, nextPage));
    }

    @Override
    public void onLoadMore() {
        loadData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent(activity, BookDetailCommentActivity.class);
        intent.putExtra("bookId", activity.bookId);
        // The list has no header, so position indexes the adapter directly.
        intent.putExtra("commentId", ((CommentInfo) adapter.getItem(position)).getCommentId());
        activity.startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }
}
