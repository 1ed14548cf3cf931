/*
 * Declares hooks for before and after a database schema upgrade, each receiving the open database
 * and the versions moved from and to.
 */
package app.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

public interface RoomMigrationCallback {
    void onAfterUpgrade(@NonNull SupportSQLiteDatabase database, int startVersion, int endVersion);
    void onBeforeUpgrade(@NonNull SupportSQLiteDatabase database, int startVersion, int endVersion);
}
