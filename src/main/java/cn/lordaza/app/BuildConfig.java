package cn.lordaza.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.lordaza.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "1.0.3";
  public static final String OAK = "YOUR_DCLOUD_APP_KEY";
  public static final String UTSVersion = "33363931433931";
}
