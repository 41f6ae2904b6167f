package com.calritia.app.bsafe;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calritia.app.bsafe";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bsafe";
  public static final int VERSION_CODE = 49;
  public static final String VERSION_NAME = "3.3.90";
  public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
  public static final boolean LOG = false;
  public static final boolean REPORT_CRASHES = true;
  public static final boolean SEND_SMS = true;
  public static final boolean STRICT_MODE = false;
  public static final Boolean IS_LF = false;
}
