/*
 * Compile-time build constants for the app: debugging off, release build type, its application ID,
 * and version code 121 named 1.2.1.
 */
package app.config2;

/*
 * BuildConfig for app
 */
public final class AppBuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.galderen.movie";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 121;
    public static final String VERSION_NAME = "1.2.1";
}
