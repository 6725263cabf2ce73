/*
 * Pairs a single comment with a list of its replies and a boolean flag; replyList has package
 * access rather than private, so code in this package can read or replace it without the
 * accessors.
 */
package com.tallatix.android.model.json.result;

import java.util.List;

public class BookDetailCommentData {
    /**
     * 书评辞信息
     */
    private CommentInfo commentInfo;
    
    /**
     * 书评辞回复列表
     */
    List<CommentReplyInfo> replyList;
    
    private boolean isEnd;

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public List<CommentReplyInfo> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentReplyInfo> replyList) {
        this.replyList = replyList;
    }

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}
    
    
}
