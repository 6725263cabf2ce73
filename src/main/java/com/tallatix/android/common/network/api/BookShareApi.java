package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：书籍分享相关API接口
 */
@SuppressWarnings("unused")
public interface BookShareApi {

    /**
     * 获取书籍分享信息
     */
    @GET("/ci/book/info/share/")
    Call<RetrofitResult<Object>> getBookShareInfo(@Query("book_id") String bookId);

}
