/*
 * Holds the app's custom Android permission names as string constants, grouped under a nested
 * class.
 */
package com.galberex.center;

public final class Manifest {
    public static final class permission {
        public static final String foresty = "getui.permission.GetuiService.com.neimenggu.foresty";
        public static final String RECEIVE_MSG = "com.neimenggu.foresty.permission.RECEIVE_MSG";
    }
}
