package app.net2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.cast.dlna.core";
  public static final String BUILD_TYPE = "release";
}
