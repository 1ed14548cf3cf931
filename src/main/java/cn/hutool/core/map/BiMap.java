/*
 * Wraps a map and keeps a cached reverse map from value to key, so a key can be found by its
 * value. The reverse map is built from the raw map on first request. The put-style and remove
 * overrides patch it when it exists, while the compute-style methods, merge and clear discard it
 * so it is rebuilt later.
 */
package cn.hutool.core.map;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * 简单双向Map的实现，其中key可以获取value, value也可以获取key
 */
public class BiMap<K, V> extends MapWrapper<K, V> {
    private static final long serialVersionUID = 1L;

    /**
     * 保存value和key反向的Map
     */
    private Map<V, K> inverse;

    /**
     * 构造<br>
     * 可继承此类实现自己的Map
     *
     * @param raw 被装饰的Map
     */
    public BiMap(final Map<K, V> raw) {
        super(raw);
    }

    /**
     * 重置反向Map
     */
    private void resetInverseMap() {
        if (null != this.inverse) {
            this.inverse = null;
        }
    }

    @Override
    public void clear() {
        super.clear();
        this.inverse = null;
    }

    @Override
    public V compute(final K key, final BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        final V compute = super.compute(key, remappingFunction);
        // compute may add, change or remove the entry, so the cache is discarded rather than
        // patched, and the next getInverse rebuilds it.
        this.resetInverseMap();
        return compute;
    }

    @Override
    public V computeIfAbsent(final K key, final Function<? super K, ? extends V> mappingFunction) {
        final V compute = super.computeIfAbsent(key, mappingFunction);
        this.resetInverseMap();
        return compute;
    }

    @Override
    public V computeIfPresent(final K key, final BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        final V compute = super.computeIfPresent(key, remappingFunction);
        this.resetInverseMap();
        return compute;
    }

    /**
     * 获取反向map
     *
     * @return 反向map
     */
    public Map<V, K> getInverse() {
        // A null cache means it was never built or a mutation discarded it; in both cases it is
        // rebuilt from the current raw map.
        if (null == this.inverse) {
            this.inverse = MapUtil.inverse(this.getRaw());
        }
        return this.inverse;
    }

    /**
     * 通过值获取键
     *
     * @param value 值
     * @return 键
     */
    public K getKey(final V value) {
        return this.getInverse().get(value);
    }

    @Override
    public V merge(final K key, final V value, final BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
        final V merge = super.merge(key, value, remappingFunction);
        this.resetInverseMap();
        return merge;
    }

    @Override
    public V put(final K key, final V value) {
        final V V_old = super.put(key, value);
        if (null != inverse) {
            // Removes the reverse entry of a replaced value: put(a,1) followed by put(a,2) removes
            // 1->a before adding 2->a.
            if (null != V_old) {
                this.inverse.remove(V_old);
            }
            // Overwrites any reverse entry another key holds for this value: after a->2, calling
            // put(b,2) leaves 2->b.
            this.inverse.put(value, key);
        }
        return V_old;
    }

    @Override
    public void putAll(final Map<? extends K, ? extends V> map) {
        // Must run before super.putAll so that get(key) still returns the old value. The
        // two-argument remove keeps a reverse entry that now belongs to another key.
        if (null != inverse) {
            // Reverse entries of values that are about to be overwritten go first.
            map.forEach((key, value) -> inverse.remove(this.get(key), key));
        }
        super.putAll(map);
        if (null != inverse) {
            map.forEach((key, value) -> inverse.put(value, key));
        }
    }

    @Override
    public V putIfAbsent(final K key, final V value) {
        final V V_old = super.putIfAbsent(key, value);
        // A non-null old value means nothing was stored. inverse.putIfAbsent keeps an existing
        // reverse entry, so with a->1 present, putIfAbsent(b,1) leaves 1->a.
        if (null != inverse && null == V_old) {
            inverse.putIfAbsent(value, key);
        }
        return V_old;
    }

    @Override
    public V remove(final Object key) {
        final V remove = super.remove(key);
        if (null != inverse && null != remove) {
            this.inverse.remove(remove);
        }
        return remove;
    }

    @Override
    public boolean remove(final Object key, final Object value) {
        if (super.remove(key, value)) {
            if (null != this.inverse) {
                //noinspection SuspiciousMethodCalls
                this.inverse.remove(value, key);
            }
            return true;
        }
        return false;
    }
}
