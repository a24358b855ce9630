package com.huawei.pengine.coordination;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.huawei.pengine.coordination";
  public static final String BUILD_TYPE = "release";
}
