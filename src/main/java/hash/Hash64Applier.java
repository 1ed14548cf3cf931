package hash;

import cn.hutool.core.lang.hash.Hash64;

/**
 * {@link Hash64#hash64(Object)} 调用器
 */
public final class Hash64Applier {
    public static Number hash64(Hash64 hash64, Object object) {
        // The long hash is boxed to a Long behind the Number type.
        return hash64.hash64(object);
    }
}
