/*
 * Reply data of a book's chapter directory: the chapter list in the order the server returns it,
 * filled only from parsing.
 */
package com.tallatix.android.model.json.result;

import com.tallatix.android.model.ChapterInfo;
import java.util.List;

/**
 * The chapters of a book in the order asked for.
 */
public class DirectoryData {

    private List<ChapterInfo> chapterList;

    public List<ChapterInfo> getChapterList() {
        return chapterList;
    }
}
