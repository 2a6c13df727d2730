package db.migration

import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.driver.SupportSQLiteConnection as SupportConnection
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase
import kotlin.NotImplementedError as MigrationException

/**
 * Base class for a database migration.
 *
 * Each migration can move between 2 versions that are defined by [migrationStartVersion] and [migrationEndVersion].
 */
internal abstract class Migration
/**
 * Creates a new migration between [migrationStartVersion] and [migrationEndVersion].
 *
 * @param migrationStartVersion The start version of the database.
 * @param migrationEndVersion   The end version of the database after this migration is applied.
 */(
    @JvmField
    val migrationStartVersion: Int,
    @JvmField
    val migrationEndVersion: Int,
) {

    /**
     * Should run the necessary migrations. Fails with [MigrationException] unless overridden.
     *
     * @param db The database.
     */
    open fun migrateDatabase(db: SupportDatabase) {
        // The default always throws, so any migration run against a SupportDatabase must override
        // this.
        throw MigrationException(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the " +
                "migrate(SupportSQLiteDatabase) function.",
        )
    }

    /**
     * Should run the necessary migrations. A connection wrapping a [SupportDatabase] is forwarded to
     * [migrateDatabase]; any other connection fails with [MigrationException] unless overridden.
     *
     * @param connection The database connection.
     */
    open fun migrateConnection(
        connection: SqlConnection,
    ) {
        // A subclass that overrides only migrateDatabase still works here, as long as the
        // connection wraps a SupportDatabase.
        if (connection is SupportConnection) {
            migrateDatabase(connection.db)
        } else {
            // Driver-backed connections end up here, so overriding only migrateDatabase does not
            // cover them; migrateConnection itself must be overridden.
            throw MigrationException(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function.",
            )
        }
    }
}
