/*
 * Accepts an auto-migration spec and a database and returns without touching either.
 */
package migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationChecks {
    fun verifyMigration(spec: AutoMigrationSpec?, db: SupportSQLiteDatabase) {
        // no-op
        return
    }
}
