/*
 * Copies a path to a target through Files.copy and returns the target; the copy options control
 * replacing existing files and copying attributes.
 */
package app.paths;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public final class PathCopier {

    public static Path copy(Path path, Path targetPath, CopyOption[] copyOptions) throws IOException {
        return Files.copy(path, targetPath, copyOptions);
    }

}
