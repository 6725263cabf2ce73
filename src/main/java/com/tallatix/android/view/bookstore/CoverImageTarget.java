package com.tallatix.android.view.bookstore;

import android.graphics.drawable.Drawable;

class CoverImageTarget extends com.bumptech.glide.g.b.j<Drawable> {

    final BookInfoActivity activity;

    CoverImageTarget(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Drawable resource, com.bumptech.glide.g.a.c_2<? super Drawable> glideAnimation) {
        activity.coverBackgroundView.setBackgroundDrawable(resource);
    }
}
