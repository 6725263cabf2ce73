/*
 * Describes one user's profile: identity, levels, currency balance, linked account strings and a
 * medal list. Only the avatar and VIP icon getters rewrite their value through AppUtils.toFullUrl;
 * every other getter returns the stored field unchanged.
 */
package com.tallatix.android.model.json;

import com.tallatix.android.common.util.AppUtils;

import java.util.List;

public class UserSpaceMap {
    
    private String nickName;//用户昵称
    /**
     * Numeric fields use boxed Integer, so each stays null until set; assigning a getter's null
     * result to an int throws NullPointerException.
     */
    private Integer userId;//用户id
    private Integer isPerfect;//是否完善资料
    private Integer growUpLev;//成长等级
    private String cellPhone;//电话
    private String userImage;//用户头像
    private Integer tadou;//塔豆
    private Integer userStatus;//用户状态
    private Integer vipLevel;//vip等级
    private String sina_weibo;
    private String tecent_wx;
    private String tecent_qq;
    /**
     * The list reference is stored and returned as given, with no copy or null check, so callers
     * share the same list.
     */
    private List<UserSpaceMedals> lstMedals;
    private String vipIcon;
    
    /**
     * Returns null, not 0, when the profile never set this flag.
     */
    public Integer getIsPerfect() {
        return isPerfect;
    }
    public void setIsPerfect(Integer isPerfect) {
        this.isPerfect = isPerfect;
    }
    public Integer getGrowUpLev() {
        return growUpLev;
    }
    public void setGrowUpLev(Integer growUpLev) {
        this.growUpLev = growUpLev;
    }
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public Integer getUserId() {
        return userId;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    public String getCellPhone() {
        return cellPhone;
    }
    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }
    /**
     * Conversion runs on every call; setUserImage keeps the unconverted string.
     */
    public String getUserImage() {
        return AppUtils.toFullUrl(userImage);
    }
    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
    public Integer getTadou() {
        return tadou;
    }
    public void setTadou(Integer tadou) {
        this.tadou = tadou;
    }
    public Integer getUserStatus() {
        return userStatus;
    }
    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }
    public Integer getVipLevel() {
        return vipLevel;
    }
    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }
    public String getSina_weibo() {
        return sina_weibo;
    }
    public void setSina_weibo(String sina_weibo) {
        this.sina_weibo = sina_weibo;
    }
    public String getTecent_qq() {
        return tecent_qq;
    }
    public void setTecent_qq(String tecent_qq) {
        this.tecent_qq = tecent_qq;
    }
    public String getTecent_wx() {
        return tecent_wx;
    }
    public void setTecent_wx(String tecent_wx) {
        this.tecent_wx = tecent_wx;
    }
    public List<UserSpaceMedals> getLstMedals() {
        return lstMedals;
    }
    public void setLstMedals(List<UserSpaceMedals> lstMedals) {
        this.lstMedals = lstMedals;
    }
    /**
     * As with the avatar, the raw icon path is stored and only expanded here.
     */
    public String getVipIcon() {
        return AppUtils.toFullUrl(vipIcon);
    }
    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }
    
    
}
