/*
 * Constant build settings for the media module, marking a non-debug release build.
 */
package app.media.config;

public final class MediaBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.github.anilbeesetti.nextlib.media3ext";
  public static final String BUILD_TYPE = "release";
}
