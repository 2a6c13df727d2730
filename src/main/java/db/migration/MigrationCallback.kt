package db.migration

import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.driver.SupportSQLiteConnection as SupportConnection
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase

/**
 * Migration hooks for a [SupportDatabase] and for a [SqlConnection].
 */
internal interface MigrationCallback {
    /**
     * Does nothing by default.
     *
     * @param db    The target database
     */
    fun onMigrate(
        db: SupportDatabase,
    ) {
    }

    /**
     * Forwards to [onMigrate] when [connection] wraps a [SupportDatabase].
     *
     * @param connection    The target database
     */
    fun onConnect(
        connection: SqlConnection,
    ) {
        // Any other connection type is skipped without error, unlike Migration.migrateConnection,
        // which throws for it.
        if (connection is SupportConnection) {
            onMigrate(connection.db)
        }
    }
}
