package cn.hutool.core.io.file;

import java.nio.file.Path;

public final class Oooo000_2 {

    /**
     * Resolves against the parent of sourcePath, so a/b.txt with c.txt gives a/c.txt.
     */
    public static Path OooO00o(Path sourcePath, String subPath) {
        return sourcePath.resolveSibling(subPath);
    }
}
