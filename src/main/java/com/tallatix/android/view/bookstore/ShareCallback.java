/*
 * Turns the server's share data for a book into an Android share chooser.
 */
package com.tallatix.android.view.bookstore;

import android.content.Intent;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;

import java.util.Map;

import retrofit2.Response;

/**
 * The book's share text goes to a share intent.
 */
class ShareCallback extends ApiCallback<Object> {

    final BookInfoActivity activity;

    ShareCallback(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RetrofitResult<Object> result) {
        // The payload is read as a map with the keys title, intro and shareUrl; a missing title or
        // intro becomes the word null through string concatenation.
        Map<?, ?> share = (Map<?, ?>) result.getData();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "《" + share.get("title") + "》" + share.get("intro") + " "
                + AppUtils.toFullUrl((String) share.get("shareUrl")));
        // createChooser has the user pick the target app each time, under the caption 分享到.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    public void onError(Throwable error, Response<RetrofitResult<Object>> response) {
        showError(response);
    }
}
