/*
 * Static accessor for FileVisitOption.FOLLOW_LINKS, which makes file-tree walks follow symbolic
 * links.
 */
package cn.hutool.core.io.file;

import java.nio.file.FileVisitOption;

public final class FollowLinksOptionHolder {

    public static FileVisitOption followLinks() {
        return FileVisitOption.FOLLOW_LINKS;
    }
}
