/*
 * Mode 0 creates bugs_table with every column that the AddBug steps add, and returns Unit. Any
 * other mode returns ReplayStep(migration.db, 2), which VersionedMigration version 9 uses as its
 * next step.
 */
package app.database.migrations

import app.storage.ReplayStep

internal class CreateBugsTable(val migration: VersionedMigration, val mode: Int) : ()->Any {
    override  fun invoke(): Any {
        when (mode) {
            0 -> {
                // IF NOT EXISTS leaves an existing bugs_table unchanged, so older tables get the
                // later columns only through the ALTER TABLE steps. id is the text primary key.
                migration.db.execSQL(
                        "CREATE TABLE IF NOT EXISTS bugs_table ( " +
                                "id TEXT PRIMARY KEY" +
                                ",temporary_server_token TEXT" +
                                ",type TEXT" +
                                ",message TEXT" +
                                ",state TEXT" +
                                ",bug_state TEXT" +
                                ",view_hierarchy TEXT" +
                                ",categories_list TEXT" +
                                ",connection_error TEXT DEFAULT NULL" +
                                ",actionable_consent TEXT DEFAULT NULL" +
                                ",initial_frustrating_experience_id INTEGER" +
                                ",backend_frustrating_experience_id TEXT DEFAULT NULL" +

                                " )"
                    )
                return Unit
            }
            else -> return ReplayStep(migration.db,2)
        }
    }
}
