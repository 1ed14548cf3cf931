/*
 * Reports whether a path is a directory through Files.isDirectory; link options decide whether
 * symbolic links are followed, and a missing path gives false.
 */
package app.paths;

import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

public final class DirectoryCheck {

    public static boolean isDirectory(Path path, LinkOption[] linkOptions) {
        return Files.isDirectory(path, linkOptions);
    }

}
