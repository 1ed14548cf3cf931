/*
 * Holds compile-time build flags and identifiers for the app package.
 */
package app.torrent;

public final class AppConstants {
  /**
   * A constant false lets javac drop any branch guarded by this flag.
   */
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.k.torrentengine";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
}
