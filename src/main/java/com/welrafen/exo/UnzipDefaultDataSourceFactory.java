package com.welrafen.exo;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Makes a fresh UnzipDefaultDataSource on each call, each one wrapping a new base source from the
 * upstream factory.
 */
public class UnzipDefaultDataSourceFactory implements DataSource.Factory {

    private final Context appContext;
    @Nullable
    private final TransferListener transferListener;
    private final DataSource.Factory upstreamFactory;

    /**
     * Creates an UnzipDefaultDataSourceFactory.
     *
     * <p>Uses {@link UnzipDefaultHttpDataSourceFactory} for the base HTTP source factory.
     *
     * @param context A {@link Context}.
     * @param userAgent The user agent that will be used when requesting remote data over HTTP.
     */
    public UnzipDefaultDataSourceFactory(Context context, String userAgent) {
        // Same as the three-argument form with no listener.
        this(context, userAgent, null);
    }

    /**
     * Creates an UnzipDefaultDataSourceFactory.
     *
     * <p>Uses {@link UnzipDefaultHttpDataSourceFactory} for the base HTTP source factory.
     *
     * @param context A {@link Context}.
     * @param userAgent The user agent that will be used when requesting remote data over HTTP.
     * @param transferListener An optional listener.
     */
    public UnzipDefaultDataSourceFactory(
            Context context, String userAgent, @Nullable TransferListener transferListener) {
        // The listener goes to the HTTP factory and is also added to each source made in
        // createDataSource.
        this(
                context,
                transferListener,
                new UnzipDefaultHttpDataSourceFactory(userAgent, transferListener));
    }

    /**
     * Creates an UnzipDefaultDataSourceFactory.
     *
     * @param context A {@link Context}.
     * @param baseDataSourceFactory A {@link DataSource.Factory} to be used to create a base {@link
     *     DataSource} for {@link UnzipDefaultDataSource}.
     * @see UnzipDefaultDataSource#UnzipDefaultDataSource(Context, DataSource)
     */
    public UnzipDefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        // No listener. Sources use the given factory for their base source.
        this(context, null, baseDataSourceFactory);
    }

    /**
     * Creates an UnzipDefaultDataSourceFactory.
     *
     * @param context A {@link Context}.
     * @param transferListener An optional listener.
     * @param baseDataSourceFactory A {@link DataSource.Factory} to be used to create a base {@link
     *     DataSource} for {@link UnzipDefaultDataSource}.
     */
    public UnzipDefaultDataSourceFactory(
            Context context,
            @Nullable TransferListener transferListener,
            DataSource.Factory baseDataSourceFactory) {
        // Keeps the application context so the factory does not hold an activity.
        // baseDataSourceFactory is not null-checked here, so a null one only fails in
        // createDataSource.
        this.appContext = context.getApplicationContext();
        this.transferListener = transferListener;
        this.upstreamFactory = baseDataSourceFactory;
    }

    @Override
    public UnzipDefaultDataSource createDataSource() {
        UnzipDefaultDataSource dataSource = new UnzipDefaultDataSource(appContext, upstreamFactory.createDataSource());
        // Added after construction, so the listener reaches the base source and every scheme
        // source that instance builds later.
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        return dataSource;
    }

}
