/*
 * Builds a Path from a first segment and any further segments within the given FileSystem, not the
 * default one.
 */
package app.paths;

import java.nio.file.FileSystem;
import java.nio.file.Path;

public final class PathFactory {

    public static Path fileSystemPath(FileSystem fileSystem, String first, String[] more) {
        return fileSystem.getPath(first, more);
    }

}
