/*
 * Adapts MapConverter.OooO00o to a BiConsumer, forwarding each key and value together with a
 * converter, registry and map fixed at construction.
 */
package app.converters;

import cn.hutool.core.convert.ConverterRegistry;
import cn.hutool.core.convert.impl.MapConverter;

import java.util.Map;
import java.util.function.BiConsumer;

public final class MapEntryConsumer implements BiConsumer<Object, Object> {

    public final MapConverter converter;
    public final ConverterRegistry registry;
    public final Map map;

    public MapEntryConsumer(MapConverter converter,
                     ConverterRegistry registry, Map map) {
        this.converter = converter;
        this.registry = registry;
        this.map = map;
    }

    @Override
    public final void accept(Object key, Object value) {
        // Captured fields come first, then key and value; the same map object goes out on every
        // call.
        MapConverter.OooO00o(converter, registry, map, key, value);
    }
}
