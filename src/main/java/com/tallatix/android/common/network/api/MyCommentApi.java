package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookMyCommentData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：我的评论相关API接口
 */
@SuppressWarnings("unused")
public interface MyCommentApi {

    /**
     * 获取我的评论列表
     */
    @GET("/ci/qingmeng/comment/mycomments/")
    Call<RetrofitResult<BookMyCommentData>> getMyComments(@Query("pageNO") int pageNO);
}
