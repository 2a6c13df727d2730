/*
 * Mode 0 creates a global feature flag table and a per-session flag table, then returns Unit. Any
 * other mode returns VersionedMigration version 4.
 */
package app.database.migrations

internal class CreateFeatureFlagsTables(val migration: VersionedMigration, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // ON CONFLICT IGNORE on the unique key makes an insert of a key that is already
                // stored skip silently, so the stored value is kept.
                migration.db.execSQL(
                        "CREATE TABLE IF NOT EXISTS features_flags ( " +
                                "features_flags_id INTEGER PRIMARY KEY  AUTOINCREMENT " +
                                ",features_flags_key TEXT NOT NULL" +
                                ",features_flags_value TEXT NULL " +
                                ", UNIQUE (features_flags_key) ON CONFLICT IGNORE);"
                    )

                // session_serial is unique, so each session has at most one flag row. The cascade
                // deletes that row along with its session only when foreign key enforcement is on
                // for the connection.
                migration.db.execSQL(
                        "CREATE TABLE IF NOT EXISTS session_features_flags_table ( " +
                                "id INTEGER PRIMARY KEY " +
                                " AUTOINCREMENT " +
                                ",session_serial INTEGER UNIQUE " +
                                ",features_flags_array TEXT," +
                                " CONSTRAINT session_serial_foreign_key FOREIGN KEY (session_serial) REFERENCES session_table(session_serial) ON DELETE CASCADE);"
                    )
                return Unit
            }
            else -> return VersionedMigration(migration.db,4)
        }
    }
}
