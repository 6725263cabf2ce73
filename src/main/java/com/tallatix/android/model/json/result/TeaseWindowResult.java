/*
 * One page of a paragraph's tucaos; each Tease exposes only its zanCount, as a public field.
 */
package com.tallatix.android.model.json.result;

import java.util.List;

/**
 * A page of the tucaos of a paragraph.
 */
public class TeaseWindowResult {

    private List<Tease> tucaoList;

    public List<Tease> getTucaoList() {
        return tucaoList;
    }

    public static class Tease {
        public int zanCount;
    }

}
