/*
 * Book data with getters only; the constructor sets the id, name, cover path, classification and
 * comment count.
 */
package com.tallatix.android.model;

import com.tallatix.android.common.util.AppUtils;

/**
 * A book on the bookshelf, or one of a reward.
 */
public class BookInfo {

    private String bookId;
    private String bookName;
    private String bookCoverPicUrl;
    private String classify;
    private int commentCount;
    /**
     * The constructor leaves nativeBook, ADType1 and chapterInfo at false, null and null.
     */
    private boolean nativeBook;
    /**
     * The read percentage of a local book.
     */
    private String ADType1;
    private ChapterInfo chapterInfo;

    public BookInfo(String bookId, String bookName, String bookCoverPicUrl, String classify, int commentCount) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookCoverPicUrl = bookCoverPicUrl;
        this.classify = classify;
        this.commentCount = commentCount;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCoverPicUrl() {
        // The stored path is made absolute on every read, so a changed server address applies at
        // once; a full URL is returned unchanged.
        return AppUtils.toFullUrl(bookCoverPicUrl);
    }

    public String getClassify() {
        return classify;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isNativeBook() {
        return nativeBook;
    }

    public String getADType1() {
        return ADType1;
    }

    public ChapterInfo getChapterInfo() {
        return chapterInfo;
    }
}
