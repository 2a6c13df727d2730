/*
 * A two-mode step: mode 0 adds the nullable actionable_consent column to bugs_table and returns
 * Unit. Any other mode returns VersionedMigration version 5.
 */
package app.database.migrations

internal class AddBugActionableConsentColumn(val migration: VersionedMigration, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                migration.db.execSQL("ALTER TABLE bugs_table ADD COLUMN actionable_consent TEXT DEFAULT NULL")
                return Unit
            }
            else -> return VersionedMigration(migration.db,5)
        }
    }
}
