/*
 * Three page kinds whose ordinal() values follow declaration order.
 */
package com.tallatix.android.view.bookstore;

public enum PageType {
    首页, 分类, 收藏
}
