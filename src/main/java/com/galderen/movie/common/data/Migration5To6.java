package com.galderen.movie.common.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Brings every table from version 5 to the shape of version 6 (see SchemaUpgrade): tables are
 * created or rebuilt where their columns differ, keeping the rows.
 */
public final class Migration5To6 extends Migration {

    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        SchemaUpgrade.upgrade(db);
    }
}
