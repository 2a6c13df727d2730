/*
 * Reads All shows rows from the DAO by a prefixed key and decodes their JSON payload into
 * StoredAllShows, either once or as a flow. Both paths share decodeAllShows, which turns decode
 * failures into a logged null. The one-shot load also turns read failures into a logged null, so
 * callers get null for missing, unreadable or undecodable rows.
 */
package app.flow6

import app.allshows.AllShowsKey
import app.allshows.StoredAllShows
import app.cache.entity.AllShowsEntity
import app.errors.toNetworkException
import app.events.FeedSectionsDatabaseHolder
import app.io.IoDispatcherHolder
import app.launch.throwIfExpected
import app.logging4.SubscriberRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import podcast.ShowListPortfolio
import kotlin.coroutines.coroutineContext

internal class AllShowsCache(
    private val allShowsDao: FeedSectionsDatabaseHolder,
    private val json: IoDispatcherHolder,
) {
    suspend fun loadCachedAllShows(key: AllShowsKey): StoredAllShows? {
        // Rows are stored under "home|" followed by the key id.
        val runCatching = try {
            Result.success(allShowsDao.find("home|" + key.id))
        } catch (e: Throwable) {
            // Runs against the current coroutine context before the failure is recorded; only if
            // it returns does the error become a network-style failure.
            coroutineContext.throwIfExpected()
            Result.failure(e.toNetworkException())
        }
        val cached = runCatching.getOrElse {
            SubscriberRegistry.logger.error(it, "Cached All shows row could not be read")
            null
        }
        return cached?.let(::decodeAllShows)
    }

    /**
     * Each DAO emission is decoded separately, so a bad payload yields a null element while the
     * flow keeps going.
     */
    fun observeAllShows(key: AllShowsKey): Flow<StoredAllShows?> =
        allShowsDao.observe("home|" + key.id).map { cached -> cached?.let(::decodeAllShows) }

    /**
     * The row's updatedAt is paired with the decoded portfolio in the result.
     */
    fun decodeAllShows(cached: AllShowsEntity): StoredAllShows? {
        return runCatching {
            json.decode(cached.payloadJson, ShowListPortfolio.serializer())
        }.onFailure {
            SubscriberRegistry.logger.error(it, "Cached All shows payload could not be decoded")
        }.getOrNull()?.let { cache ->
            StoredAllShows(cache, cached.updatedAt)
        }
    }
}
