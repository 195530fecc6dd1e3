package com.nortetec.commonplaysdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.nortetec.commonplaysdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tcpWebrtc";
  public static final int VERSION_CODE = 67;
  public static final String VERSION_NAME = "2.8.1";
  // Fields from build type: release
  public static final String BGS_UP_LOG_HOST = "https://uplog.example";
  public static final String CHECK_SO_URL = "https://libcheck.example";
  public static final boolean ONLY_TCP = false;
}
