/*
 * Mode 0 adds session_random_id, locale and screen_size to session_table and returns Unit. Any
 * other mode returns VersionedMigration version 0, whose migrate adds rating_dialog_detection.
 */
package app.database.migrations

internal class AddSessionContextColumns(val migration: VersionedMigration, val mode: Int) : ()->Any {
    override  fun invoke(): Any {
        when (mode) {
            0 -> {
                val db = migration.db
                // Existing sessions read -1 for the new id.
                db.execSQL("Alter Table session_table ADD COLUMN  session_random_id  INTEGER DEFAULT -1 ")
                db.execSQL("ALTER TABLE session_table ADD COLUMN  locale  TEXT DEFAULT NULL ")
                db.execSQL("ALTER TABLE session_table ADD COLUMN  screen_size  TEXT DEFAULT NULL ")
                return Unit
            }
            else -> return VersionedMigration(migration.db,0)
        }
    }
}
