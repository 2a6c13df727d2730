/*
 * Acts as a zero-argument factory. The fixed providerId picks which class is built around the
 * shared database each time the instance is invoked, so one class serves many lazily created
 * objects, and callers must cast the Any result.
 */
package app.database2

import com.priraro.liskov.core.database.AppDatabase_Impl
import app.content3.ArticleDao
import app.content3.ContentDao
import app.content3.DatabaseMigrations
import app.content3.HistoryDao2
import app.content3.HistoryDao3
import app.content3.HistoryDatabaseHolder
import app.content3.HistoryStore
import app.content3.HomeCollectionRepository
import app.content3.LocalDataSource
import app.content3.PlaylistDaoHolder
import app.content3.PodcastDatabase
import app.content3.ProgressDao
import app.events.FeedSectionsDatabaseHolder
import app.bookmarks.BookmarkDao
import app.feed.FeedSectionsDao

class DaoProvider(
    val database: AppDatabase_Impl,
    val providerId: Int
) : () -> Any {

    /**
     * Each call builds a fresh object. Id 5 is the only branch that ignores the database. Any id
     * outside 0 to 13, negatives included, falls through to PlaylistDaoHolder.
     */
    override fun invoke(): Any {
        return when (providerId) {
            0 -> FeedSectionsDao(database)
            1 -> FeedSectionsDatabaseHolder(database)
            2 -> LocalDataSource(database)
            3 -> BookmarkDao(database)
            4 -> HomeCollectionRepository(database)
            5 -> DatabaseMigrations(0)
            6 -> HistoryDao3(database)
            7 -> HistoryStore(database)
            8 -> ProgressDao(database)
            9 -> ContentDao(database)
            10 -> ArticleDao(database)
            11 -> HistoryDao2(database)
            12 -> HistoryDatabaseHolder(database)
            13 -> PodcastDatabase(database)
            else -> PlaylistDaoHolder(database)
        }
    }
}
