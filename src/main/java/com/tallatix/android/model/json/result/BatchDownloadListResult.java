/*
 * Reply data for choosing chapters to download: the book's name and its chapter list, both
 * read-only and filled only from parsing.
 */
package com.tallatix.android.model.json.result;

import com.tallatix.android.model.ChapterInfo;
import java.util.List;

/**
 * The chapters of a book that can be downloaded, with their prices.
 */
public class BatchDownloadListResult {

    private String bookName;
    private List<ChapterInfo> chapterList;

    public String getBookName() {
        return bookName;
    }

    public List<ChapterInfo> getChapterList() {
        return chapterList;
    }
}
