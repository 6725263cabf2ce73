/*
 * Reply data for a book's info screen; commentCount is the book's total, kept apart from
 * commentList, which holds only the first comments.
 */
package com.tallatix.android.model.json.result;

import java.util.List;

/**
 * The first comments of a book on its info screen, with the comment count.
 */
public class BookInfoComment {

    private List<CommentInfo> commentList;
    private int commentCount;

    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
