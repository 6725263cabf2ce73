package com.tallatix.android.view.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks its handler for the next page when its end shows, with a footer that says it
 * is loading or that there is no more.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView footer;
    private OnLoadMoreListener listener;
    private boolean hasMore;
    private boolean loading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
        setNoMoreVisible(false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setFooterVisible(boolean visible) {
        footer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNoMoreVisible(boolean visible) {
        footer.setText(visible ? "没有更多了" : "加载中…");
    }

    /**
     * A page has arrived (or failed): hasMore says whether another can be asked for.
     */
    public void loadMoreFinish(boolean empty, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (!hasMore && !empty) {
            setNoMoreVisible(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        if (hasMore && !loading && listener != null && visible > 0 && first + visible >= total) {
            loading = true;
            listener.onLoadMore();
        }
    }
}
