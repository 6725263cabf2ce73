/*
 * Reply data of a posted tucao: only its numeric id.
 */
package com.tallatix.android.model.json.result;

/**
 * A tucao posted: its id.
 */
public class PostTeaseResult {

    private int tucaoId;

    public int getTucaoId() {
        return tucaoId;
    }
}
