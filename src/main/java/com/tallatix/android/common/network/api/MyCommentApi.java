package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookMyCommentData;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：我的评论相关API接口
 */
@SuppressWarnings("unused")
public interface MyCommentApi {

    /**
     * 获取我的评论列表
     */
    @f_2(a = "/ci/qingmeng/comment/mycomments/")
    b_2<RetrofitResult<BookMyCommentData>> getMyComments(@t(a = "pageNO") int pageNO);
}
