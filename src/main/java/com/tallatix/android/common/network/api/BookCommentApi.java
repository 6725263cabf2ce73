package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookCommData;
import com.tallatix.android.model.json.result.CommentReplyData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：书籍留言相关API接口
 *
 */
@SuppressWarnings("unused")
public interface BookCommentApi {

    /**
     * 获取关注的人的留言
     */
    @GET("/ci/book/comment/friend")
    Call<RetrofitResult<BookCommData>> getFriendComments(@Query("bookId") String bookId, @Query("type") int type, @Query("page") int page);

    /**
     * 添加或回复留言
     */
    @GET("/ci/book/comment/addOrReplyComment")
    Call<RetrofitResult<CommentReplyData>> addOrReplyComment(@Query("bookId") String bookId, @Query("content") String content, @Query("type") int type, @Query("commentId") String commentId);

    /**
     * 点赞
     */
    @GET("/ci/comment/like/zan")
    Call<RetrofitResult<Object>> likeComment(@Query("id") String id, @Query("type") int type, @Query("operate") int operate);
}
