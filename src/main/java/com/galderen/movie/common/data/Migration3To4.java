/*
 * Hand-written step from schema version 3 to 4. It adds serialNumber, defaulting to 0, to parsers
 * and replace_rules, then rebuilds subscriptions with a new serialNumber column and a NOT NULL id.
 */
package com.galderen.movie.common.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration3To4 extends Migration {

    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `parsers` ADD COLUMN `serialNumber` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `replace_rules` ADD COLUMN `serialNumber` INTEGER NOT NULL DEFAULT 0");

        // SQLite's ALTER TABLE cannot change an existing column's constraints, so the table is
        // copied: create the new table, copy the rows, drop the old one, then rename. The old
        // table must not be dropped before the copy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_subscriptions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `name` TEXT, `subName` TEXT DEFAULT '', `icon` TEXT DEFAULT '', `version` INTEGER, `autoUpdate` INTEGER NOT NULL, `lastUpdateTime` INTEGER DEFAULT 0, `serialNumber` INTEGER NOT NULL DEFAULT 0, `enable` INTEGER NOT NULL, `sources` TEXT, `parsers` TEXT, `replaceRules` TEXT, `UUID` TEXT, `remoteSource` INTEGER NOT NULL)");
        // serialNumber is left out of both column lists, so every copied row takes its default of
        // 0.
        db.execSQL("INSERT INTO `_new_subscriptions` (`id`,`url`,`name`,`subName`,`icon`,`version`,`autoUpdate`,`lastUpdateTime`,`enable`,`sources`,`parsers`,`replaceRules`,`UUID`,`remoteSource`) SELECT `id`,`url`,`name`,`subName`,`icon`,`version`,`autoUpdate`,`lastUpdateTime`,`enable`,`sources`,`parsers`,`replaceRules`,`UUID`,`remoteSource` FROM `subscriptions`");
        db.execSQL("DROP TABLE `subscriptions`");
        db.execSQL("ALTER TABLE `_new_subscriptions` RENAME TO `subscriptions`");
    }
}
