package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.PostTeaseResult;
import com.tallatix.android.model.json.result.TeaseWindowResult;

import g.b.c_2;
import g.b.e_2;
import g.b.f_2;
import g.b.o;
import g.b.t;
import g.b_2;

/**
 * 描述：吐槽相关API接口
 */
@SuppressWarnings("unused")
public interface TucaoApi {

    /**
     * 提交一个吐槽
     */
    @e_2
    @o(a = "/ci/qingmeng/tucao/tucao")
    b_2<RetrofitResult<PostTeaseResult>> postTucao(@c_2(a = "bookid") String bookId, @c_2(a = "chapterid") String chapterId, @c_2(a = "duannum") int duanNum, @c_2(a = "content") String content);

    /**
     * 获取吐槽信息
     */
    @f_2(a = "/ci/qingmeng/tucao/tucaos")
    b_2<RetrofitResult<TeaseWindowResult>> getTucaos(@t(a = "bookid") String bookId, @t(a = "chapterid") String chapterId, @t(a = "duannum") int duanNum, @t(a = "page") int page);

    /**
     * 对吐槽内容点赞
     */
    @f_2(a = "/ci/qingmeng/tucao/zan")
    b_2<RetrofitResult<Object>> likeTucao(@t(a = "bookid") String bookId, @t(a = "chapterid") String chapterId, @t(a = "duannum") int duanNum, @t(a = "tucaoid") int tucaoId);

}
