/*
 * Static wrapper over Path.resolveSibling: for example, /a/b.txt with c.txt gives /a/c.txt.
 */
package cn.hutool.core.io.file;

import java.nio.file.Path;

public final class PathSiblingResolver {

    public static Path resolveSibling(Path sourcePath, String subPath) {
        return sourcePath.resolveSibling(subPath);
    }
}
