/*
 * API callback for the batch chapter list. On success it hands the result's data to
 * BatchDownloadActivity.showChapters.
 */
package com.tallatix.android.view.listPage;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BatchDownloadListResult;

import retrofit2.Response;

class BatchListCallback extends ApiCallback<BatchDownloadListResult> {

    final BatchDownloadActivity activity;

    BatchListCallback(BatchDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RetrofitResult<BatchDownloadListResult> result) {
        activity.showChapters(result.getData());
    }

    @Override
    public void onError(Throwable error, Response<RetrofitResult<BatchDownloadListResult>> response) {
        // The chapter list stays empty after an error, so the download button then only shows the
        // "choose chapters" toast.
        showError(response);
    }
}
