package misc;

import java.io.File;
import java.nio.file.Path;

public final class PathConverter {
    public static File toFile(Path path) {
        // Throws UnsupportedOperationException for paths outside the default file system.
        return path.toFile();
    }
}
