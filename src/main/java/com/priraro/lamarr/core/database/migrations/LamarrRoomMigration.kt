/*
 * Room schema migrations for versions 1 to 4. Each object runs its SQL statements in order inside
 * migrate.
 */
package com.priraro.lamarr.core.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object LamarrRoomMigration {
    /**
     * SQLite needs a default when adding a NOT NULL column, so existing editions get -1.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE EditionDownload ADD COLUMN finishedTimestamp INTEGER NOT NULL DEFAULT -1"
            )
        }
    }
    /**
     * SQLite cannot add a foreign key to an existing table. The migration creates a copy with the
     * cascade key, copies the rows, drops the old table and renames the copy.
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {

            database.execSQL("PRAGMA foreign_keys=OFF;")

            database.execSQL(
                """
            CREATE TABLE ArticleDownloadTmp (
                id TEXT NOT NULL PRIMARY KEY, 
                origins TEXT NOT NULL, 
                state TEXT NOT NULL, 
                editionId TEXT, 
                FOREIGN KEY(editionId) REFERENCES EditionDownload(id) ON DELETE CASCADE
            )
            """
            )

            // The columns are listed explicitly, so the copy does not depend on column order in
            // the old table.
            database.execSQL(
                """
            INSERT INTO ArticleDownloadTmp (id, origins, state, editionId) 
            SELECT id, origins, state, editionId FROM ArticleDownload
            """
            )

            database.execSQL("DROP TABLE ArticleDownload")

            database.execSQL("ALTER TABLE ArticleDownloadTmp RENAME TO ArticleDownload")
            // The index name follows Room's index_Table_column form so it matches the expected
            // schema.
            database.execSQL("CREATE INDEX index_ArticleDownload_editionId ON ArticleDownload(editionId)")

            database.execSQL("PRAGMA foreign_keys=ON;")
        }
    }
    val MIGRATION_3_4 = object : Migration(3,4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("""
            CREATE TABLE EpisodeDownload (
                id TEXT NOT NULL PRIMARY KEY, 
                origins TEXT NOT NULL, 
                state TEXT NOT NULL,
                errorCode TEXT NULL
            )
            """)

            // Existing FileDownload rows get NULL for episodeId.
            database.execSQL("ALTER TABLE FileDownload ADD COLUMN episodeId TEXT")
            database.execSQL("CREATE INDEX index_FileDownload_episodeId ON FileDownload(episodeId)")
        }
    }
}
