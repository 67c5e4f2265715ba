package com.norbevel.norbevel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norbevel.norbevel";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7085;
  public static final String VERSION_NAME = "7.0.8.5";
}
