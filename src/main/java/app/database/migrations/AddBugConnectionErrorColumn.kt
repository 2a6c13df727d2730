/*
 * A two-mode step: mode 0 adds connection_error to bugs_table, where existing rows read NULL, and
 * returns Unit. Any other mode returns VersionedMigration version 3.
 */
package app.database.migrations

internal class AddBugConnectionErrorColumn(val migration: VersionedMigration, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                migration.db.execSQL(
                        "ALTER TABLE bugs_table ADD COLUMN connection_error TEXT DEFAULT NULL"
                    )
                return Unit
            }
            else -> return VersionedMigration(migration.db,3)
        }
    }
}
