package com.tallatix.android.model;

/**
 * The balances of the user's account.
 */
public class UserAccount {

    private int tadou;
    private int taquan;

    public int getTadou() {
        return tadou;
    }

    public int getTaquan() {
        return taquan;
    }
}
