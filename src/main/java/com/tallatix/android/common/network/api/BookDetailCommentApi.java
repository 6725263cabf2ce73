package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookDetailCommentData;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：书籍详情评论相关API接口
 */
@SuppressWarnings("unused")
public interface BookDetailCommentApi {

    /**
     * 获取留言详情
     */
    @f_2(a = "/ci/book/comment/detail")
    b_2<RetrofitResult<BookDetailCommentData>> getCommentDetail(@t(a = "bookId") String bookId, @t(a = "commentId") String commentId, @t(a = "page") int page);

}
