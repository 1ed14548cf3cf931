/*
 * Adds each key and value pair it receives to the held UrlQuery, for example when it is passed to
 * a Map's forEach.
 */
package app.url;

import cn.hutool.core.net.url.UrlQuery;

import java.util.function.BiConsumer;

/**
 * URL查询器添加键值对
 *
 */
public final class UrlQueryAdder implements BiConsumer {

    public final UrlQuery query;

    public UrlQueryAdder(UrlQuery query) {
        this.query = query;
    }

    @Override
    public final void accept(Object key, Object value) {
        // The key must be a CharSequence or null; the value is passed on as is.
        query.add((CharSequence) key, value);
    }
}
