package com.galberex.center;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.neimenggu.foresty";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "neimengguforesty";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1-2p";
  public static final boolean SUPPORT_VIDEO_CHAT = false;
  public static final String WEIXIN_SHARE_ID = "YOUR_WEIXIN_APP_ID";
  public static final int ISDOCTOR = 0;
  public static final int APP_ID = 77;
  public static final String H5_PATIENT_CHANNEL = "neimengguforesty";
  public static final boolean DEVELOPING_ENV = false;
}
