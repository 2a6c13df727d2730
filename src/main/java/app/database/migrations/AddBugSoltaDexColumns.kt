/*
 * Mode 0 adds the two frustrating-experience columns to bugs_table and returns Unit. Any other
 * mode returns VersionedMigration version 6.
 */
package app.database.migrations

internal class AddBugSoltaDexColumns(val migration: VersionedMigration, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Existing rows take the column default, so they read 0 rather than NULL.
                migration.db.execSQL("ALTER TABLE bugs_table ADD COLUMN initial_frustrating_experience_id INTEGER DEFAULT 0")

                migration.db.execSQL("ALTER TABLE bugs_table ADD COLUMN backend_frustrating_experience_id TEXT DEFAULT NULL")
                return Unit
            }
            else -> return VersionedMigration(migration.db,6)
        }
    }
}
