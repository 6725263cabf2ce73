package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.UserAccount;
import com.tallatix.android.model.json.result.BatchDownloadListResult;
import com.tallatix.android.model.json.result.CheckPayResult;

import g.b.c_2;
import g.b.e_2;
import g.b.f_2;
import g.b.o;
import g.b.t;
import g.b_2;

/**
 * 描述：批量下载相关API接口
 */
@SuppressWarnings("unused")
public interface BatchDownloadApi {

    /**
     * 获取批量下载章节列表
     */
    @f_2(a = "/ci/book/batch/list")
    b_2<RetrofitResult<BatchDownloadListResult>> getBatchDownloadList(@t(a = "book_id") String bookId);

    /**
     * 校验批量下载付费
     */
    @e_2
    @o(a = "/ci/book/batch/checkPay")
    b_2<RetrofitResult<CheckPayResult>> checkBatchPay(@c_2(a = "book_id") String bookId, @c_2(a = "chapterIds") String chapterIds, @c_2(a = "payment") int payment);

    /**
     * 获取账户信息
     */
    @f_2(a = "/ci/user/account/get")
    b_2<RetrofitResult<UserAccount>> getUserAccount();
}
