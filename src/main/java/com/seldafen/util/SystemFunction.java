package com.seldafen.util;

import com.galberex.center.BuildConfig;

public final class SystemFunction {

    private SystemFunction() {}

    /**
     * The debug tools are on only in a debug build; a release build turns them off.
     */
    public static boolean checkHackFlag() {
        return BuildConfig.DEBUG;
    }
}
