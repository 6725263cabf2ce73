/*
 * Sets server_url and checks what each model's URL getter returns: relative paths are joined to
 * the setting, while absolute URLs and unset values come back as they were stored.
 */
package com.tallatix.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.android.model.json.BaoYueInfo;
import com.tallatix.android.model.json.UserSpaceMap;
import com.tallatix.android.model.json.result.CommentInfo;
import com.tallatix.android.model.json.result.UserInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The models' URL getters follow the server_url setting: a path is expanded, an absolute URL kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelUrlTest {

    @Test
    public void pathsExpandAgainstServerUrlAndAbsoluteUrlsStay() {
        // The setting ends in a slash, and the expected URLs below contain no double slash.
        PrefUtils.putString("server_url", "http://127.0.0.1:9999/");

        UserInfoResult user = new UserInfoResult();
        // Default account and recharge URLs carry a v parameter and apiSkin, and the test expects
        // the literal text null for apiSkin on a fresh object.
        assertEquals("http://127.0.0.1:9999/android/account/?v=6.3.20.12&apiSkin=null", user.getAccountUrl());
        assertEquals("http://127.0.0.1:9999/android/recharge_type/?v=1.0.0&apiSkin=null", user.getRechargeUrl());
        // A notice URL with no default stays the empty string and is not expanded.
        assertEquals("", user.getNoticeUrl());

        BaoYueInfo baoYue = new BaoYueInfo();
        assertEquals("http://127.0.0.1:9999/android/monthPrivilege/", baoYue.getMonthPrivilegeUrl());
        baoYue.setMonthPrivilegeUrl("https://example.org/month");
        assertEquals("https://example.org/month", baoYue.getMonthPrivilegeUrl());

        UserSpaceMap space = new UserSpaceMap();
        // An unset image stays null instead of becoming the server's base URL.
        assertNull(space.getUserImage());
        space.setUserImage("head/7.png");
        assertEquals("http://127.0.0.1:9999/head/7.png", space.getUserImage());

        CommentInfo comment = new CommentInfo();
        comment.setUserHeadImage("/head/1.png");
        // With a leading slash the result has the same form, so /head/1.png does not produce a
        // double slash.
        assertEquals("http://127.0.0.1:9999/head/1.png", comment.getUserHeadImage());
        comment.setUserHeadImage("http://cdn.example.org/1.png");
        assertEquals("http://cdn.example.org/1.png", comment.getUserHeadImage());
    }
}
