/*
 * Builds one data-access object from the shared AppDatabase_Impl on each call, choosing which one
 * by index. The result is typed as Object?, so the caller must cast it to the type that matches
 * the index it passed.
 */
package app.database.migrations

import com.priraro.liskov.core.database.AppDatabase_Impl
import app.sponsorship.SponsorshipDao
import app.holders.DaoHolder
import app.sync.ArticleDao as DatabaseDao
import app.audio.track.ArticleDao
import app.audio.track.ArticleCacheDao
import app.audio.track.DatabaseHolder
import app.audio.track.DatabaseContext
import app.audio.track.AudioTrackDao2
import app.audio.track.ArticleLinkDao
import app.audio.track.PodcastDao2
import app.audio.track.AuxiliaryDao
import app.audio.track.EditionsDependencies
import app.audio.track.CollectionDao
import app.audio.track.DownloadRequestDao
import app.audio.track.MiveViaDao
import kotlin.jvm.functions.Function0

/**
 * index is fixed at construction, and every invoke builds a new instance, so nothing is cached
 * here.
 */
class DaoFactory<T>(val database: AppDatabase_Impl, val index: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Any index other than 0 through 13, including negatives, falls through to AudioTrackDao2.
        when (index) {
            0 -> return SponsorshipDao(database) as T
            1 -> return DaoHolder(database) as T
            2 -> return CollectionDao(database) as T
            3 -> return DatabaseDao(database) as T
            4 -> return EditionsDependencies(database) as T
            // Index 5 is the only case that is not given the database.
            5 -> return AuxiliaryDao(0) as T
            6 -> return MiveViaDao(database) as T
            7 -> return DownloadRequestDao(database) as T
            8 -> return ArticleCacheDao(database) as T
            9 -> return DatabaseContext(database) as T
            10 -> return DatabaseHolder(database) as T
            11 -> return ArticleLinkDao(database) as T
            12 -> return ArticleDao(database) as T
            13 -> return PodcastDao2(database) as T
            else -> return AudioTrackDao2(database) as T
        }
    }
}
