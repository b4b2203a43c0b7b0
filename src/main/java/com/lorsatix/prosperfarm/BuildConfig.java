package com.lorsatix.prosperfarm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lorsatix.prosperfarm";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2.6";
  public static final int VERSION_CODE = 58;
}
