/*
 * Wraps a SQLite open-helper callback so that each lifecycle event passes straight to the wrapped
 * callback, while an upgrade is bracketed by the optional before and after hooks of a
 * RoomMigrationCallback.
 */
package com.galderen.movie.common.data.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.RoomMigrationCallback;

/**
 * 包装 {@link SupportSQLiteOpenHelper.Callback}
 */
public class RoomDelegateCallback extends SupportSQLiteOpenHelper.Callback {

    @NonNull
    private final SupportSQLiteOpenHelper.Callback delegate;

    /**
     * Null when the one-argument constructor is used, in which case onUpgrade only forwards.
     */
    @Nullable
    private RoomMigrationCallback roomUpgradeCallback;

    public RoomDelegateCallback(@NonNull SupportSQLiteOpenHelper.Callback callback) {
        // Reporting the wrapped callback's version keeps upgrades and downgrades triggered at the
        // same version numbers as without the wrapper.
        super(callback.version);
        this.delegate = callback;
    }

    public RoomDelegateCallback(@NonNull SupportSQLiteOpenHelper.Callback callback
            , @Nullable RoomMigrationCallback roomUpgradeCallback) {
        super(callback.version);
        this.delegate = callback;
        this.roomUpgradeCallback = roomUpgradeCallback;
    }

    @Override
    public void onConfigure(@NonNull SupportSQLiteDatabase db) {
        delegate.onConfigure(db);
    }

    @Override
    public void onCorruption(@NonNull SupportSQLiteDatabase db) {
        delegate.onCorruption(db);
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        delegate.onCreate(db);
    }

    @Override
    public void onDowngrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        delegate.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        delegate.onOpen(db);
    }

    @Override
    public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // The order is before hook, wrapped migration, then after hook; if the wrapped upgrade
        // throws, the after hook does not run.
        if (roomUpgradeCallback != null) {
            roomUpgradeCallback.onBeforeUpgrade(db, oldVersion, newVersion);
        }
        delegate.onUpgrade(db, oldVersion, newVersion);
        if (roomUpgradeCallback != null) {
            roomUpgradeCallback.onAfterUpgrade(db, oldVersion, newVersion);
        }
    }

}
