/*
 * Mode 0 adds sr_enabled to session_table, so existing sessions read 1. Any other mode returns
 * VersionedMigration version 2.
 */
package app.database.migrations

internal class AddSessionSrEnabledColumn(val migration: VersionedMigration, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                migration.db.execSQL("ALTER TABLE session_table ADD COLUMN sr_enabled  INTEGER DEFAULT 1")
                return Unit
            }
            else -> return VersionedMigration(migration.db,2)
        }
    }
}
