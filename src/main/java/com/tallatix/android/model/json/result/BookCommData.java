/*
 * Groups a book's header data with one list of its comments and a flag carried alongside them; the
 * references start null and the flag false until setters fill them.
 */
package com.tallatix.android.model.json.result;

import java.util.List;

public class BookCommData {
    /**
     * 书籍的基本信息
     */
    private BookCommHeaderInfo bookInfo;
    /**
     * 评论列表
     */
    private List<CommentInfo> commentList;
    
    private boolean isEnd;

    public BookCommHeaderInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookCommHeaderInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfo> commentList) {
        this.commentList = commentList;
    }

	/**
	 * The getter keeps the "is" prefix while the setter drops it, so the pair is isEnd and setEnd.
	 */
	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}
    
    

}
