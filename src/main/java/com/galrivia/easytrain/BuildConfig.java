package com.galrivia.easytrain;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galrivia.easytrain";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 229;
  public static final String VERSION_NAME = "12.0.229";
}
