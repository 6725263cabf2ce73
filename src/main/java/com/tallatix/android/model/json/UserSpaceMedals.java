package com.tallatix.android.model.json;

/**
 * A medal of a user's space. Nothing reads its parts yet.
 */
public class UserSpaceMedals {
}
