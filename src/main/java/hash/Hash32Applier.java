package hash;

import cn.hutool.core.lang.hash.Hash32;

/**
 * {@link Hash32#hash32(Object)} 调用器
 */
public final class Hash32Applier {
    public static Number hash32(Hash32 hash32, Object object) {
        // The int hash is boxed to an Integer behind the Number type.
        return hash32.hash32(object);
    }
}
