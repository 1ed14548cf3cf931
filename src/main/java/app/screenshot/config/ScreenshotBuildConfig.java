/*
 * Constant build settings for the screenshot module: a non-debug release build at version name
 * 2.0.0, version code 7.
 */
package app.screenshot.config;

public final class ScreenshotBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "github.nisrulz.screenshott";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "2.0.0";
}
