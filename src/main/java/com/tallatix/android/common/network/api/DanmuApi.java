package com.tallatix.android.common.network.api;

import com.google.gson.JsonObject;
import com.tallatix.android.model.RetrofitResult;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：弹幕相关API接口
 */
@SuppressWarnings("unused")
public interface DanmuApi {

    /**
     * 获取弹幕
     */
    @f_2(a = "/ci/qingmeng/tucao/danmu")
    b_2<RetrofitResult<JsonObject>> getDanmu(@t(a = "bookid") String bookId, @t(a = "chapterid") String chapterId);
}
