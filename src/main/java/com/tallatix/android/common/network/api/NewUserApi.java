package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.NewUserResult;

import g.b.f_2;
import g.b_2;

/**
 * 描述：包月新用户相关API接口
 *
 */
public interface NewUserApi {


    /**
     * Fetches new-user info for monthly subscriptions; the request takes no parameters.
     */
    @f_2(a = "/ci/baoyue/newUser")
    b_2<RetrofitResult<NewUserResult>> getNewUserInfo();
}
