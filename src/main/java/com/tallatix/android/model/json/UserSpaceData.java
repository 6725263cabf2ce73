/*
 * Carries the URLs and nested user profile for a user-space screen; each URL getter passes its
 * stored path through AppUtils.toFullUrl on every call, while each setter stores the raw value.
 */
package com.tallatix.android.model.json;

import com.tallatix.android.common.util.AppUtils;

public class UserSpaceData {
    
    private String myFavoriteUrl;
    private String myCommentsUrl;
    private String medalsUrl;
    private UserSpaceMap userMap;
    
    public String getMedalsUrl() {
        return AppUtils.toFullUrl(medalsUrl);
    }
    public void setMedalsUrl(String medalsUrl) {
        this.medalsUrl = medalsUrl;
    }
    public String getMyCommentsUrl() {
        return AppUtils.toFullUrl(myCommentsUrl);
    }
    public void setMyCommentsUrl(String myCommentsUrl) {
        this.myCommentsUrl = myCommentsUrl;
    }
    public String getMyFavoriteUrl() {
        return AppUtils.toFullUrl(myFavoriteUrl);
    }
    public void setMyFavoriteUrl(String myFavoriteUrl) {
        this.myFavoriteUrl = myFavoriteUrl;
    }
    /**
     * Returns the stored profile reference itself, so changes made through it show up here; it is
     * null until setUserMap is called.
     */
    public UserSpaceMap getUserMap() {
        return userMap;
    }
    public void setUserMap(UserSpaceMap userMap) {
        this.userMap = userMap;
    }
    
    
}
