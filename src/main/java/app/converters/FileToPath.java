/*
 * Converts a java.io.File to the matching NIO Path through File.toPath.
 */
package app.converters;

import java.io.File;
import java.nio.file.Path;

public final class FileToPath {

    /**
     * File转Path
     */
    public static Path toPath(File file) {
        return file.toPath();
    }

}
