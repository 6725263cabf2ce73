/*
 * Glide request listener for one bookshelf row. It shows or hides the row's coverName overlay
 * according to how the cover load ends: visible when the load fails, gone once the image is ready.
 */
package com.tallatix.android.view.homepage.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Once a cover has loaded it shows the title itself, so the name drawn over the cover hides.
 */
class CoverLoadListener implements RequestListener<String, GlideDrawable> {

    final BookshelfAdapter adapter;
    final BookshelfAdapter.ViewHolder holder;

    CoverLoadListener(BookshelfAdapter adapter, BookshelfAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // The visibility is set explicitly in both outcomes because the view keeps whatever
        // visibility an earlier load gave it.
        holder.coverName.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so the overlay also gives up its layout space.
        holder.coverName.setVisibility(View.GONE);
        return false;
    }
}
