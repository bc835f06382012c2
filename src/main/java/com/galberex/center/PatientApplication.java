/*
 * Supplies BaseApplication with the app token, read from the sign-in store that
 * AppSharedPreferencesHelper keeps.
 */
package com.galberex.center;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseApplication;

public class PatientApplication extends BaseApplication {

    /**
     * The token stored at sign-in, "" before.
     */
    @Override
    public String getAppToken() {
        return AppSharedPreferencesHelper.getToken();
    }
}
