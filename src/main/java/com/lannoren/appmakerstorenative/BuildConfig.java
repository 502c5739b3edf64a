package com.lannoren.appmakerstorenative;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lannoren.appFAAJI1065FM";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appFAAJI1065FM";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "1.0";
  public static final String API_DOMAIN = "https://api.example";
  public static final String AUTHORITY = "com.lannoren.appFAAJI1065FM.provider.data";
}
