/*
 * Builds one data-access object from the shared AppDatabase_Impl on each call, choosing which one
 * by index. The result is typed as Object?, so the caller must cast it to the type that matches
 * the index it passed.
 */
package app.database.migrations

import com.priraro.liskov.core.database.AppDatabase_Impl
import sponsorship.SponsorshipDao
import daoholder.DaoHolder
import dbaccess.DatabaseDao
import dao.ArticleDao
import app.audio.track.ArticleCacheDao
import app.audio.track.DatabaseHolder
import app.audio.track.DatabaseContext
import app.audio.track.AudioTrackDao2
import app.audio.track.ArticleLinkDao
import app.audio.track.PodcastDao2
import app.audio.track.RemoteFlags
import app.audio.track.EditionsDependencies
import app.audio.track.CollectionDao
import app.audio.track.DownloadRequestDao
import app.audio.track.MiveViaDao
import kotlin.jvm.functions.Function0

/**
 * index is fixed at construction, and every invoke builds a new instance, so nothing is cached
 * here.
 */
class DaoFactory(val database: AppDatabase_Impl, val index: Int) : Function0<Object?> {
    override fun invoke(): Object? {
        // Any index other than 0 through 13, including negatives, falls through to AudioTrackDao2.
        when (index) {
            0 -> return SponsorshipDao(database)
            1 -> return DaoHolder(database)
            2 -> return CollectionDao(database)
            3 -> return DatabaseDao(database)
            4 -> return EditionsDependencies(database)
            // Index 5 is the only case that is not given the database.
            5 -> return RemoteFlags(0)
            6 -> return MiveViaDao(database)
            7 -> return DownloadRequestDao(database)
            8 -> return ArticleCacheDao(database)
            9 -> return DatabaseContext(database)
            10 -> return DatabaseHolder(database)
            11 -> return ArticleLinkDao(database)
            12 -> return ArticleDao(database)
            13 -> return PodcastDao2(database)
            else -> return AudioTrackDao2(database)
        }
    }
}
