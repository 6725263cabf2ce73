/*
 * Read-only chapter data: no constructor or setter assigns the four fields, so an instance built
 * with new holds null and 0.
 */
package com.tallatix.android.model;

/**
 * A chapter of a book: its number in the book, its name and its price in tadou (0 is free).
 */
public class ChapterInfo {

    private String chapterId;
    private int chapterNum;
    private String chapterName;
    private int price;

    public String getChapterId() {
        return chapterId;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getPrice() {
        return price;
    }
}
