/*
 * Reply data of a batch download price check; it has no setters, so the price, balance, fileUrl
 * and fileMd5 all come from the parsed reply.
 */
package com.tallatix.android.model.json.result;

/**
 * Price check of a batch download: the price, the balance, and once paid the pack to download.
 */
public class CheckPayResult {

    private int totalPrice;
    private int balance;
    private String fileUrl;
    private String fileMd5;

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getBalance() {
        return balance;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }
}
