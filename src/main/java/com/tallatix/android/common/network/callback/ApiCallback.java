/*
 * Base Retrofit callback whose hooks do nothing; subclasses override the ones they need. showError
 * gives them one toast for either kind of error.
 */
package com.tallatix.android.common.network.callback;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A reply with code 100 goes to onSuccess; any other reply to onError(null, response); a failure
 * to onError(throwable, null). onComplete follows either; onStart comes right before the call is
 * enqueued (ApiManager.enqueue).
 */
public class ApiCallback<T> implements Callback<RetrofitResult<T>> {

    public void onStart() {
    }

    public void onSuccess(RetrofitResult<T> result) {
    }

    public void onError(Throwable error, Response<RetrofitResult<T>> response) {
    }

    public void onComplete() {
    }

    /**
     * Toasts the server's message of a reply, or the network error when there is none.
     */
    protected static void showError(Response<? extends RetrofitResult<?>> response) {
        // response is null on the onFailure path, and body is null when Retrofit got a non-2xx
        // reply; both show the network message.
        if (response == null || response.body() == null) {
            AppUtils.showToast("网络异常，请检查网络！", false);
        } else {
            AppUtils.showToast(response.body().getMessage(), false);
        }
    }

    @Override
    public void onResponse(Call<RetrofitResult<T>> call, Response<RetrofitResult<T>> response) {
        RetrofitResult<T> body = response.body();
        // An HTTP error or an empty body leaves body null, which counts as an error.
        if (body != null && body.getCode() == 100) {
            onSuccess(body);
        } else {
            onError(null, response);
        }
        // Runs after either branch, so per-call cleanup belongs in onComplete.
        onComplete();
    }

    @Override
    public void onFailure(Call<RetrofitResult<T>> call, Throwable error) {
        onError(error, null);
        onComplete();
    }
}
