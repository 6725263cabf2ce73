/*
 * Builds Retrofit API objects on one shared OkHttpClient, whose SessionInterceptor adds the
 * session to every request. enqueue calls onStart and then queues the call with the same
 * ApiCallback.
 */
package com.tallatix.android.common.network;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client: APIs on the server_url address, with the session id on every call and
 * callbacks on the main thread.
 */
public class ApiManager {

    /**
     * One client serves all APIs, so every call shares this interceptor and connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new SessionInterceptor())
            .build();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /**
     * The address is read on each call, so a changed server_url setting takes effect at once.
     */
    public static <T> T create(Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(AppUtils.getServerUrl() + "/")
                .client(CLIENT)
                .callbackExecutor(new MainThreadExecutor())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }

    public static <T> void enqueue(Call<RetrofitResult<T>> call, ApiCallback<T> callback) {
        // Runs on the caller's thread before the call is queued.
        callback.onStart();
        call.enqueue(callback);
    }
}
