/*
 * Combines a book's detail record, its comment data and monthly-card state into one result. All
 * three references start null, so callers check each before use, unlike UserInfoResult, which
 * creates its BaoYueInfo eagerly.
 */
package com.tallatix.android.model.json.result;

import com.tallatix.android.model.json.BaoYueInfo;

public class BookInfoResult {

	/** 书籍的详细信息 */
	private BookInfoForDetail bookInfo;

	/** 书籍的评论信息 */
	private BookInfoComment commentsObject;
	/**包月状态*/
	private BaoYueInfo baoYueMap;

	public BookInfoForDetail getBookInfo() {
		return bookInfo;
	}

	public void setBookInfo(BookInfoForDetail bookInfo) {
		this.bookInfo = bookInfo;
	}

	public BookInfoComment getCommentsObject() {
		return commentsObject;
	}

	public void setCommentsObject(BookInfoComment commentsObject) {
		this.commentsObject = commentsObject;
	}

	public BaoYueInfo getBaoYueMap() {
		return baoYueMap;
	}

	public void setBaoYueMap(BaoYueInfo baoYueMap) {
		this.baoYueMap = baoYueMap;
	}
}
