/*
 * Opens the Room database and hands out its DAOs; each DAO provider just reads its DAO from the
 * AppDatabase passed in.
 */
package com.priraro.lamarr.core.di.modules

import android.content.Context
import androidx.room.Room
import com.priraro.lamarr.core.database.AppDatabase
import com.priraro.lamarr.core.database.dao.ArticleDownloadDao
import com.priraro.lamarr.core.database.dao.EditionDownloadDao
import com.priraro.lamarr.core.database.dao.EpisodeDownloadDao
import com.priraro.lamarr.core.database.dao.FileDownloadDao
import com.priraro.lamarr.core.database.migrations.LamarrRoomMigration

class DatabaseModule {

    /**
     * build() does not open the file; on first access Room chains the three migrations, so a
     * version-1 database upgrading to 4 runs 1 to 2, 2 to 3, then 3 to 4, and an upgrade with no
     * migration path throws instead of wiping data.
     */
    fun providesAppDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "mobile-lamarr")
            .addMigrations(LamarrRoomMigration.MIGRATION_1_2)
            .addMigrations(LamarrRoomMigration.MIGRATION_2_3)
            .addMigrations(LamarrRoomMigration.MIGRATION_3_4)
            .build()

    fun providesFileDownloadDao(db: AppDatabase): FileDownloadDao = db.downloadFileDao()

    fun providesArticleDownloadDao(db: AppDatabase): ArticleDownloadDao = db.articleDao()

    fun providesEditionDownloadDao(db: AppDatabase): EditionDownloadDao = db.editionDao()

    fun providesEpisodeDownloadDao(db: AppDatabase): EpisodeDownloadDao = db.episodeDao()

    companion object
}
