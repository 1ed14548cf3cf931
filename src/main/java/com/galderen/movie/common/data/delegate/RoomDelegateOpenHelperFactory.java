/*
 * Wraps another open-helper factory so that each helper it creates gets a RoomDelegateCallback
 * around the configured callback, which lets the upgrade hooks run around migrations.
 */
package com.galderen.movie.common.data.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.RoomMigrationCallback;

/**
 * 包装 {@link SupportSQLiteOpenHelper.Factory}
 */
public class RoomDelegateOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    @NonNull
    private final SupportSQLiteOpenHelper.Factory delegate;

    /**
     * Passed on to each wrapping callback; null leaves that callback just forwarding calls.
     */
    @Nullable
    private RoomMigrationCallback roomUpgradeCallback;

    public RoomDelegateOpenHelperFactory(@NonNull SupportSQLiteOpenHelper.Factory factory) {
        this.delegate = factory;
    }

    public RoomDelegateOpenHelperFactory(@NonNull SupportSQLiteOpenHelper.Factory factory
            , @Nullable RoomMigrationCallback roomUpgradeCallback) {
        this.delegate = factory;
        this.roomUpgradeCallback = roomUpgradeCallback;
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        // Builds a fresh configuration from the context and name of the incoming one, swaps in the
        // wrapping callback, and then lets the wrapped factory create the helper from it.
        SupportSQLiteOpenHelper.Configuration delegateConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomDelegateCallback(configuration.callback, roomUpgradeCallback))
                .build();
        return delegate.create(delegateConfig);
    }

}
