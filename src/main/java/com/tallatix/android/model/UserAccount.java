package com.tallatix.android.model;

/**
 * The user's account. Nothing reads its parts yet.
 */
public class UserAccount {
}
