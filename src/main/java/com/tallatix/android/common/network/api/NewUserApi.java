/*
 * Retrofit interface whose one call sends a GET with no parameters and parses the body as
 * RetrofitResult wrapping NewUserResult.
 */
package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.NewUserResult;

import retrofit2.http.GET;
import retrofit2.Call;

/**
 * 描述：包月新用户相关API接口
 *
 */
public interface NewUserApi {


    @GET("/ci/baoyue/newUser")
    Call<RetrofitResult<NewUserResult>> getNewUserInfo();
}
