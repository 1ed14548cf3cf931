/*
 * Compile-time build constants for the common module: debugging off, release build type, and the
 * module's package name.
 */
package app.common2;

/*
 * BuildConfig for the common module
 */
public final class CommonBuildConfig {
    public static final boolean debugEnabled = false;
    public static final String commonPackage = "com.galderen.movie.common";
    public static final String buildType = "release";
}
