package com.galderen.movie.common.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 1 kept the parse type in parseType and a text movieSourceType; version 2 stores the type
 * as the number movieSourceType. The parse types are backed up, movie_sources is rebuilt, and the
 * backup is written back (DatabaseMigrations.Migration_1_2_EndPart).
 */
public final class Migration1To2 extends Migration {

    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        DatabaseMigrations.migration_1_2_EndPart.migrate(db);
        SchemaUpgrade.upgrade(db, "movie_sources");
        DatabaseMigrations.migration_1_2_EndPart.migrateAfter(db);
    }
}
