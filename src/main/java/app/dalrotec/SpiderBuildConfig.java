package app.dalrotec;

/*
 * BuildConfig for DalroTec
 */
public final class SpiderBuildConfig {
    /**
     * Release build constants for this module; debugging stays off.
     */
    public static final boolean debugEnabled = false;
    public static final String utilsPackage = "com.simple.spiderman.utils";
    public static final String buildType = "release";
}
