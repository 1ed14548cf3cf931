/*
 * Returns a Path's string form through toString, which uses its file system's separator.
 */
package app.paths;

import java.nio.file.Path;

public final class PathStringUtil {

    public static String asString(Path path) {
        return path.toString();
    }

}
