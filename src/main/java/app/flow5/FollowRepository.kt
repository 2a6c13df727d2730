package app.flow5

import com.priraro.liskov.core.network.model.follow.FollowBulkRequestItem
import com.priraro.liskov.core.network.model.follow.FollowResponse
import com.priraro.liskov.core.network.model.follow.NotificationPreferencesRequest
import com.priraro.liskov.core.network.model.follow.PushNotificationPreferenceRequest
import com.priraro.liskov.core.network.restapi.FollowApiService
import app.remoteconfig2.RemoteConfigSource
import app.content3.EntityTransactions
import app.device.NetworkMonitor
import analytics3.AnalyticsEvent
import app.error.NetworkErrorKind
import sdk.error.ErrorCodeException as NetworkFailure
import app.cache5.ForYouDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.asUnitResult
import model.FollowItem
import app.follow.api.FollowType
import outcome.toFailure
import app.flow.collect.SharedPrefsHelper
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Success
import kotlinx.coroutines.CoroutineScope as ViewModelScope

class FollowRepository(
   private val appScope: ViewModelScope,
   private  val ioDispatcher: CoroutineDispatcher,
   private val followApiService: FollowApiService,
   private  val sharedPrefsHelper: SharedPrefsHelper,
   private  val followDao: EntityTransactions,
   private  val forYouDao: ForYouDao,
   private val configRepository: RemoteConfigSource,
   private val deviceStateRepository: NetworkMonitor
){
    /**
     * Shared by launchSync and syncShowFollows, so while either job is active the other call
     * returns without starting a new one.
     */
    private var syncJob: Job? = null

    /**
     * Removes the given ids from the local caches and stores the follows returned by the server.
     */
    private suspend fun storeBulkResult(ids: ArrayList<String>, follows: List<FollowResponse>?) {
        forYouDao.deleteCollectionsBySlugs(ids)
        for (id in ids) {
            followDao.deleteById(id)
        }
        val entities = follows?.map {
            AnalyticsEvent(System.currentTimeMillis(), it.id, it.type, true)
        } ?: emptyList()
        followDao.insertAll(entities)
    }

    suspend fun sendFollowBulkRequest(follows: List<FollowItem>): LiskovResult<Unit> {
        // Going offline returns a failure before any request is built, and the caches are left
        // untouched.
        if (!deviceStateRepository.isOnline) {
            return NetworkFailure(
                NetworkErrorKind.NETWORK_OFFLINE
            ).toFailure()
        }

        val items = follows.map {
            val notificationPreferencesRequest = if (it.preferences != null) NotificationPreferencesRequest(
                push = PushNotificationPreferenceRequest(it.preferences.push.enabled == true)
            ) else null
            FollowBulkRequestItem(it.id, it.type, it.action.value,
                notificationPreferencesRequest)
        }

        return withContext(ioDispatcher) {
            val response = followApiService.doFollowBulkRequest(
                   items
                    )
            if (response is Success) {
                // Every requested id is cleared from both caches, whatever its action, before the
                // server's follows are inserted; if the response carries no data, only the
                // deletions happen.
                storeBulkResult(ArrayList(follows.map { it.id }), response.value)
            }
            return@withContext response.asUnitResult()
        }
    }
    private fun launchSync(items: List<FollowItem>, source: FollowType) {
        // Only launch if not already running
        if (syncJob?.isActive == true) return

        syncJob = appScope.launch {
            sendFollowBulkRequest(items.filter { it.type == source.value })
        }
    }
    fun syncShowFollows() {
        // Only launch if not already running
        val source=FollowType.SHOW
        if (syncJob?.isActive == true) return

        syncJob = appScope.launch {
            // The list comes from the local store, and forceRefresh is true, so reconcileFollows
            // compares loadByType rows against loadAll rows for SHOW.
            sendFollowUpdate(ArrayList(loadFollowsOfType(FollowType.SHOW)), FollowType.SHOW, true)
        }
    }
    suspend fun followItem(id: String, type: FollowType): LiskovResult<Unit> {
       val response = withContext(ioDispatcher) {
           // Follow sends an empty map, and unfollow sends null; that is the only difference
           // between the two calls.
           return@withContext followApiService.followUnfollow(type.value, id,
                       emptyMap()
                   )
       }.asUnitResult()
        if(response is Success) {
            // The local row is written only after the server call succeeds, so a failure leaves
            // local state unchanged.
            followDao.insert(AnalyticsEvent(id, true, type.value))
        }
        return response
    }
    suspend fun unfollowItem(id: String, type: FollowType): LiskovResult<Unit> {
       val response =  withContext(ioDispatcher) {

           return@withContext followApiService.followUnfollow(type.value, id, null)
       }.asUnitResult()
        if(response is Success) {
            followDao.insert(AnalyticsEvent(id, false, type.value))
            // --- CACHE INVALIDATION LOGIC ---
            if (type == FollowType.TOPIC) {
                // Only topic unfollows clear For You collections, and the id is used as the slug.
                forYouDao.deleteCollectionsBySlugs(listOf(id))
            }
        }
        return response
    }
    suspend fun loadFollowsOfType(type: FollowType) : List<AnalyticsEvent> {
        return followDao.loadByType(type.value)
    }



    /**
     * Reconciles the full state of follows from the server for a specific follow type.
     * It deletes local entities that are no longer on the server and inserts
     * the server ones that are not already followed locally.
     *
     * @param type The follow type to reconcile.
     * @param serverFollows The complete list of follows from the server for that type.
     */
    suspend fun reconcileFollows(type: FollowType, serverFollows: ArrayList<AnalyticsEvent>) {

        // Load the local follows of this type.
        val localFollows = followDao.loadAll(type.value)
        // Find which follows have been deleted from the server.
        // Get all IDs from the server response and create a Set for efficient lookups.
        val serverIds = serverFollows.map { it.id }.toSet()
        // Get all IDs from the local database.
        val localIds = localFollows.map { it.id }.toSet()
        // Find the IDs that exist locally but not on the server.
        val idsToDelete = localIds.minus(serverIds).toList()

        // Only server follows that are not already marked as following locally are written.
        val followsToInsertOrUpdate = serverFollows.filter { serverItem ->
            val localItem = localFollows.find { it.id == serverItem.id }
            // A server row is written only when there is no local row for its id or the local row
            // is not following; rows already following locally are never overwritten.
            !(localItem != null && localItem.sampled)
        }

        // Perform the deletion and insertion in a single database transaction.
        followDao.runInTransaction {
            if (idsToDelete.isNotEmpty()) {
                followDao.deleteByIds(idsToDelete)
            }
            if (followsToInsertOrUpdate.isNotEmpty()) {
                followDao.insertAll(followsToInsertOrUpdate)
            }
        }
        // The timestamp is updated even when nothing was deleted or inserted.
        sharedPrefsHelper.putLong(System.currentTimeMillis(), "last_updated_time_follow_collection")
    }

    suspend fun sendFollowUpdate(items: ArrayList<AnalyticsEvent>, type: FollowType, forceRefresh: Boolean): Result<Unit> {
        val result = withContext(ioDispatcher) {
            // Exceptions from reconciling or pruning come back as a failed Result instead of being
            // thrown to the caller.
            runCatching {
                if (forceRefresh) reconcileFollows(type, items) else pruneStaleFollows(type, items)
            }
        }

        return result
    }
    suspend fun pruneStaleFollows(type: FollowType, followsToSync: List<AnalyticsEvent>) {
        // Unlike reconcileFollows, this never deletes local rows; it only inserts.
        val localFollows = followDao.loadAll(type.value)

        // Compare local (backup) with followsToSync
        val followsToInsertOrUpdate = followsToSync.filter { newItemFromApi ->
            val localItem = localFollows.find { it.id == newItemFromApi.id }
            // Skip items that are already marked as following locally.
            !(localItem != null && localItem.sampled)
        }

        // Save only the necessary changes to the local database.

        followDao.insertAll(followsToInsertOrUpdate)
        sharedPrefsHelper.putLong(System.currentTimeMillis(), "last_updated_time_follow_collection")
    }
}
