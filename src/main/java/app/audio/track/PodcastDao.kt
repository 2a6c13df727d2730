/*
 * Gives suspend entry points for podcast reads and writes. Each one builds an operation object
 * that carries its argument and this DAO, then hands it with the database to the same k4_2.G
 * helper. Only the two boolean flags differ: true, false for the lookups and false, true for the
 * saves.
 */
package app.audio.track

import app.database.MultiEntityInsertAdapter
import app.video.db.VideoEntity as PodcastsEntity
import app.result.LazyFactory
import app.flow.SectionEventsLoader
import app.video.db.VideoEntity as PodcastRecord
import app.json.adapters.StringListAdapter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase as a0_2
import kotlin.coroutines.Continuation

class PodcastDao(val database: a0_2) {

    val key = SectionEventsLoader(this, 3)

    val mutex = MultiEntityInsertAdapter(19)

    val findQueries = LazyFactory.create { checkNotNull(database.getTypeConverter(StringListAdapter::class)) }
    val writeQueries = LazyFactory.create { checkNotNull(database.getTypeConverter(StringListAdapter::class)) }

    suspend fun findById(id: String): PodcastsEntity? {
        return performSuspending(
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
        return performSuspending(
            database,
            true,
            false,
            NexdInterscrollerComposables(slug, this, 2)
        )
    }

    suspend fun savePodcast(podcast: PodcastRecord) {
        performSuspending(
            database,
            false,
            true,
            { connection -> key.insert(connection, podcast) }
        )
    }

    suspend fun saveAll(podcasts: ArrayList<PodcastsEntity>) {
        performSuspending(
            database,
            false,
            true,
            { connection -> key.insert(connection, podcasts) }
        )
    }

    /**
     * fn is wrapped with this DAO and passed to k4_2.F, unlike the other methods, which use G.
     */
    suspend fun runInTransaction(fn: Function1<Continuation<Unit>, Any?>) {
        performInTransactionSuspending(
            database,
            { suspendCoroutineUninterceptedOrReturn<Any?> { c -> fn(c) } }
        )
    }
}
