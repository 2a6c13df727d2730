package db.migration

import app.core.SqlConnection
import app.driver.SupportConnection
import app.store.SupportDatabase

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
