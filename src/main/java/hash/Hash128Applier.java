package hash;

import cn.hutool.core.lang.hash.Hash128;

/**
 * {@link Hash128#hash128(Object)} 调用器
 */
public final class Hash128Applier {
    public static Number hash128(Hash128 hash128, Object object) {
        // The result comes back as a plain Number; callers convert it.
        return hash128.hash128(object);
    }
}
