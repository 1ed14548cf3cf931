/*
 * Calls WatchKey.reset, which returns false once the key is no longer valid.
 */
package cn.hutool.core.io.watch;

import java.nio.file.WatchKey;

public final class WatchKeyResetter {

    public static boolean reset(WatchKey key) {
        return key.reset();
    }
}
