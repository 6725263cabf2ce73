/*
 * One page of the user's comments, filled only from parsing; isEnd marks whether this page is the
 * last one.
 */
package com.tallatix.android.model.json.result;

import java.util.List;

/**
 * A page of the user's own comments.
 */
public class BookMyCommentData {

    private List<CommentInfo> commentList;
    private boolean isEnd;

    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    public boolean isEnd() {
        return isEnd;
    }
}
