package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.DirectoryData;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：目录相关API接口
 *
 */
@SuppressWarnings("unused")
public interface DirectoryApi {

    /**
     * 获取章节目录
     */
    @f_2(a = "/ci/qingmeng/book/directory/list")
    b_2<RetrofitResult<DirectoryData>> getDirectory(@t(a = "book_id") String bookId, @t(a = "sort") String sort);

}
