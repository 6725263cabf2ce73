package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.DirectoryData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：目录相关API接口
 *
 */
@SuppressWarnings("unused")
public interface DirectoryApi {

    /**
     * 获取章节目录
     */
    @GET("/ci/qingmeng/book/directory/list")
    Call<RetrofitResult<DirectoryData>> getDirectory(@Query("book_id") String bookId, @Query("sort") String sort);

}
