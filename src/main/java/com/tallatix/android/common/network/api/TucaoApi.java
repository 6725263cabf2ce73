package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.PostTeaseResult;
import com.tallatix.android.model.json.result.TeaseWindowResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：吐槽相关API接口
 */
@SuppressWarnings("unused")
public interface TucaoApi {

    /**
     * 提交一个吐槽
     */
    @FormUrlEncoded
    @POST("/ci/qingmeng/tucao/tucao")
    Call<RetrofitResult<PostTeaseResult>> postTucao(@Field("bookid") String bookId, @Field("chapterid") String chapterId, @Field("duannum") int duanNum, @Field("content") String content);

    /**
     * 获取吐槽信息
     */
    @GET("/ci/qingmeng/tucao/tucaos")
    Call<RetrofitResult<TeaseWindowResult>> getTucaos(@Query("bookid") String bookId, @Query("chapterid") String chapterId, @Query("duannum") int duanNum, @Query("page") int page);

    /**
     * 对吐槽内容点赞
     */
    @GET("/ci/qingmeng/tucao/zan")
    Call<RetrofitResult<Object>> likeTucao(@Query("bookid") String bookId, @Query("chapterid") String chapterId, @Query("duannum") int duanNum, @Query("tucaoid") int tucaoId);

}
