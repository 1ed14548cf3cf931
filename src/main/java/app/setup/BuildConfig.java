package app.setup;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.k.library.videodownloader";
  public static final String BUILD_TYPE = "release";
}
