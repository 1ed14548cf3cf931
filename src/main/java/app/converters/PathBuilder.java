/*
 * Joins a first segment and any further segments into a Path on the default file system through
 * Paths.get.
 */
package app.converters;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class PathBuilder {

    public static Path buildPath(String first, String[] more) {
        return Paths.get(first, more);
    }

}
