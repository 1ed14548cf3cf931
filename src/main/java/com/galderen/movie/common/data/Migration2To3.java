/*
 * Hand-written step from schema version 2 to 3. It adds a nullable replaceRules column to
 * subscriptions, then creates the replace_rules table and its id index if they are missing.
 */
package com.galderen.movie.common.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration2To3 extends Migration {

    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        // Existing subscription rows get NULL in the new column.
        db.execSQL("ALTER TABLE `subscriptions` ADD COLUMN `replaceRules` TEXT DEFAULT NULL");
        db.execSQL("CREATE TABLE IF NOT EXISTS `replace_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `scope` TEXT, `patterns` TEXT, `enable` INTEGER NOT NULL, `remoteSource` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_replace_rules_id` ON `replace_rules` (`id`)");
    }
}
