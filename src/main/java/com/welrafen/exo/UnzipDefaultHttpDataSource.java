package com.welrafen.exo;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.common.base.Predicate;

/**
 * The HTTP source under UnzipDefaultDataSource: ExoPlayer's DefaultHttpDataSource, which unzips an
 * answer sent with "Content-Encoding: gzip", built in the forms its callers use.
 */
public class UnzipDefaultHttpDataSource extends DefaultHttpDataSource {

    /**
     * @param contentTypePredicate when not null, an answer whose content type it refuses fails
     * @param defaultRequestProperties headers sent with every request, or null
     */
    public UnzipDefaultHttpDataSource(
            String userAgent,
            @Nullable Predicate<String> contentTypePredicate,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects,
            @Nullable RequestProperties defaultRequestProperties) {
        super(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        if (contentTypePredicate != null) {
            setContentTypePredicate(contentTypePredicate);
        }
    }

    /**
     * As above, with a listener told of each transfer (null for none).
     */
    public UnzipDefaultHttpDataSource(
            String userAgent,
            @Nullable Predicate<String> contentTypePredicate,
            @Nullable TransferListener listener,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects,
            @Nullable RequestProperties defaultRequestProperties) {
        this(userAgent, contentTypePredicate, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        if (listener != null) {
            addTransferListener(listener);
        }
    }
}
