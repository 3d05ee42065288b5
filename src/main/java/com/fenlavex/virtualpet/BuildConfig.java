package com.fenlavex.virtualpet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenlavex.virtualpet";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.394";
  public static final int VERSION_CODE = 56;
}
