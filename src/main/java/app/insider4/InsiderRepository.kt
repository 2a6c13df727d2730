/*
 * Loads event detail records from a remote API into a local database and maps stored rows back
 * into Event2 models. fetchEventFromNetwork picks the id over the slug, calls the API and passes
 * the response to saveEventToDatabase. loadEventFromDatabase reads the stored entity by the same
 * id-first rule. fetchEventResult chains the two so a failed fetch can still return cached data.
 * The remaining suspend methods run helper task objects on ioDispatcher, and two synchronous
 * checks judge status transitions and data freshness.
 */
package app.insider4

import app.bootstrap.AppUtils
import app.content3.EntityWriter
import app.content3.TrackDao
import app.continuation.CoroutineBlock
import app.continuation.EventLoader
import app.continuation.InsiderSyncRepository
import app.continuation.InterestsDao
import app.coroutine5.RemoteFetchCoroutine
import app.event.BroadcastType
import app.event.Event2
import app.event.EventDetailResult
import app.event.EventLiveStatus
import app.features3.toErrorResult
import app.firebase.FirebaseDatabaseHolder
import app.logging4.SubscriberRegistry
import app.selection.SelectionState
import app.sync3.EventSaver
import app.task3.ResumableTask
import app.util12.MiscUtils
import com.priraro.liskov.core.network.model.insider.Event
import com.priraro.liskov.core.network.restapi.InsiderApiService
import io.reactivex.internal.operators.observable.PaywallAndSurveyHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import media.JsonDecoder

class InsiderRepository(
    val ioDispatcher: CoroutineDispatcher,
    val insiderApiService: InsiderApiService,
    val realtimeDatabaseService: FirebaseDatabaseHolder,
    val insiderDao: InsiderSyncRepository,
    val interestsDao: InterestsDao,
    val videoDao: TrackDao,
    val chapterDao: EntityWriter,
    val jsonHelper: JsonDecoder
) : PreviewLambdas {

    /**
     * Looks the event up by id only, and any error from the network path propagates to the caller.
     */
    suspend fun fetchEvent(str: String) {
        fetchEventFromNetwork(str, null)
    }

    suspend fun refreshEvents(): Any? {
        return withContext(ioDispatcher) {
            RemoteFetchCoroutine(this@InsiderRepository, null).invoke()
        }
    }

    /**
     * Yields true for a listed forward move and false for a listed move to ENDED, an unchanged
     * status or a rejected target; any other change is logged and yields null. Example: LIVE to
     * REPLAY gives true, while REPLAY to LIVE reaches the else branch and gives null.
     */
    fun isValidTransition(fromStatus: String, toStatus: String): Boolean? {
        val parsedFrom = PaywallAndSurveyHelper.parseStatus(fromStatus)
        val parsedTo = PaywallAndSurveyHelper.parseStatus(toStatus)
        
        // Rejects a target string that differs from the value of its own parsed status, so only
        // text that parses back to itself is judged.
        if (toStatus != parsedTo.value) {
            return false
        }
        
        val route = parsedFrom to parsedTo
        return when (route) {
            EventLiveStatus.UPCOMING to EventLiveStatus.LIVE,
            EventLiveStatus.UPCOMING to EventLiveStatus.REPLAY,
            EventLiveStatus.PREROLL to EventLiveStatus.LIVE,
            EventLiveStatus.PREROLL to EventLiveStatus.REPLAY,
            EventLiveStatus.LIVE to EventLiveStatus.REPLAY,
            EventLiveStatus.ENDED to EventLiveStatus.REPLAY -> true

            EventLiveStatus.UPCOMING to EventLiveStatus.PREROLL,
            EventLiveStatus.UPCOMING to EventLiveStatus.ENDED,
            EventLiveStatus.PREROLL to EventLiveStatus.ENDED,
            EventLiveStatus.LIVE to EventLiveStatus.ENDED,
            EventLiveStatus.REPLAY to EventLiveStatus.ENDED -> false

            else -> {
                if (parsedFrom != parsedTo) {
                    SubscriberRegistry.logger.info("Invalid transition from '${parsedFrom.value}' to '${parsedTo.value}'")
                    null
                } else {
                    false
                }
            }
        }
    }

    /**
     * The database read runs even after a failed fetch, so stored rows reach the caller together
     * with the exception; without current data the failure is rethrown instead.
     */
    suspend fun fetchEventResult(videoId: String?, slug: String?, currentData: Event2?): EventDetailResult {
        var networkException: Exception? = null
        try {
            fetchEventFromNetwork(videoId, slug)
        } catch (e: Exception) {
            if (currentData == null) {
                throw e
            }
            networkException = e
        }
        
        val data = loadEventFromDatabase(videoId, slug)
        return EventDetailResult(data, networkException)
    }

    /**
     * Returns false for null data, a forced call, summary-only data, a LIVE or REPLAY event
     * without video, or an upcoming or live broadcast with a nonblank Q&A session id. Otherwise it
     * is true only while the data is recent and from the same day. Example: updatedAt 1,000,000
     * and now 1,200,000 are 200,000 ms apart on day 0, so the result is true.
     */
    fun needsRefresh(currentData: Event2?, force: Boolean): Boolean {
        currentData ?: return false
        if (force || !currentData.isDetailedData) {
            return false
        }

        val isMaster = (currentData.liveStatus == EventLiveStatus.LIVE || currentData.liveStatus == EventLiveStatus.REPLAY) 
                && currentData.video == null
        
        val isLiveBroadcast = currentData.liveStatus == EventLiveStatus.UPCOMING 
                || (currentData.broadcastType == BroadcastType.LIVE && currentData.liveStatus == EventLiveStatus.LIVE)
        
        val isChat = isLiveBroadcast && !currentData.qna?.sessionId.isNullOrBlank()
        
        if (isMaster || isChat) {
            return false
        }

        val fetchTimeMillis = currentData.updatedAt
        val currentMillis = System.currentTimeMillis()
        
        // Data stays fresh for five minutes and only within the same day
        val dayChanged = TimeUnit.MILLISECONDS.toDays(currentMillis) > TimeUnit.MILLISECONDS.toDays(fetchTimeMillis)
        // Exactly 300000 ms past updatedAt still passes because the comparison is strict.
        return !(currentMillis > fetchTimeMillis + 300000L) && !dayChanged
    }

    suspend fun runInBackground(id: String?, slug: String?): Any? {
        return withContext(ioDispatcher) {
            ResumableTask(this@InsiderRepository, id, slug, null, 3).invoke()
        }
    }

    /**
     * Any failure, including both identifiers being blank, is logged and rethrown as the exception
     * that toErrorResult builds with jsonHelper.
     */
    suspend fun fetchEventFromNetwork(id: String?, slug: String?) {
        SubscriberRegistry.logger.info("Fetching event detail from network - ID: $id, Slug: $slug")
        try {
            val response = if (!id.isNullOrBlank()) {
                insiderApiService.getEventDetail(id)
            } else if (!slug.isNullOrBlank()) {
                insiderApiService.getEventDetail(slug)
            } else {
                throw IllegalStateException("No valid identifier provided")
            }
            saveEventToDatabase(response.data)
        } catch (e: Exception) {
            SubscriberRegistry.logger.error("Network fetch failed: ${e.message}")
            throw toErrorResult(e, jsonHelper)
        }
    }

    /**
     * Id lookups go straight to syncSection, while slug lookups run EventLoader inside a database
     * transaction. Any exception is logged and becomes null, so a missing row and a failed read
     * look the same.
     */
    suspend fun loadEventFromDatabase(id: String?, slug: String?): Event2? {
        SubscriberRegistry.logger.info("Loading event from database")
        return try {
            val entity = when {
                !id.isNullOrBlank() -> insiderDao.syncSection(id)
                !slug.isNullOrBlank() -> AppUtils.performTransaction(
                    insiderDao.database, 
                    true, 
                    true, 
                    EventLoader(slug, insiderDao, 1)
                )
                else -> null
            }
            entity?.let { MiscUtils.toEventModel(it) }
        } catch (e: Exception) {
            SubscriberRegistry.logger.error("Error loading event from database: ${e.message}")
            null
        }
    }

    suspend fun refreshEventData(id: String?, slug: String?, forceRefresh: Boolean): Any? {
        return withContext(ioDispatcher) {
            AuthDebugIapsViewModel(this@InsiderRepository, id, slug, forceRefresh, null).invoke()
        }
    }

    suspend fun refreshUserData(reloadLastSelected: Boolean): Any? {
        return withContext(ioDispatcher) {
            FeaturedEventFetcher(this@InsiderRepository, reloadLastSelected, null).invoke()
        }
    }

    /**
     * Persists through EventSaver, wrapped in CoroutineBlock and run against the insiderDao
     * database, with this repository passed in.
     */
    suspend fun saveEventToDatabase(eventData: Event) {
        SubscriberRegistry.logger.info("Saving event detail to database: ${eventData.id}")
        
        val saver = EventSaver(1, eventData, this, null)
        AppUtils.performRead(this.insiderDao.database, CoroutineBlock(insiderDao, saver, null))
    }

    suspend fun fetchEventSnapshot(id: String?, slug: String?): Any? {
        return withContext(ioDispatcher) {
            SelectionState(slug, this@InsiderRepository, id, null, 7).invoke()
        }
    }
}
