package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.BookCommData;
import com.tallatix.android.model.json.result.CommentReplyData;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：书籍留言相关API接口
 *
 */
@SuppressWarnings("unused")
public interface BookCommentApi {

    /**
     * 获取关注的人的留言
     */
    @f_2(a = "/ci/book/comment/friend")
    b_2<RetrofitResult<BookCommData>> getFriendComments(@t(a = "bookId") String bookId, @t(a = "type") int type, @t(a = "page") int page);

    /**
     * 添加或回复留言
     */
    @f_2(a = "/ci/book/comment/addOrReplyComment")
    b_2<RetrofitResult<CommentReplyData>> addOrReplyComment(@t(a = "bookId") String bookId, @t(a = "content") String content, @t(a = "type") int type, @t(a = "commentId") String commentId);

    /**
     * 点赞
     */
    @f_2(a = "/ci/comment/like/zan")
    b_2<RetrofitResult<Object>> likeComment(@t(a = "id") String id, @t(a = "type") int type, @t(a = "operate") int operate);
}
