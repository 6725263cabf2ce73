/*
 * Receives the cover drawable loaded by Glide and sets it as the background of the activity's
 * coverBackgroundView, instead of loading it into an ImageView.
 */
package com.tallatix.android.view.bookstore;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CoverImageTarget extends SimpleTarget<GlideDrawable> {

    final BookInfoActivity activity;

    CoverImageTarget(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        activity.coverBackgroundView.setBackgroundDrawable(resource);
    }
}
