package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：书籍分享相关API接口
 */
@SuppressWarnings("unused")
public interface BookShareApi {

    /**
     * 获取书籍分享信息
     */
    @f_2(a = "/ci/book/info/share/")
    b_2<RetrofitResult<Object>> getBookShareInfo(@t(a = "book_id") String bookId);

}
