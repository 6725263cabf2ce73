/*
 * Constants: a cache folder name for user info, a server path for the month privilege page, and
 * the root folder name.
 */
package com.tallatix.android.common.util;

/**
 * Names of cache folders and fixed server paths.
 */
public class CacheConfig {

    public static final String USER_INFO_CACHE = "user_info";

    public static final String MONTH_PRIVILEGE_URL = "/android/monthPrivilege/";

    public static final String ROOT_DIR_NAME = "mengdu";
}
