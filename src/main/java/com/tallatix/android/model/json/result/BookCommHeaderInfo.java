package com.tallatix.android.model.json.result;

/**
 * The book at the top of its comment list.
 */
public class BookCommHeaderInfo {

    private String bookId;
    private String title;
    private String authors;
    private String coverImage;
    private int commentCount;

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthors() {
        return authors;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
