package com.welrafen.exo;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Makes the HTTP sources that the player reads network media through. The headers set on
 * getDefaultRequestProperties go with every request of every source made after that.
 */
public class UnzipDefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;
    @Nullable
    private final TransferListener listener;
    private final HttpDataSource.RequestProperties defaultRequestProperties = new HttpDataSource.RequestProperties();

    public UnzipDefaultHttpDataSourceFactory(String userAgent) {
        this(userAgent, null);
    }

    public UnzipDefaultHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    public HttpDataSource.RequestProperties getDefaultRequestProperties() {
        return defaultRequestProperties;
    }

    @Override
    public UnzipDefaultHttpDataSource createDataSource() {
        // 8000 ms to connect and to read, as UnzipDefaultDataSource uses; no redirects between
        // http and https.
        return new UnzipDefaultHttpDataSource(userAgent, null, listener, 8000, 8000, false, defaultRequestProperties);
    }
}
