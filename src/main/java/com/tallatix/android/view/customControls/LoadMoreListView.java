/*
 * Extends ListView with paging: two non-selectable footers are added in the constructor, and the
 * list watches its own scrolling. When the last row comes into view while more data is expected
 * and no request is running, onLoadMore is called once. The owner answers with loadMoreFinish,
 * which clears the running flag and sets whether paging continues.
 */
package com.tallatix.android.view.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks its handler for the next page when its end shows, with a loading footer and,
 * apart from it, a line that says there is no more.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView footer;
    private final TextView noMore;
    private OnLoadMoreListener listener;
    /**
     * Starts false, so no page is requested until loadMoreFinish reports more; the loading footer
     * still shows until then.
     */
    private boolean hasMore;
    /**
     * Set when onLoadMore is called and cleared only by loadMoreFinish, which blocks repeat calls
     * while a page is on its way.
     */
    private boolean loading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = addFooter(context, "加载中…");
        noMore = addFooter(context, "没有更多了");
        // The list is its own scroll listener; a later setOnScrollListener call would replace it
        // and stop paging.
        setOnScrollListener(this);
        setNoMoreVisible(false);
    }

    private TextView addFooter(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(text);
        addFooterView(view, null, false);
        return view;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setFooterVisible(boolean visible) {
        footer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNoMoreVisible(boolean visible) {
        noMore.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A page has arrived (or failed): hasMore says whether another can be asked for.
     */
    public void loadMoreFinish(boolean empty, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        setFooterVisible(hasMore);
        // The end line appears only when paging stops on a non-empty list, and nothing here hides
        // it again.
        if (!hasMore && !empty) {
            setNoMoreVisible(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // The total includes the two footers. Example: first 8 and 5 visible of 13 rows gives 13 ≥
        // 13, so a load starts.
        if (hasMore && !loading && listener != null && visible > 0 && first + visible >= total) {
            loading = true;
            listener.onLoadMore();
        }
    }
}
