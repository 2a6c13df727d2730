/*
 * Gives access to podcast storage in one Room database. It holds two DAOs resolved lazily through
 * ServiceResolver kinds 9 and 10 and two PodcastInsertAdapter instances bound to this object.
 * Podcast lookups and the save each run through AppUtils.runInTransaction.
 */
package app.content3

import app.bootstrap.AppUtils
import app.continuation.ServiceResolver
import androidx.room.RoomDatabase as AppDatabase2
import app.db.entity.PodcastsEntity
import app.json.adapters.EditionAdapter
import app.json.adapters.IntegerListAdapter
import app.result.LazyFactory

class PodcastDatabase(val database: AppDatabase2) {

    val lazyEditionDao = LazyFactory.create(ServiceResolver(database, 9))

    val lazyBookmarkDao = LazyFactory.create(ServiceResolver(database, 10))

    val podcastQueries = PodcastInsertAdapter(this, 0)
    val podcastUpdates = PodcastInsertAdapter(this, 1)

    /**
     * Each call casts the resolved value, so a resolver that yields another type throws
     * ClassCastException.
     */
    fun getEditionDao(): EditionAdapter = lazyEditionDao.getValue() as EditionAdapter

    fun getBookmarkDao(): IntegerListAdapter = lazyBookmarkDao.getValue() as IntegerListAdapter

    fun findPodcastById(id: String): PodcastsEntity? {
        // Passes the id as PodcastLookup's key with kind 0, while findPodcastBySlug passes the
        // slug with kind 1. The cast to a nullable type lets a null result through.
        return AppUtils.runInTransaction(database, true, false, PodcastLookup(id, this, 0)) as PodcastsEntity?
    }

    fun findPodcastBySlug(slug: String): PodcastsEntity? {
        return AppUtils.runInTransaction(database, true, false, PodcastLookup(slug, this, 1)) as PodcastsEntity?
    }

    fun savePodcast(podcast: PodcastsEntity) {
        // Lookups pass the flags (true, false) and the save passes (false, true), the same pairs
        // DownloadDao gives performSuspending for its reads and writes.
        AppUtils.runInTransaction(database, false, true, PodcastWrite(this, podcast, 1))
    }
}
