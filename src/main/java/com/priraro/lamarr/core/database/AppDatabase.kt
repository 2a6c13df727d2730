/*
 * Declares the Room database that stores download records for articles, files, editions and
 * episodes, and exposes one DAO per record kind. Each DAO runs SQL against the tables named by the
 * four entities, and the two converters let those tables keep states and origin lists as plain
 * text.
 */
package com.priraro.lamarr.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.priraro.lamarr.core.database.converter.DownloadStateConverter
import com.priraro.lamarr.core.database.converter.OriginsConverter
import com.priraro.lamarr.core.database.dao.ArticleDownloadDao
import com.priraro.lamarr.core.database.dao.EditionDownloadDao
import com.priraro.lamarr.core.database.dao.EpisodeDownloadDao
import com.priraro.lamarr.core.database.dao.FileDownloadDao
import com.priraro.lamarr.core.database.entity.ArticleDownload
import com.priraro.lamarr.core.database.entity.EditionDownload
import com.priraro.lamarr.core.database.entity.EpisodeDownload
import com.priraro.lamarr.core.database.entity.FileDownload

/**
 * Room checks the schema on disk against this version number, so any change to a listed entity's
 * columns needs a higher number.
 */
@Database(
    entities = [
        ArticleDownload::class,
        FileDownload::class,
        EditionDownload::class,
        EpisodeDownload::class
                ],
    version = 7
)
/**
 * Because they are registered on the database, both converters apply to every entity field and
 * every DAO parameter of type DownloadState or List<String>.
 */
@TypeConverters(DownloadStateConverter::class, OriginsConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun articleDao(): ArticleDownloadDao
    abstract fun downloadFileDao(): FileDownloadDao
    abstract fun editionDao(): EditionDownloadDao
    abstract fun episodeDao(): EpisodeDownloadDao
}
