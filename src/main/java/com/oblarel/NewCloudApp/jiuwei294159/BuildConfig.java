package com.oblarel.NewCloudApp.jiuwei294159;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.oblarel.NewCloudApp.jiuwei294159";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4139;
  public static final String VERSION_NAME = "4.12.0";
}
