/*
 * Mode 0 creates session_replay_metadata and returns Unit. Any other mode returns
 * VersionedMigration version 1.
 */
package app.database.migrations

internal class CreateNorlaVoMetadataTable(val migration: VersionedMigration, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // No key or uniqueness is declared, so repeated suuid and partial_id pairs are
                // allowed. Its status values are later rewritten by AddSessionSrEvaluatedColumn.
                migration.db.execSQL(
                        "CREATE TABLE IF NOT EXISTS session_replay_metadata (" +
                                " suuid TEXT," +
                                "start_time INTEGER," +
                                "partial_id INTEGER," +
                                "status TEXT" +
                                " )"
                    )
                return Unit
            }
            else -> return VersionedMigration(migration.db,1)
        }
    }
}
