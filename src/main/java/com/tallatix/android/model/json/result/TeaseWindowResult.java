package com.tallatix.android.model.json.result;

import java.util.List;

/**
 * A page of the tucaos of a paragraph.
 */
public class TeaseWindowResult {

    private List<Tease> tucaoList;
    private boolean isEnd;

    public List<Tease> getTucaoList() {
        return tucaoList;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public static class Tease {
        public int id;
        public String nickname;
        public String content;
        public int zanCount;
    }

}
