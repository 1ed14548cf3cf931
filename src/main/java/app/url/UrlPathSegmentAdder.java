/*
 * Appends each received string to the held UrlBuilder as a path segment, so a sequence of segments
 * builds up one URL path in call order.
 */
package app.url;

import cn.hutool.core.net.url.UrlBuilder;

import java.util.function.Consumer;

/**
 * URL路径添加段
 *
 */
@SuppressWarnings("unchecked")
public final class UrlPathSegmentAdder implements Consumer {

    /**
     * Every accept call changes this same builder.
     */
    public final UrlBuilder builder;

    public UrlPathSegmentAdder(UrlBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object segment) {
        // A non-String segment throws ClassCastException at this cast.
        builder.addPathSegment((String) segment);
    }
}
