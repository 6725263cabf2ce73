/*
 * Holds a user's account state and the app page URLs tied to it, with defaults so that a fresh
 * instance already returns URLs and a logged-out state. Top-level URL fields are relative paths
 * whose version suffix comes from AppUtils.getVersionName at construction, while the nested
 * UserMap, Privelege and NoticeData objects carry their own paths. Every URL getter passes its
 * path through AppUtils.toFullUrl. Login state is derived from UserMap.userStatus, which starts as
 * logged out.
 */
package com.tallatix.android.model.json.result;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.json.BaoYueInfo;

public class UserInfoResult {

    /**
     * The version name is read once per instance, at construction, so each URL keeps the version
     * it was built with; "apiSkin=null" is literal query text, not a Java null.
     */
    private String messageUrl = "/android/message/unread/?rtntag=1&v=" + AppUtils.getVersionName() + "&apiSkin=null";
    private String rechargeUrl = "/android/recharge_type/?v=" + AppUtils.getVersionName() + "&apiSkin=null";
    private String highCommentsUrl = "/android/high_comments/?v=" + AppUtils.getVersionName() + "&apiSkin=null";
    /**
     * Unlike the other built URLs, this one carries no apiSkin parameter.
     */
    private String attendanceGiftUrl = "/android/attendance_gift_show/?pst=23&v=" + AppUtils.getVersionName();
    private String myCommentsUrl = "/android/my_comments/?v=" + AppUtils.getVersionName() + "&apiSkin=null";
    private String monthCardUrl = "/android/monthCardAction/?v=" + AppUtils.getVersionName() + "&apiSkin=null&opType=monthCardPage";
    /**
     * Empty rather than null, so callers can compare it without a null check before the first
     * value is set.
     */
    private String lastUnreadMessageTime = "";
    public static final int PRIVILEGE_NONE = -1;

    public String getMyCommentsUrl() {
        return AppUtils.toFullUrl(myCommentsUrl);
    }

    public void setMyCommentsUrl(String myCommentsUrl) {
        this.myCommentsUrl = myCommentsUrl;
    }

    public String getGiftUrl() {
        return AppUtils.toFullUrl(attendanceGiftUrl);
    }

    public String getCommentUrl() {
        return AppUtils.toFullUrl(highCommentsUrl);
    }

    /**
     * Reads the same field as getNoticeUrl, so both methods always return the same result.
     */
    public String getAnnounceUrl() {
        return AppUtils.toFullUrl(noticeFrontMap.noticeUrl);
    }

    public String getMessageUrl() {
        return AppUtils.toFullUrl(messageUrl);
    }

    public String getRechargeUrl() {
        return AppUtils.toFullUrl(rechargeUrl);
    }

    public String getPrivelegeUrl() {
        // Dereferences the public privelege field, so reassigning it to null makes this getter
        // throw NullPointerException; the same holds for noticeFrontMap and userMap in their
        // getters.
        return AppUtils.toFullUrl(privelege.privelegeUrl);
    }

    public String getNoticeUrl() {
        return AppUtils.toFullUrl(noticeFrontMap.noticeUrl);
    }

    public String getUserProfileUrl() {
        return AppUtils.toFullUrl(userMap.userProfileUrl);
    }

    public String getAccountUrl() {
        return AppUtils.toFullUrl(userMap.accountUrl);
    }

    private BaoYueInfo baoYueMap = new BaoYueInfo();

    /**
     * 用户信息状态-用户登陆状态：0：未登陆；1：登陆
     */
    public static final int LOGIN_STATUS_LOGOUT = 0;
    public static final int LOGIN_STATUS_LOGIN = 1;

    /**
     * 用户信息
     */
    public static final String USER_INFO = "UserInfoLayout_USER_INFO";

    public UserMap userMap = new UserMap();

    public Privelege privelege = new Privelege();

    public NoticeData noticeFrontMap = new NoticeData();

    /**
     * 是否登录
     * 
     * @return true：已经登录；false：没有登录
     */
    public boolean isLogin() {
        // userStatus starts as LOGIN_STATUS_LOGOUT, so a new instance reports logged out.
        return userMap.userStatus == LOGIN_STATUS_LOGIN;
    }

    /**
     * 获取最后获取到的未读消息时间
     * 
     * @return 最后获取到的未读消息时间
     */
    public String getLastUnreadMessageTime() {
        return lastUnreadMessageTime;
    }

    /**
     * 设置最后获取到的未读消息时间
     * 
     * @param lastUnreadMessageTime 最后获取到的未读消息时间
     */
    public void setLastUnreadMessageTime(String lastUnreadMessageTime) {
        this.lastUnreadMessageTime = lastUnreadMessageTime;
    }

    public String getMonthCardUrl() {
        return AppUtils.toFullUrl(monthCardUrl);
    }

    public void setMonthCardUrl(String monthCardUrl) {
        this.monthCardUrl = monthCardUrl;
    }

    public static class UserMap {

        /**
         * These nested paths are fixed strings rather than built from getVersionName like the
         * outer fields, and are package-private, so outside code reaches them only through the
         * outer getters.
         */
        String userProfileUrl = "/android/profile/?v=6.3.20.12&apiSkin=null";

        String accountUrl = "/android/account/?v=6.3.20.12&apiSkin=null";

        public String nickName = "";

        public int tadou = 0;

        public int taquan = 0;

        /**
         * Package-private and compared by isLogin against LOGIN_STATUS_LOGIN; any value other than
         * 1 counts as logged out.
         */
        int userStatus = LOGIN_STATUS_LOGOUT;

        public String userImage = "";

        public int vipLevel = 0;

        public int growUpLev = 1;

        public int userId = -1;

        public int score = 0;

        public int showGrowDialog = -1;
    }

    public static class Privelege {
        String privelegeUrl = "/android/privilege/?v=6.3.20.12&apiSkin=null";

        public int status = PRIVILEGE_NONE;
    }

    public static class NoticeData {
        String noticeUrl = "";
        public String notice = "";
    }

    public BaoYueInfo getBaoYueMap() {
        return baoYueMap;
    }

    public void setBaoYueMap(BaoYueInfo baoYueMap) {
        this.baoYueMap = baoYueMap;
    }
}
