/*
 * Sends the CheckPayResult of a BatchDownloadActivity call back to that activity, to
 * onPriceChecked or to onPaid depending on the pay flag given at construction. Errors go to
 * ApiCallback's showError.
 */
package com.tallatix.android.view.listPage;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.CheckPayResult;

import retrofit2.Response;

/**
 * The reply of a price check (pay false) or of the payment (pay true).
 */
class PayCheckCallback extends ApiCallback<CheckPayResult> {

    final BatchDownloadActivity activity;
    /**
     * Fixed for the life of the callback, so one created for the price check never reports a
     * payment and one created for paying never reports a price.
     */
    final boolean pay;

    PayCheckCallback(BatchDownloadActivity activity, boolean pay) {
        this.activity = activity;
        this.pay = pay;
    }

    @Override
    public void onSuccess(RetrofitResult<CheckPayResult> result) {
        if (pay) {
            activity.onPaid(result.getData());
        } else {
            activity.onPriceChecked(result.getData());
        }
    }

    @Override
    public void onError(Throwable error, Response<RetrofitResult<CheckPayResult>> response) {
        showError(response);
    }
}
