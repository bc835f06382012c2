/*
 * Keeps the signed-in user's uid, token and login expiry under fixed SharedPrefUtil keys.
 * LoginActivity writes all three together through saveLogin, and readers fetch them back one at a
 * time.
 */
package com.health.im;

import com.seldafen.util.SharedPrefUtil;

/**
 * The signed-in user as stored at sign-in: uid, token and the time (ms) the login expires.
 */
public final class AppSharedPreferencesHelper {

    private static final String KEY_CURRENT_UID = "current_uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_EXPIRE_TIME = "login_expire_time";

    private AppSharedPreferencesHelper() {}

    public static void saveLogin(String uid, String token, long expireTime) {
        SharedPrefUtil.putString(KEY_CURRENT_UID, uid);
        SharedPrefUtil.putString(KEY_TOKEN, token);
        SharedPrefUtil.putLong(KEY_LOGIN_EXPIRE_TIME, expireTime);
    }

    public static String getCurrentUid() {
        return SharedPrefUtil.getString(KEY_CURRENT_UID);
    }

    public static String getToken() {
        return SharedPrefUtil.getString(KEY_TOKEN);
    }

    /**
     * Compared with System.currentTimeMillis() by the expiry check, so the stored value must be
     * epoch milliseconds.
     */
    public static long getLoginExpireTime() {
        return SharedPrefUtil.getLong(KEY_LOGIN_EXPIRE_TIME);
    }
}
