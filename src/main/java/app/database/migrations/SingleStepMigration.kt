/*
 * The app database's automatic migrations that its schema history lists by one number each
 * (AppDatabase_Impl.createAutoMigrations): each steps one version up, where the other steps
 * (DatabaseMigration, SchemaMigration, PodcastDatabaseMigration and the builder's manual
 * migrations) leave a gap: 69 to 70, 70 to 71, 77 to 78, 87 to 88 and 95 to 96. Their schema
 * changes stand nowhere in the tree, so a step only moves the version; Room's schema check after
 * the migration tells whether the tables match.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

class SingleStepMigration(val step: Int) :
    Migration(START_VERSIONS[step], START_VERSIONS[step] + 1) {

    override fun migrate(connection: SQLiteConnection) {
    }

    private companion object {
        val START_VERSIONS = intArrayOf(69, 70, 77, 87, 95)
    }
}
