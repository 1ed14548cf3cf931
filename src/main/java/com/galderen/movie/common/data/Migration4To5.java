package com.galderen.movie.common.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Brings every table from version 4 to the shape of version 5 (see SchemaUpgrade): tables are
 * created or rebuilt where their columns differ, keeping the rows.
 */
public final class Migration4To5 extends Migration {

    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        SchemaUpgrade.upgrade(db);
    }
}
