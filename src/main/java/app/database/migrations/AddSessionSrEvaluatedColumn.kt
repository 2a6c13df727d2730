/*
 * Mode 0 adds sr_evaluated to session_table and moves replay metadata rows from OFFLINE to
 * READY_FOR_SYNC. Any other mode returns VersionedMigration version 7.
 */
package app.database.migrations

import android.content.ContentValues

internal class AddSessionSrEvaluatedColumn(val migration: VersionedMigration, val mode: Int) : ()->Any {
    override  fun invoke(): Any {
        when (mode) {
            0 -> {
                migration.db.execSQL("ALTER TABLE session_table ADD COLUMN sr_evaluated   INTEGER  DEFAULT 1")

                val contentValues = ContentValues().apply {
                    put("status", "READY_FOR_SYNC")
                }
                // Only rows whose status equals OFFLINE change. session_replay_metadata must
                // already exist, as created by CreateNorlaVoMetadataTable, or the update throws.
                migration.db.update(
                    "session_replay_metadata",
                    contentValues,
                    "status = ?",
                    arrayOf("OFFLINE")
                )
                return Unit
            }
            else -> return VersionedMigration(migration.db,7)
        }
    }
}
