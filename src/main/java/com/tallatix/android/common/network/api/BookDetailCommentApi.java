package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookDetailCommentData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：书籍详情评论相关API接口
 */
@SuppressWarnings("unused")
public interface BookDetailCommentApi {

    /**
     * 获取留言详情
     */
    @GET("/ci/book/comment/detail")
    Call<RetrofitResult<BookDetailCommentData>> getCommentDetail(@Query("bookId") String bookId, @Query("commentId") String commentId, @Query("page") int page);

}
