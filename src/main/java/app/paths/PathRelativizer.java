/*
 * Returns the path from path to it, e.g. /a/b to /a/b/c/d gives c/d.
 */
package app.paths;

import java.nio.file.Path;

public final class PathRelativizer {

    public static Path relativize(Path path, Path it) {
        return path.relativize(it);
    }

}
