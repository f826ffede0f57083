package com.quavezo.jyslmycmnq.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quavezo.jyslmycmnq.mi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1730;
  public static final String VERSION_NAME = "17.3.0";
}
