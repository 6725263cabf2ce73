/*
 * Holds a user's monthly-card state as three public fields with matching accessors. The privilege
 * URL starts from a CacheConfig default and is turned into its full form only when it is read
 * through the getter.
 */
package com.tallatix.android.model.json;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.common.util.CacheConfig;

/**
 * 包月卡信息
 */
public class BaoYueInfo {

    /**
     * 包月周边地址
     */
    public String monthPrivilegeUrl = CacheConfig.MONTH_PRIVILEGE_URL;
    /**
     * 包月状态
     */
    public int    monthPriStatus;
    /**
     * 失效时间
     */
    public String monthPriDueTime;

    /**
     * 获取包月周边地址
     * 
     * @return 包月周边地址
     */
    public String getMonthPrivilegeUrl() {
        // Conversion runs on every read while the field keeps the raw value, so code reading the
        // public field directly sees the unconverted string.
        return AppUtils.toFullUrl(monthPrivilegeUrl);
    }

    /**
     * 设置包月周边地址
     * 
     * @param monthPrivilegeUrl
     */
    public void setMonthPrivilegeUrl(String monthPrivilegeUrl) {
        this.monthPrivilegeUrl = monthPrivilegeUrl;
    }

    /**
     * 获取包月状态
     * 
     * @return 包月状态
     */
    public int getMonthPriStatus() {
        // Defaults to 0 when never set; the meaning of each status value is not defined here.
        return monthPriStatus;
    }

    /**
     * 设置包月状态
     * 
     * @param monthPriStatus 包月状态
     */
    public void setMonthPriStatus(int monthPriStatus) {
        this.monthPriStatus = monthPriStatus;
    }

    /**
     * 获取包月失效时间
     * 
     * @return 包月失效时间
     */
    public String getMonthPriDueTime() {
        return monthPriDueTime;
    }

    /**
     * 设置包月失效时间
     * 
     * @param monthPriDueTime
     */
    public void setMonthPriDueTime(String monthPriDueTime) {
        this.monthPriDueTime = monthPriDueTime;
    }

}
