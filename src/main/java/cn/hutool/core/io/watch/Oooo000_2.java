package cn.hutool.core.io.watch;

import java.nio.file.WatchKey;

public final class Oooo000_2 {

    public static boolean OooO00o(WatchKey key) {
        // Re-queues the key for further events. A false result means the key is no longer valid.
        return key.reset();
    }
}
