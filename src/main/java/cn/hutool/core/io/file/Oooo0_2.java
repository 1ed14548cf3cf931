package cn.hutool.core.io.file;

import java.nio.file.FileVisitOption;

public final class Oooo0_2 {

    public static FileVisitOption OooO00o() {
        // Walks given this option descend into the targets of symbolic links.
        return FileVisitOption.FOLLOW_LINKS;
    }
}
