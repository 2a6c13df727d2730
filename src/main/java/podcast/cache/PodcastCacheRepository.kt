/*
 * Holds the podcast cache dependencies and maps a failed update to an Outcome, trying a local
 * database operation first.
 */
package podcast.cache

import com.google.android.gms.internal.measurement.k4_2
import app.dispatch12.MultiHandler
import dbops.DatabaseOperation
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import outcomes.Failure
import outcomes.Outcome
import outcomes.Success
import podcastdb.ListDaoHolder

class PodcastCacheRepository(
    @JvmField val ioDispatcher: IoDispatcher,
    @JvmField val store: PodcastsDataStore,
    @JvmField val dao: ListDaoHolder,
    @JvmField val converter: MultiHandler,
) {
    companion object {
        // Unless the local fallback is skipped, a successful database operation turns the failure into a success.
        @JvmStatic
        fun fallbackOutcome(
            repository: PodcastCacheRepository,
            request: UpdateRequest,
            skipLocal: Boolean,
            exception: Throwable,
        ): Outcome {
            if (!skipLocal) {
                val listDao = repository.dao
                val flag = request.flag
                // The operation is built from the request's flag with code 4 and run against the
                // DAO's database. The result is cast to Boolean, and only true yields Success.
                if (k4_2.E(listDao.database, true, false, DatabaseOperation(flag, 4)) as Boolean) {
                    return Success(Unit)
                }
            }
            // This is reached when skipLocal is true or the database step returned false, and the
            // original exception is returned unchanged.
            return Failure(exception)
        }
    }
}
