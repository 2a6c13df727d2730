/*
 * Gives suspend entry points for podcast reads and writes. Each one builds an operation object
 * that carries its argument and this DAO, then hands it with the database to the same k4_2.G
 * helper. Only the two boolean flags differ: true, false for the lookups and false, true for the
 * saves.
 */
package app.audio.track

import app.database.MultiEntityInsertAdapter
import app.content.cache.PodcastsEntity
import app.lazy.LazyFactory
import app.flow.SectionEventsLoader
import app.record.PodcastRecord
import app.feed.storage.ServiceResolver
import com.google.android.gms.internal.measurement.k4_2
import symeza.a0_2
import kotlin.coroutines.Continuation

class PodcastDao(val database: a0_2) {

    val key = SectionEventsLoader(this, 3)

    val mutex = MultiEntityInsertAdapter(19)

    val findQueries = LazyFactory.create(ServiceResolver(database, 18))
    val writeQueries = LazyFactory.create(ServiceResolver(database, 19))

    suspend fun findById(id: String): PodcastsEntity? {
        return k4_2.G(
            database,
            true,
            false,
            NexdInterscrollerComposables(id, this, 0)
        )
    }

    /**
     * Despite its name, this returns a single nullable entity once rather than a stream of
     * updates.
     */
    suspend fun observeBySlug(slug: String): PodcastsEntity? {
        return k4_2.G(
            database,
            true,
            false,
            NexdInterscrollerComposables(slug, this, 2)
        )
    }

    suspend fun savePodcast(podcast: PodcastRecord) {
        k4_2.G(
            database,
            false,
            true,
            CollectionsListBuilder(28, this, podcast)
        )
    }

    suspend fun saveAll(podcasts: ArrayList<PodcastsEntity>) {
        k4_2.G(
            database,
            false,
            true,
            BookmarkAction(this, podcasts, 0)
        )
    }

    /**
     * fn is wrapped with this DAO and passed to k4_2.F, unlike the other methods, which use G.
     */
    suspend fun runInTransaction(fn: Function1<Continuation<Unit>, Any?>) {
        k4_2.F(
            database,
            EpisodeTeaserRubricData(this, fn, null)
        )
    }
}
