package com.tallatix.android.model.json.result;

/**
 * The book at the top of its comment list. Nothing reads its parts yet.
 */
public class BookCommHeaderInfo {
}
