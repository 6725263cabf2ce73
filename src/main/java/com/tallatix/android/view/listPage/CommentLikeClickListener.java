/*
 * Toggles the like state of one comment on click: it flips the icon's selected state, sends the
 * new state through the activity's sendZan, adjusts the activity's shared zanCount, shows the
 * formatted count and posts an EventBus message carrying commentId, zanStatus and zanCount. A 300
 * ms gate on the activity's lastClickTime drops fast repeat clicks.
 */
package com.tallatix.android.view.listPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.json.EventMessage;
import com.tallatix.android.model.json.result.CommentInfo;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class CommentLikeClickListener implements View.OnClickListener {

    final CommentInfo comment;

    final BookDetailCommentActivity activity;

    final ImageView likeIcon;

    final TextView countView;

    CommentLikeClickListener(BookDetailCommentActivity activity, ImageView likeIcon, CommentInfo comment, TextView countView) {
        this.activity = activity;
        this.likeIcon = likeIcon;
        this.comment = comment;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        long time = AppUtils.getCurrentTime();
        // Ignore repeated clicks within 300 ms
        if (time - activity.lastClickTime < 300L) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Only accepted clicks update lastClickTime, so a tap 250 ms after the last accepted one
        // is dropped and one at 310 ms goes through.
        activity.lastClickTime = time;
        Map map = new HashMap<>();
        map.put("commentId", activity.commentId);
        // The icon's selected state is the only record here of whether the comment is liked; the
        // third sendZan argument is 1 when liking and 0 when unliking.
        if (likeIcon.isSelected()) {
            likeIcon.setSelected(false);
            activity.sendZan(comment.getCommentId(), 0, 0);
            activity.zanCount--;
            countView.setText(AppUtils.formatCount(activity.zanCount));
            map.put("zanStatus", false);
        } else {
            likeIcon.setSelected(true);
            activity.sendZan(comment.getCommentId(), 0, 1);
            activity.zanCount++;
            countView.setText(AppUtils.formatCount(activity.zanCount));
            map.put("zanStatus", true);
        }
        // Written after the branch, so the posted map carries the count already changed by this
        // click.
        map.put("zanCount", activity.zanCount);
        EventMessage message = new EventMessage(73729, map);
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
        NBSEventTraceEngine.onClickEventExit();
    }
}
