/*
 * Chooses a DataSource for each opened URI from its scheme and forwards reads to it. Local files,
 * assets, content, RTMP, data and raw-resource URIs each get their own source, created on first
 * use and reused afterwards. Http(s) and any other scheme go to a base source, which the
 * convenience constructors build as an UnzipDefaultHttpDataSource. currentDataSource holds the one
 * open source, so calls must run open, then read and the query methods, then close, before the
 * next open. Transfer listeners are kept in a list and given to every source, whether it exists
 * already or is created later.
 */
package com.welrafen.exo;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSchemeDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UnzipDefaultDataSource implements DataSource {

    /**
     * Used only for the warning logged when the RTMP extension class can't be found.
     */
    private static final String logTag = "DefaultDataSource";

    /**
     * Compared with equals against the URI's scheme, so the match is exact; a scheme that matches
     * none of these falls through to baseDataSource.
     */
    private static final String assetScheme = "asset";
    private static final String contentScheme = "content";
    private static final String rtmpScheme = "rtmp";
    private static final String rawResourceScheme = "rawresource";

    /**
     * The application context, so the cached asset, content and raw-resource sources don't keep
     * the caller's own context.
     */
    private final Context appContext;
    /**
     * Every listener registered so far, in order; replayed onto each source when it is first
     * created.
     */
    private final List<TransferListener> transferListeners;
    /**
     * Never null; it serves http(s) and unmatched schemes, and it also serves rtmp when the
     * extension is absent.
     */
    private final DataSource baseDataSource;

    /**
     * Created lazily by its getter and null until a matching URI is first opened; from then on it
     * is reused by later opens.
     */
    @Nullable
    private DataSource fileDataSource;
    @Nullable
    private DataSource assetDataSource;
    @Nullable
    private DataSource contentDataSource;
    @Nullable
    private DataSource rtmpDataSource;
    @Nullable
    private DataSource dataSchemeDataSource;
    @Nullable
    private DataSource rawResourceDataSource;

    /**
     * Set by open and cleared by close; a non-null value means a source is open, and open refuses
     * to run again until close.
     */
    @Nullable
    private DataSource currentDataSource;

    public UnzipDefaultDataSource(
            Context context, String userAgent, boolean allowCrossProtocolRedirects) {
        // Falls back to 8000 ms for both the connect and the read timeout.
        this(context, userAgent, 8000, 8000, allowCrossProtocolRedirects);
    }

    public UnzipDefaultDataSource(
            Context context,
            String userAgent,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        // Builds the base HTTP source with no content-type predicate and no default request
        // properties.
        this(
                context,
                new UnzipDefaultHttpDataSource(
                        userAgent,
                        /* contentTypePredicate= */ null,
                        connectTimeoutMillis,
                        readTimeoutMillis,
                        allowCrossProtocolRedirects,
                        /* defaultRequestProperties= */ null));
    }

    /**
     * Constructs an UnzipDefaultDataSource. Sources of all URI schemes supported by ExoPlayer are supported
     * except for:
     *
     * <ul>
     *   <li>http(s): URIs are delegated to the {@code baseDataSource}.
     *   <li>rtmp: URIs are only supported if the RTMP extension is available.
     * </ul>
     *
     * @param context A context.
     * @param baseDataSource The {@link DataSource} to use for http(s) and other URIs.
     */
    public UnzipDefaultDataSource(Context context, DataSource baseDataSource) {
        this.appContext = context.getApplicationContext();
        // A null base source is rejected here, so the routing in open can always fall back to it.
        this.baseDataSource = Assertions.checkNotNull(baseDataSource);
        this.transferListeners = new ArrayList<>();
    }

    /**
     * @deprecated Use {@link #UnzipDefaultDataSource(Context, String, boolean)} instead.
     */
    @Deprecated
    public UnzipDefaultDataSource(
            Context context,
            @Nullable TransferListener listener,
            String userAgent,
            boolean allowCrossProtocolRedirects) {
        this(context, listener, userAgent, 8000, 8000, allowCrossProtocolRedirects);
    }

    /**
     * @deprecated Use {@link #UnzipDefaultDataSource(Context, String, int, int, boolean)} instead.
     */
    @Deprecated
    public UnzipDefaultDataSource(
            Context context,
            @Nullable TransferListener listener,
            String userAgent,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        // The listener goes to the HTTP source through its constructor and is also stored here, so
        // it reaches the non-HTTP sources created later.
        this(
                context,
                listener,
                new UnzipDefaultHttpDataSource(
                        userAgent,
                        /* contentTypePredicate= */ null,
                        listener,
                        connectTimeoutMillis,
                        readTimeoutMillis,
                        allowCrossProtocolRedirects,
                        /* defaultRequestProperties= */ null));
    }

    /**
     * @deprecated Use {@link #UnzipDefaultDataSource(Context, DataSource)}.
     */
    @Deprecated
    public UnzipDefaultDataSource(
            Context context, @Nullable TransferListener listener, DataSource baseDataSource) {
        // The listener is only added to the list, not to baseDataSource, so it reaches just the
        // lazily created sources; a null listener is ignored.
        this(context, baseDataSource);
        if (listener != null) {
            transferListeners.add(listener);
        }
    }

    // DataSource implementation.

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // The base source and every source created so far get the listener now; sources not yet
        // created pick it up from the list when their getter builds them.
        baseDataSource.addTransferListener(transferListener);
        transferListeners.add(transferListener);
        addTransferListenerIfPresent(fileDataSource, transferListener);
        addTransferListenerIfPresent(assetDataSource, transferListener);
        addTransferListenerIfPresent(contentDataSource, transferListener);
        addTransferListenerIfPresent(rtmpDataSource, transferListener);
        addTransferListenerIfPresent(dataSchemeDataSource, transferListener);
        addTransferListenerIfPresent(rawResourceDataSource, transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // currentDataSource is assigned before the chosen source's open runs, so if that open
        // throws, the field stays set and close must still be called before another open.
        Assertions.checkState(currentDataSource == null);
        String scheme = dataSpec.uri.getScheme();
        // Local file URIs are split by path: one under /android_asset/ is read through the asset
        // source, and any other, such as /sdcard/a.mp4, through the file source.
        if (Util.isLocalFileUri(dataSpec.uri)) {
            if (dataSpec.uri.getPath().startsWith("/android_asset/")) {
                currentDataSource = getAssetDataSource();
            } else {
                currentDataSource = getFileDataSource();
            }
        } else if (assetScheme.equals(scheme)) {
            currentDataSource = getAssetDataSource();
        } else if (contentScheme.equals(scheme)) {
            currentDataSource = getContentDataSource();
        } else if (rtmpScheme.equals(scheme)) {
            currentDataSource = getRtmpDataSource();
        } else if (DataSchemeDataSource.SCHEME_DATA.equals(scheme)) {
            currentDataSource = getDataSchemeDataSource();
        } else if (rawResourceScheme.equals(scheme)) {
            currentDataSource = getRawResourceDataSource();
        } else {
            // Http, https and any scheme not matched above are handled here.
            currentDataSource = baseDataSource;
        }
        // Open the source and return.
        return currentDataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Reading is only valid between open and close; checkNotNull rejects a call when no source
        // is open.
        return Assertions.checkNotNull(currentDataSource).read(buffer, offset, readLength);
    }

    @Override
    @Nullable
    public Uri getUri() {
        // Null when nothing is open, including after close.
        return currentDataSource == null ? null : currentDataSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // An empty map when nothing is open, so callers never get null.
        return currentDataSource == null ? Collections.emptyMap() : currentDataSource.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        // Does nothing when no source is open, so calling close twice is harmless.
        if (currentDataSource != null) {
            try {
                currentDataSource.close();
            } finally {
                // Cleared in finally, so even a failing close leaves this object ready for the
                // next open.
                currentDataSource = null;
            }
        }
    }

    // Internal methods.

    private DataSource getFileDataSource() {
        // Each getter follows the same pattern: build the source on first use, replay the recorded
        // listeners onto it, then return the cached instance.
        if (fileDataSource == null) {
            fileDataSource = new FileDataSource();
            attachTransferListeners(fileDataSource);
        }
        return fileDataSource;
    }

    private DataSource getAssetDataSource() {
        if (assetDataSource == null) {
            assetDataSource = new AssetDataSource(appContext);
            attachTransferListeners(assetDataSource);
        }
        return assetDataSource;
    }

    private DataSource getContentDataSource() {
        if (contentDataSource == null) {
            contentDataSource = new ContentDataSource(appContext);
            attachTransferListeners(contentDataSource);
        }
        return contentDataSource;
    }

    private DataSource getRtmpDataSource() {
        if (rtmpDataSource == null) {
            try {
                // Loaded by reflection so the app works without the RTMP extension on its
                // classpath.
                Class<?> factoryClazz =
                        Class.forName("com.google.android.exoplayer2.ext.rtmp.RtmpDataSource");
                rtmpDataSource = (DataSource) factoryClazz.getConstructor().newInstance();
                attachTransferListeners(rtmpDataSource);
            } catch (ClassNotFoundException e) {
                // Expected if the app was built without the RTMP extension.
                Log.w(logTag, "Attempting to play RTMP stream without depending on the RTMP extension");
            } catch (Exception e) {
                // The RTMP extension is present, but instantiation failed.
                throw new RuntimeException("Error instantiating RTMP extension", e);
            }
            // When the extension is missing, the base source is cached in its place, so the lookup
            // and the warning happen only once per instance; a failed instantiation throws before
            // this point, leaving the field null so the next call tries again.
            if (rtmpDataSource == null) {
                rtmpDataSource = baseDataSource;
            }
        }
        return rtmpDataSource;
    }

    private DataSource getDataSchemeDataSource() {
        if (dataSchemeDataSource == null) {
            dataSchemeDataSource = new DataSchemeDataSource();
            attachTransferListeners(dataSchemeDataSource);
        }
        return dataSchemeDataSource;
    }

    private DataSource getRawResourceDataSource() {
        if (rawResourceDataSource == null) {
            rawResourceDataSource = new RawResourceDataSource(appContext);
            attachTransferListeners(rawResourceDataSource);
        }
        return rawResourceDataSource;
    }

    /**
     * Gives a new source each recorded listener, in the order they were registered.
     */
    private void attachTransferListeners(DataSource dataSource) {
        for (int i = 0; i < transferListeners.size(); i++) {
            dataSource.addTransferListener(transferListeners.get(i));
        }
    }

    private void addTransferListenerIfPresent(
            @Nullable DataSource dataSource, TransferListener transferListener) {
        // A source not yet created is skipped; it receives the listener from transferListeners
        // when its getter creates it.
        if (dataSource != null) {
            dataSource.addTransferListener(transferListener);
        }
    }
}
