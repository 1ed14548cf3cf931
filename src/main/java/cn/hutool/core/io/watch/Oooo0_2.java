package cn.hutool.core.io.watch;

import java.nio.file.WatchKey;

public final class Oooo0_2 {

    public static WatchKey OooO00o(Object value) {
        // Unchecked cast: a non-WatchKey value throws ClassCastException, and null comes back as
        // null.
        return (WatchKey) value;
    }
}
