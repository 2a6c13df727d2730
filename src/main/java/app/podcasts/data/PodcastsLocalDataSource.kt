package app.podcasts.data

import app.bootstrap.AppUtils
import app.dispatch26.DispatchHolder
import app.entitlement.ui.Failure
import app.entitlement.ui.Success
import app.events.EventStore
import app.events.FeedSectionsStateReducer
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The store field points back at the repository that reads through this source.
 */
class PodcastsLocalDataSource(
    val ioDispatcher: CoroutineDispatcher,
    val store: PodcastsRepository,
    val dao: EventStore,
    val converter: DispatchHolder
) {

    // Unless forced, a passing read-only dao check for the key turns the error into a success.
    fun resultOnError(key: PodcastsKey, forceRefresh: Boolean, exception: Throwable) =
        if (!forceRefresh &&
            AppUtils.performBlocking(dao.database, true, false, FeedSectionsStateReducer(key.flag, 2)) as Boolean
        ) {
            // performBlocking's result is cast to Boolean; a non-Boolean result throws
            // ClassCastException.
            Success(Unit)
        } else {
            // A forced refresh always surfaces the original exception.
            Failure(exception)
        }
}
