/*
 * Keeps one current user inside SdkCoreClient in step with the app and publishes that user's
 * exported state to Rx observers. Entry points are saveCache or saveSegments, which set the
 * current user and its effects. Later calls (saveAll, updateState, applyUpdate, getUserId) work on
 * that user, and each ends in pushUserState. pushUserState exports the state, emits it on
 * userStateSubject and caches it back into queryStates for the next restore. Every public method
 * locks on this, so the private helpers run under that lock and can share currentUserId,
 * currentEffects, queryStates and eventsCache.
 */
package app.state3

import app.bugs.toUserStateMap
import app.engine.UserStateRepository
import app.engine2.EngineData
import app.engine2.EngineState
import app.engine2.ExternalStateData
import app.engine2.Session
import app.engine2.UpdateData
import app.engine2.User
import app.errors.EngineOutOfMemoryException
import app.flow.emit.ErrorLogger
import app.optional.EmptyValue
import app.optional.MaybeSome
import app.query.MapValue
import app.query.QueryStates
import app.sdkcore.CoreEngineAdapter
import app.types.TypeUtils
import app.util.AppUtils
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welredor.android.core.CoreResult
import com.welredor.android.core.ExportedUserState
import com.welredor.android.core.RefreshSegmentsResult
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.rhinoengine.data.Effects
import com.welredor.sdkcore.SdkCoreClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CoreEngine(
    moshi: Moshi,
    private val sdkCoreClientAdapter: CoreEngineAdapter
) : UserStateRepository {
    /**
     * Stays null until setQueryStates or pushUserState sets it; close sets it to an empty MapValue
     * instead. When it is null, restoreUser skips the restore attempt and calls addUser directly.
     */
    private var queryStates: QueryStates? = null
    /**
     * Set only by restoreUser or saveSegments. close, getQueryId, saveAll and getUserId read it
     * first, so calling any of them before a user is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentUserId: String
    /**
     * Written only by updateEffects. saveAll reads currentEffects.a before replacing it, so
     * updateEffects must already have run through saveCache or saveSegments.
     */
    private lateinit var currentEffects: Effects
    /**
     * Events handed in through deleteQueries and passed to processReplay the next time saveCache
     * replays.
     */
    private var eventsCache: List<Event> = emptyList()

    @Suppress("Unused")
    private val environmentAdapter = moshi.adapter(Environment::class.java)

    /**
     * Because a BehaviorSubject replays its latest value, a new subscriber gets the empty default
     * or the last pushed state at once.
     */
    private val userStateSubject = BehaviorSubject.createDefault(
        ExportedUserState(
            emptyMap(),
            null
        )
    )
    /**
     * Starts at EmptyValue so that observeChanges has a value to switch on before any user is set.
     */
    private val userIdSubject = BehaviorSubject.createDefault<Any>(EmptyValue)

    @Suppress("Unused")
    private val eventAdapter =
        moshi.adapter<List<Event>>(
            TypeUtils.newParameterizedType(
                List::class.java, Event::class.java
            )
        )

    /**
     * Ends replay and drains events for the current user, then removes that user. Afterwards
     * queryStates is an empty MapValue rather than null, so the next saveCache tries updateState
     * with an empty map before it falls back to addUser.
     */
    override fun close() = synchronized(this) {
        val userId = currentUserId
        SdkCoreClient.finishEventReplay(userId)
        SdkCoreClient.drainSegmentedEvents(userId)

        eventsCache = emptyList()

        queryStates = MapValue(emptyMap())
        SdkCoreClient.removeUser(currentUserId)
        // userIdSubject is not emitted here, so existing observers stay on the same switchMap and
        // receive this empty state.
        userStateSubject.onNext(
            ExportedUserState(
                emptyMap(),
                null
            )
        )
    }

    override fun getQueryId(engineStates: EngineState): String = synchronized(this) {
        // An OutOfMemoryError is rethrown wrapped in EngineOutOfMemoryException. Any other
        // exception is logged and gives back "{}" as the delta.
        return try {
            sdkCoreClientAdapter.calculateDelta(currentUserId, engineStates.lastSentState)
        } catch (oom: OutOfMemoryError) {
            throw EngineOutOfMemoryException(oom)
        } catch (e: Exception) {
            LogInstrumentation.e(TAG, "Unexpected error in calculateDelta: $e")
            EMPTY_JSON_STRING
        }
    }

    override fun saveAll(events: ArrayList<Event>) = synchronized(this) {
        // Each event gets its own effects. The session is carried over from currentEffects.a, the
        // timestamp is refreshed, and the id comes from event.e or a new UUID. For an empty list
        // the loop does nothing, but the existing effects are still set and the state is still
        // pushed.
        events.forEach { event ->
            val eventId = event.e ?: UUID.randomUUID().toString()
            updateEffects(currentEffects.a, eventId)
            LogInstrumentation.d(
                TAG,
                "Process event result: " + sdkCoreClientAdapter.processEvent(
                    currentUserId,
                    currentEffects.a,
                    event,
                    eventId
                )
            )
        }

        // The effects from the last event are sent once after the loop, and then one state push
        // covers the whole batch.
        sdkCoreClientAdapter.setEffects(currentUserId, currentEffects)
        pushUserState()
    }

    override fun updateState(session: Session): Unit = synchronized(this) {
        // Sessions for any other user are ignored. Refreshing with the session id applies that id
        // only to the effects JSON sent for this refresh; currentEffects itself is not changed.
        if (currentUserId == session.userId) {
            refreshSegments(session.userId, session.sessionId)
            pushUserState()
        }
    }

    override fun applyUpdate(updateData: UpdateData): Unit = synchronized(this) {
        // Updates for a user other than the current one are ignored
        if (currentUserId == updateData.userId) {
            setThirdPartyAndLookalikeData(updateData.userId, updateData.thirdParty, updateData.lookalike)
            // currentEffects is sent unchanged here, together with the new third-party and
            // lookalike data.
            sdkCoreClientAdapter.setEffects(updateData.userId, currentEffects)
            pushUserState()
        }
    }

    override fun saveSegments(user: User) = synchronized(this) {
        val previousUserId = if (::currentUserId.isInitialized) currentUserId else null
        LogInstrumentation.d(TAG, "Previous userId: $previousUserId")
        LogInstrumentation.d(TAG, "New userId: ${user.userId}")
        LogInstrumentation.d(TAG, "New sessionId: ${user.sessionId}")
        LogInstrumentation.d(TAG, "New segments: ${user.segments}")
        LogInstrumentation.d(TAG, "External query state: $EMPTY_JSON_STRING")

        // The previous user is removed before the new one is restored from an empty MapValue. If
        // the restore result has a non-null b, addUser registers the new user instead.
        previousUserId?.let { SdkCoreClient.removeUser(it) }

        // Try to restore the user state, fall back to addUser if it fails
        val restoreResult = sdkCoreClientAdapter.updateState(user.userId, MapValue(emptyMap()))
        restoreResult.b?.let {
            LogInstrumentation.w(
                TAG,
                "Failed to restore user in updateUser: $it, falling back to addUser"
            )
            SdkCoreClient.addUser(user.userId)
        }

        currentUserId = user.userId
        userIdSubject.onNext(MaybeSome(user.userId))

        setThirdPartyAndLookalikeData(user.userId, user.thirdParty, user.lookalike)

        // Update effects for user replay events
        updateEffects(user.sessionId, null)

        // Process all events for user
        sdkCoreClientAdapter.processReplay(
            user.userId,
            currentEffects,
            emptyList(),
            emptyList()
        )

        SdkCoreClient.finishEventReplay(user.userId)

        // Sends "{}" as the external state. getUserId then also sets the effects and pushes the
        // new user's state, so no separate push is needed here.
        getUserId(ExternalStateData(EMPTY_JSON_STRING, false))

        LogInstrumentation.d(TAG, "updateUser() completed successfully")
    }

    override fun deleteQueries(cachedEvents: List<Event>) = synchronized(this) {
        // The cache is only stored here. saveCache consumes it through replayEvents, and close
        // clears it.
        eventsCache = cachedEvents
    }

    override fun setQueryStates(internal: QueryStates) = synchronized(this) {
        // The cast means any QueryStates other than MapValue throws ClassCastException.
        LogInstrumentation.d(TAG, "Query IDs: ${(internal as MapValue).values.keys}")
        this.queryStates = internal
    }

    override fun create(script: String) = synchronized(this) {
        LogInstrumentation.d(TAG, "create() called with script length: ${script.length}")
        // Initialises SdkCoreClient with the script and logs the result.
        LogInstrumentation.d(TAG, "SdkCoreClient.initialise() result: " + SdkCoreClient.initialise(script))
    }

    override fun loadUserState(): Scheduler {
        // Every call builds a new single-thread executor, so work scheduled on one returned
        // Scheduler runs one task at a time, in order.
        val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }
        return Schedulers.from(executor)
    }

    override fun getUserId(externalStateData: ExternalStateData): String =
        synchronized(this) {
            // Applies the external state and the current effects, then pushes the state. The input
            // string is returned unchanged.
            sdkCoreClientAdapter.updateExternalState(currentUserId, externalStateData.externalState)
            sdkCoreClientAdapter.setEffects(currentUserId, currentEffects)
            pushUserState()
            return externalStateData.externalState
        }

    override fun saveCache(engineData: EngineData) = synchronized(this) {
        LogInstrumentation.d(TAG, "start() called with userId: ${engineData.userId}")
        LogInstrumentation.d(TAG, "engineData.segments: ${engineData.segments}")
        LogInstrumentation.d(TAG, "engineData.segments.size: ${engineData.segments.size}")
        LogInstrumentation.d(TAG, "eventsCache.size: ${eventsCache.size}")

        // The order matters. The user must be restored (which sets currentUserId) and
        // updateEffects must run before replayEvents and refreshSegments, because both read
        // currentEffects. The replay uses whatever eventsCache holds at that moment.
        restoreUser(engineData.userId, queryStates)

        setThirdPartyAndLookalikeData(engineData.userId, engineData.thirdParty, engineData.lookalike)

        LogInstrumentation.d(TAG, "internalState has ${(queryStates as MapValue?)?.values?.size} queries")

        // Update effects for user replay events
        updateEffects(engineData.sessionId, null)

        // Process all events for user
        replayEvents(engineData.userId)

        // Push query states to SdkCoreClient
        queryStates?.let { states ->
            val values = (states as MapValue).values
            LogInstrumentation.d(TAG, "Pushing query states to SdkCoreClient: ${values.keys}")
            val newResult = sdkCoreClientAdapter.pushExternalState(engineData.userId, values)
            LogInstrumentation.d(TAG, "pushExternalState result: " + newResult)
        }

        val newSegments = refreshSegments(engineData.userId, engineData.sessionId)

        engineData.segments.intersect(newSegments.toSet())

        // Push user state
        pushUserState()
    }

    /**
     * Maps each ExportedUserState emitted by observeChanges to its a field.
     */
    override fun observeStates() = observeChanges().map { state -> state.a }

    /**
     * Each new user id re-subscribes to userStateSubject, which immediately replays its latest
     * state. The initial EmptyValue also triggers this, so observers see the empty default before
     * any user exists.
     */
    override fun observeChanges() = userIdSubject
        .doOnNext { LogInstrumentation.d(TAG, "userId: $it") }
        .switchMap { userStateSubject }

    // ********** PRIVATE Methods Below
    private fun restoreUser(userId: String, queryStates: QueryStates?) {
        if (queryStates != null) {
            val restoreResult = sdkCoreClientAdapter.updateState(userId, queryStates)
            val error = restoreResult.b
            if (error != null) {
                LogInstrumentation.w(
                    TAG,
                    "Failed to restore user state: $error, falling back to addUser"
                )
                // If updateState reports a non-null b, the restore is abandoned and the user is
                // added fresh.
                SdkCoreClient.addUser(userId)
            } else {
                LogInstrumentation.d(TAG, "Successfully restored user: ${restoreResult.a}")
            }
        } else {
            SdkCoreClient.addUser(userId)
        }
        currentUserId = userId
        userIdSubject.onNext(MaybeSome(userId))
    }

    private fun setThirdPartyAndLookalikeData(
        userId: String,
        soltaVan: Map<String, Any?>,
        lookalikeData: LookalikeData
    ) {
        val thirdPartyJson = sdkCoreClientAdapter.thirdPartyAdapter.toJson(soltaVan)
        SdkCoreClient.setSoltaVan(userId, thirdPartyJson)

        val modelsMap = lookalikeData.a
            .associate {
                it.a to mapOf(
                    "1p" to it.c
                )
            }

        // The map is serialised through GsonInstrumentation using the adapter's sdkCoreAdapter,
        // and the JSON is handed to SdkCoreClient as a single string.
        val jsonString = GsonInstrumentation.toJson(sdkCoreClientAdapter.sdkCoreAdapter, modelsMap)
        SdkCoreClient.setLookalikeModels(jsonString)
    }

    private fun replayEvents(userId: String) {
        val flowMarker = sdkCoreClientAdapter.flowMarker
        val message = "replaying events for user $userId"

        val eventsRequiredForReplay: List<String> = try {
            AppUtils.logWelredorInternalInfo(flowMarker) { message }
            val json = SdkCoreClient.getEventsRequiredForReplay(userId)
            val listType = TypeUtils.newParameterizedType(
                List::class.java,
                String::class.java
            )
            val replayResultAdapter: JsonAdapter<CoreResult<List<String>>> =
                sdkCoreClientAdapter.jsonParser.moshi.adapter(
                    TypeUtils.newParameterizedType(
                        CoreResult::class.java,
                        listType
                    )
                )
            // A null parse result is turned into an exception so that the catch below handles it.
            // Both a parse failure and a null a lead to replaying with no required event ids.
            val result = replayResultAdapter.fromJson(json)
                ?: throw IllegalArgumentException("Invalid JSON")
            if (result.b != null) {
                AppUtils.logWelredorNoTag(flowMarker) { "$message: ${result.b}" }
            }
            result.a ?: emptyList()
        } catch (e: Exception) {
            (flowMarker as ErrorLogger).log(e) { "Error while $message" }
            emptyList()
        }

        val replayResult = sdkCoreClientAdapter.processReplay(
            userId,
            currentEffects,
            eventsRequiredForReplay,
            eventsCache
        )
        LogInstrumentation.d(TAG, "replayEvents result: $replayResult")

        // Replay is closed whether or not processReplay succeeded.
        SdkCoreClient.finishEventReplay(userId)
    }

    private fun refreshSegments(userId: String, sessionId: String?): List<*> {
        val effects = currentEffects
        val flowMarker = sdkCoreClientAdapter.flowMarker
        val message = "refreshing segments for user $userId"

        val result: List<*> = try {
            AppUtils.logWelredorInternalInfo(flowMarker) { message }
            // copy replaces only the first constructor field with the session id. For example,
            // with effects (s1, t, id) and session s2, the effects JSON sent is built from (s2, t,
            // id).
            val updatedEffects = if (sessionId != null) {
                effects.copy(sessionId, effects.b, effects.c)
            } else {
                effects
            }

            val effectsJson = sdkCoreClientAdapter.effectsAdapter.toJson(updatedEffects)
            val resultJson = SdkCoreClient.refreshSegments(userId, effectsJson)

            val resultAdapter: JsonAdapter<CoreResult<RefreshSegmentsResult>> =
                sdkCoreClientAdapter.jsonParser.moshi.adapter(
                    TypeUtils.newParameterizedType(
                        CoreResult::class.java,
                        RefreshSegmentsResult::class.java
                    )
                )
            val coreResult = resultAdapter.fromJson(resultJson)
                ?: throw IllegalArgumentException("Invalid JSON")
            if (coreResult.b != null) {
                AppUtils.logWelredorNoTag(flowMarker) { "$message: ${coreResult.b}" }
            }
            (coreResult.a ?: RefreshSegmentsResult(emptyList(), "")).a
        } catch (e: Exception) {
            (flowMarker as ErrorLogger).log(e) { "Error while $message" }
            emptyList<Any?>()
        }

        LogInstrumentation.d(TAG, "refreshSegments result: $result")

        return result
    }

    private fun updateEffects(sessionId: String, eventId: String?) {
        // Uses the current wall-clock time in milliseconds. A null eventId becomes a new random
        // UUID.
        currentEffects = Effects(
            sessionId,
            System.currentTimeMillis(),
            eventId ?: UUID.randomUUID().toString()
        )
    }

    private fun pushUserState() {
        val userId = currentUserId
        val flowMarker = sdkCoreClientAdapter.flowMarker
        val message = "exporting user state for user $userId"
        val result = try {
            AppUtils.logWelredorInternalInfo(flowMarker) { message }
            val json = SdkCoreClient.exportUserState(userId)
            // A null parse result falls back to an empty ExportedUserState. A failed export
            // publishes nothing, so the cached query states are kept.
            sdkCoreClientAdapter.jsonParser.parseExportedUserState(json)
                ?: ExportedUserState(emptyMap(), null)
        } catch (e: Exception) {
            (flowMarker as ErrorLogger).log(e) { "Error while $message" }
            return
        }
        LogInstrumentation.d(TAG, "Parsed query states: ${result.a.keys}")

        userStateSubject.onNext(result)
        // The state is emitted before it is cached. The cached map becomes queryStates, which the
        // next saveCache passes to restoreUser.
        queryStates = toUserStateMap(result)
    }

    companion object {
        private const val TAG = "CoreEngine"
        /**
         * Sent as the external state in saveSegments, and returned from getQueryId when
         * calculateDelta fails.
         */
        private const val EMPTY_JSON_STRING = "{}"
    }
}
