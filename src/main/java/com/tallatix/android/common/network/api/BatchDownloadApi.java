package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.UserAccount;
import com.tallatix.android.model.json.result.BatchDownloadListResult;
import com.tallatix.android.model.json.result.CheckPayResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：批量下载相关API接口
 */
@SuppressWarnings("unused")
public interface BatchDownloadApi {

    /**
     * 获取批量下载章节列表
     */
    @GET("/ci/book/batch/list")
    Call<RetrofitResult<BatchDownloadListResult>> getBatchDownloadList(@Query("book_id") String bookId);

    /**
     * 校验批量下载付费
     */
    @FormUrlEncoded
    @POST("/ci/book/batch/checkPay")
    Call<RetrofitResult<CheckPayResult>> checkBatchPay(@Field("book_id") String bookId, @Field("chapterIds") String chapterIds, @Field("payment") int payment);

    /**
     * 获取账户信息
     */
    @GET("/ci/user/account/get")
    Call<RetrofitResult<UserAccount>> getUserAccount();
}
