package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookInfoResult;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：书籍基本信息相关API接口
 *
 */
@SuppressWarnings("unused")
public interface BookInfoApi {

    /**
     * 获取书籍基本信息
     */
    @f_2(a = "/ci/qingmeng/book/info/")
    b_2<RetrofitResult<BookInfoResult>> getBookInfo(@t(a = "book_id") String bookId);

}
