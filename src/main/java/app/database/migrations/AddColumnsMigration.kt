/*
 * Runs one schema step, chosen by kind. Kind 0 adds a nullable uuid TEXT column to
 * fatal_hangs_table and terminations_table, creates session_incident if it is absent, and returns
 * Unit. Any other kind returns a new VersionedMigration on the same database with 13.
 */
package app.database.migrations

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

class AddColumnsMigration(private val kind: Int, private val source: VersionedMigration) : Function0<Any> {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                val sqliteDatabase = this.source.database
                // The two trailing arguments join with no separator, so "uuid" and " TEXT" give
                // ALTER TABLE fatal_hangs_table ADD COLUMN uuid TEXT DEFAULT NULL.
                val string1 = "ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL".format(*arrayOf<Any>("fatal_hangs_table", "uuid", " TEXT"))
                if (sqliteDatabase == null) {
                    sqliteDatabase!!.execSQL(string1)
                } else {
                    SQLiteInstrumentation.execSQL(sqliteDatabase, string1)
                }
                val string2 = String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", *arrayOf<Any>("terminations_table", "uuid", " TEXT"))
                SQLiteInstrumentation.execSQL(sqliteDatabase, string2)
                // IF NOT EXISTS leaves an existing table untouched, and new rows get
                // validation_status 0 unless it is set.
                SQLiteInstrumentation.execSQL(sqliteDatabase, "CREATE TABLE IF NOT EXISTS session_incident ( id INTEGER,session_id TEXT,incident_id TEXT,incident_type TEXT,validation_status INTEGER DEFAULT 0 )")
                return Unit
            }
            else -> {
                return VersionedMigration(this.source.database, 13)
            }
        }
    }
}
