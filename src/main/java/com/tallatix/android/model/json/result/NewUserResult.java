/*
 * New-user offer reply: status and num are plain read-only ints, with the meanings given in the
 * class comment.
 */
package com.tallatix.android.model.json.result;

/**
 * New-user offer: status 0 not logged in, 1 in the free days; num is the number of free days.
 */
public class NewUserResult {

    private int status;
    private int num;

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }
}
