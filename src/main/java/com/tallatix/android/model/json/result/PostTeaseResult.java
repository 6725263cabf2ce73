package com.tallatix.android.model.json.result;

/**
 * A tucao posted: its id and the count of its paragraph.
 */
public class PostTeaseResult {

    private int tucaoId;
    private int count;

    public int getTucaoId() {
        return tucaoId;
    }

    public int getCount() {
        return count;
    }
}
