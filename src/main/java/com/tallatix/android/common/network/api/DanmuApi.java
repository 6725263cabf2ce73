package com.tallatix.android.common.network.api;

import com.google.gson.JsonObject;
import com.tallatix.android.model.RetrofitResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：弹幕相关API接口
 */
@SuppressWarnings("unused")
public interface DanmuApi {

    /**
     * 获取弹幕
     */
    @GET("/ci/qingmeng/tucao/danmu")
    Call<RetrofitResult<JsonObject>> getDanmu(@Query("bookid") String bookId, @Query("chapterid") String chapterId);
}
