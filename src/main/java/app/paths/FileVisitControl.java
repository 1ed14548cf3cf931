/*
 * Returns FileVisitResult.CONTINUE, which tells a file tree walk to keep visiting entries.
 */
package app.paths;

import java.nio.file.FileVisitResult;

public final class FileVisitControl {

    public static FileVisitResult continueResult() {
        return FileVisitResult.CONTINUE;
    }

}
