package com.health.patient;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;

public final class IntentUtils {

    private IntentUtils() {}

    /**
     * Opens the login screen. The flag is kept for the callers' form: the screen has one mode.
     */
    public static void gotoLoginActivity(Context context, boolean isFromLogout) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * A login is expired when uid is empty, is not the signed-in user, or its expiry has passed.
     */
    public static boolean isLoginExpired(Context context, String uid) {
        return TextUtils.isEmpty(uid)
                || !uid.equals(AppSharedPreferencesHelper.getCurrentUid())
                || AppSharedPreferencesHelper.getLoginExpireTime() <= System.currentTimeMillis();
    }
}
