/*
 * Database helpers that do no database work: execSql throws UnsupportedOperationException for any
 * input, and isTransactionOpen returns false whatever database is given.
 */
package unsupported

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

internal object UnsupportedDatabase {
    // Not supported; always throws.
    fun execSql(database: SupportSQLiteDatabase?, sql: String, @SuppressLint("ArrayReturn") os: Array<Any?>?) {
        throw UnsupportedOperationException()
    }

    fun isTransactionOpen(database: SupportSQLiteDatabase?): Boolean {
        return false
    }
}
