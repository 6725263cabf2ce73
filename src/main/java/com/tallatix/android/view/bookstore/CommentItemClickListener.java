/*
 * Opens the comment-detail screen for the tapped item in the book page's comment list, passing the
 * book id and that comment's id, and logs a click event. The NBS enter and exit calls bracket the
 * handler.
 */
package com.tallatix.android.view.bookstore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.model.json.result.BookInfoResult;
import com.tallatix.android.view.listPage.BookDetailCommentActivity;

@NBSInstrumented
class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final BookInfoActivity activity;
    /**
     * Captured at construction, so later replies to the activity's request do not change which
     * list this listener indexes.
     */
    final BookInfoResult bookInfo;

    CommentItemClickListener(BookInfoActivity activity, BookInfoResult bookInfo) {
        this.activity = activity;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position,this);
        Intent intent = new Intent(activity,
                BookDetailCommentActivity.class);
        intent.putExtra("bookId",
                activity.bookId);
        // Position indexes straight into getCommentList(), so the adapter must show exactly this
        // list in the same order; an out-of-range position throws before the activity starts.
        intent.putExtra("commentId",
                bookInfo.getCommentsObject()
                        .getCommentList()
                        .get(position).getCommentId());
        activity.startActivity(intent);
        ClickStatistics.logEvent("BookDetail_bookreview_clickComment");
        // Reached only if nothing above throws, so the exit call is skipped on an exception.
        NBSEventTraceEngine.onItemClickExit();
    }
}
