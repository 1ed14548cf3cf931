/*
 * Casts an object to WatchKey; a non-WatchKey argument throws ClassCastException.
 */
package cn.hutool.core.io.watch;

import java.nio.file.WatchKey;

public final class WatchKeyCast {

    public static WatchKey cast(Object value) {
        return (WatchKey) value;
    }
}
