package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookInfoResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：书籍基本信息相关API接口
 *
 */
@SuppressWarnings("unused")
public interface BookInfoApi {

    /**
     * 获取书籍基本信息
     */
    @GET("/ci/qingmeng/book/info/")
    Call<RetrofitResult<BookInfoResult>> getBookInfo(@Query("book_id") String bookId);

}
