/*
 * Holds a mixed list of CommentInfo and CommentReplyInfo objects and turns each one into an
 * item_comment row. setData replaces the list and addData appends a page, and both end in
 * notifyDataSetChanged so the list view redraws. getView reuses the recycled row when it gets one
 * and sends both kinds through one private bind that fills the same views. The public static bind
 * lets another screen fill an item_comment view with a single comment.
 */
package com.tallatix.android.view.listPage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.json.result.CommentInfo;
import com.tallatix.android.model.json.result.CommentReplyInfo;
import com.tallatix.mengdu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of comments (CommentInfo) or of replies (CommentReplyInfo).
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * Holds both kinds of item; getView treats anything that is not a CommentInfo as a
     * CommentReplyInfo, so any other type would fail with a ClassCastException there.
     */
    private final List<Object> items = new ArrayList<>();
    boolean hasMore = true;

    /**
     * Clears first and then goes through addData, so a replace also notifies the view exactly
     * once; an empty list leaves the adapter empty.
     */
    public void setData(List<?> data) {
        items.clear();
        addData(data);
    }

    public void addData(List<?> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list passes one; otherwise it inflates item_comment
        // with no parent, because the list attaches the returned row itself.
        View row = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.item_comment, null);
        Object item = items.get(position);
        if (item instanceof CommentInfo) {
            bind(row, (CommentInfo) item);
        } else {
            CommentReplyInfo reply = (CommentReplyInfo) item;
            // Replies pass null as the reply text, and that null is what makes bind hide the reply
            // count view.
            bind(row, reply.getNickname(), reply.getContent(), reply.getSubmitDate(), reply.isZanStatus(), reply.getZanCount(), null);
        }
        return row;
    }

    /**
     * Shows a comment in an item_comment view.
     */
    public static void bind(View row, CommentInfo comment) {
        // The reply label is "回复 " followed by the count, so a comment with 4 replies shows "回复
        // 4"; it is never null, so comments always show the count.
        bind(row, comment.getNickname(), comment.getComment(), comment.getSubmitDate(), comment.isZanStatus(),
                comment.getZanCount(), "回复 " + comment.getReplyCount());
    }

    private static void bind(View row, String nickname, String content, String date, boolean liked, int zanCount, String replies) {
        ((TextView) row.findViewById(R.id.comment_nickname)).setText(nickname);
        ((TextView) row.findViewById(R.id.comment_content)).setText(content);
        ((TextView) row.findViewById(R.id.comment_date)).setText(date);
        row.findViewById(R.id.comment_zan_icon).setSelected(liked);
        ((TextView) row.findViewById(R.id.comment_zan_count)).setText(AppUtils.formatCount(zanCount));
        TextView replyCount = (TextView) row.findViewById(R.id.comment_reply_count);
        replyCount.setText(replies);
        // Visibility is set on every bind because a recycled row may have held the other kind of
        // item, and a reply row must not keep a comment's count on screen.
        replyCount.setVisibility(replies == null ? View.GONE : View.VISIBLE);
    }
}
