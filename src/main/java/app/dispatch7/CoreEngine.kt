/*
 * Implements UserStateRepository by driving the static SdkCoreClient calls and the
 * sdkCoreClientAdapter for one current user at a time. currentUserId and currentEffects are
 * lateinit, so restoreUser or saveUserState, plus setCurrentEffects, must run before most other
 * methods. saveConsent runs the full start sequence: it registers the user, sets lookalike data
 * and effects, replays events, pushes the stored query states, refreshes segments and exports
 * state. Most mutating overrides end in updateState. That call exports the user state, publishes
 * it to engineStatesSubject and rebuilds internalState from it. getUserStatesStream re-emits that
 * state each time userStatesSubject signals a user switch.
 */
package app.dispatch7

import android.util.Log
import app.dispatch2.EmptyIdentity
import app.dispatch2.EmptyIdentityAlias
import project.serialization.MapQuery
import project.serialization.QueryStatesBase
import app.engine.EngineData
import app.engine.EngineState
import app.engine.ExternalStateData
import app.engine.Session
import app.engine.UpdateData
import app.engine.User
import app.error2.CoreUtils
import app.init.UserStateRepository
import app.input.DefaultLogger
import welredor.log.Logger2
import app.json.JsonHelper
import app.logging.logInternalError
import app.logging.logInternalInfo
import com.google.android.gms.internal.ads.k71_2
import com.google.android.gms.internal.ads.pl_2
import com.google.gson.Gson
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
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.ParameterizedType
import java.util.concurrent.Executors
import java.util.UUID

class CoreEngine(
    moshi: Moshi,
    private val sdkCoreClientAdapter: pl_2,
) : UserStateRepository {
    /**
     * Seeded with an empty map and a null so new subscribers get a value before any export; close
     * publishes the same empty value again.
     */
    private val engineStatesSubject: BehaviorSubject<ExportedUserState> =
        BehaviorSubject.createDefault(
            ExportedUserState(
                emptyMap(),
                null
            )
        )
    /**
     * Starts as EmptyIdentity, then gets an EmptyIdentityAlias with the user id on every switch in
     * restoreUser or saveUserState; only the fact of an emission matters downstream.
     */
    private val userStatesSubject = BehaviorSubject.createDefault<Any>(EmptyIdentity)
    /**
     * Query states held between users: saveUser sets it, updateState rebuilds it from each
     * successful export, close empties it, and saveConsent hands it to restoreUser.
     */
    private var internalState: QueryStatesBase? = null
    /**
     * Read by saveAll, replayEvents, refreshSegments and every u call; reading it before
     * setCurrentEffects has run throws UninitializedPropertyAccessException.
     */
    private lateinit var currentEffects: Effects
    /**
     * Set only by restoreUser and saveUserState; close and saveUserState read it first, so one of
     * these must have run before them.
     */
    private lateinit var currentUserId: String
    /**
     * Replaced wholesale by deleteAll, handed to v during replayEvents, and cleared by close.
     */
    private var cachedEvents: List<Event> = emptyList()

    init {
        moshi.adapter(Environment::class.java)
        val eventListType: ParameterizedType =
            Types.newParameterizedType(
                MutableList::class.java,
                Event::class.java
            )
        moshi.adapter<List<Event>>(eventListType)
    }

    /**
     * Each emission of userStatesSubject makes switchMap resubscribe to engineStatesSubject, which
     * replays its latest value, so subscribers receive the current state again after every user
     * switch.
     */
    override fun getUserStatesStream(): Observable<ExportedUserState> {
        return userStatesSubject
            .doOnNext {}
            .switchMap { engineStatesSubject }
    }

    override fun getQueryStatesStream(): Observable<Any> {
        return getUserStatesStream().map { it.a }
    }

    /**
     * Each event gets a view id, its own e or else a new UUID. The effects are rebuilt with that
     * id, keeping session id a and taking a new timestamp, before the event goes to r. u receives
     * only the final effects after the loop, then one export publishes the result.
     */
    @Synchronized
    override fun saveAll(events: ArrayList<Event>) {
        for (event in events) {
            val viewId = event.e ?: UUID.randomUUID().toString()
            setCurrentEffects(currentEffects.a, viewId)
            val result = sdkCoreClientAdapter.r(
                currentUserId,
                currentEffects.a,
                event,
                viewId
            )
            android.util.Log.d("CoreEngine", "Process event result: $result")
        }

        sdkCoreClientAdapter.u(currentUserId, currentEffects)

        updateState()
    }

    /**
     * The replay list comes from SdkCoreClient as JSON decoded into CoreResult of a string list. A
     * non-null b is logged but a is still used, and a null a gives an empty list. Any exception,
     * including a null parse, is logged and leaves the list empty, so v and finishEventReplay
     * still run.
     */
    fun replayEvents(userId: String) {
        val logger = sdkCoreClientAdapter.b as Logger2
        val description = "replaying events for user $userId"
        var segmentedEvents: List<String> = emptyList()
        try {
            logger.logInternalInfo { description }
            val eventsJson = SdkCoreClient.getEventsRequiredForReplay(userId)
            val eventIdListType = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter: JsonAdapter<CoreResult<List<String>>> =
                ((sdkCoreClientAdapter.a_3 as JsonHelper).moshi as Moshi).adapter(
                    Types.newParameterizedType(CoreResult::class.java, eventIdListType)
                )
            val coreResult = adapter.fromJson(eventsJson)
                ?: throw IllegalArgumentException("Invalid JSON")
            if (coreResult.b != null) {
                logger.logInternalError { "$description: ${coreResult.b}" }
            }
            segmentedEvents = coreResult.a ?: emptyList()
        } catch (e: Exception) {
            (logger as DefaultLogger).error(e) { "$description failed: $e" }
        }
        val result = sdkCoreClientAdapter.v(
            userId,
            currentEffects,
            segmentedEvents,
            cachedEvents
        )

        android.util.Log.d("CoreEngine", "replayEvents result: $result")
        SdkCoreClient.finishEventReplay(userId)
    }

    /**
     * Anything that is not a MapQuery fails the cast with ClassCastException before internalState
     * is assigned.
     */
    @Synchronized
    override fun saveUser(internal: QueryStatesBase) {
        val result = internal as MapQuery<*>
        android.util.Log.d("CoreEngine", "Query IDs: ${result.values.keys}")
        internalState = internal
    }

    /**
     * A non-null segmentsJson replaces only the first field of a copy of the effects, keeping b
     * and c; currentEffects itself is left unchanged. The return value is field a of the decoded
     * RefreshSegmentsResult, or an empty list when a is null or any step throws.
     */
    fun refreshSegments(userId: String, segmentsJson: String?): List<Any> {
        val effects = currentEffects
        val logger = sdkCoreClientAdapter.b as Logger2
        val description = "refreshing segments for user $userId"
        var result: List<Any> = emptyList()
        try {
            logger.logInternalInfo { description }
            val updatedEffects =
                if (segmentsJson != null) effects.copy(segmentsJson, effects.b, effects.c) else effects
            val effectsJson = (sdkCoreClientAdapter.e as JsonAdapter<Effects>).toJson(updatedEffects)
            val segmentsResultJson = SdkCoreClient.refreshSegments(userId, effectsJson)
            // Used when the decoded CoreResult has a null a, which makes the returned list empty.
            val defaultResult = RefreshSegmentsResult(emptyList(), "")
            val adapter: JsonAdapter<CoreResult<RefreshSegmentsResult>> =
                ((sdkCoreClientAdapter.a_3 as JsonHelper).moshi as Moshi).adapter(
                    Types.newParameterizedType(CoreResult::class.java, RefreshSegmentsResult::class.java)
                )
            val coreResult = adapter.fromJson(segmentsResultJson)
                ?: throw IllegalArgumentException("Invalid JSON")
            if (coreResult.b != null) {
                logger.logInternalError { "$description: ${coreResult.b}" }
            }
            result = (coreResult.a ?: defaultResult).a
        } catch (e: Exception) {
            (logger as DefaultLogger).error(e) { "$description failed: $e" }
        }
        android.util.Log.d("CoreEngine", "refreshSegments result: $result")

       return result
    }

    /**
     * Only passes the script to SdkCoreClient.initialise and logs the result; no field of this
     * class is touched.
     */
    @Synchronized
    override fun deleteUser(script: String) {
        android.util.Log.d("CoreEngine", "create() called with script length: ${script.length}")
        val initResult = SdkCoreClient.initialise(script)
        android.util.Log.d("CoreEngine", "SdkCoreClient.initialise() result: $initResult")
    }

    /**
     * Ends replay, drains, clears the cached events and internal state, removes the user, and
     * publishes the empty state. currentUserId keeps the old id, so it must have been set before
     * this call.
     */
    @Synchronized
    override fun close() {
        SdkCoreClient.finishEventReplay(currentUserId)
        SdkCoreClient.drainSegmentedEvents(currentUserId)
        cachedEvents = emptyList()
        internalState = MapQuery(emptyMap())
        SdkCoreClient.removeUser(currentUserId)

        engineStatesSubject.onNext(
            ExportedUserState(
                emptyMap(),
                null
            )
        )
    }

    /**
     * The third-party map is serialized with adapter c for setSoltaVan. Each model in data.a is
     * keyed by its a and mapped to a one-entry map of "1p" to its c. When two models share a key,
     * associate keeps the later one; the result is encoded with Gson.
     */
    fun setLookalikeData(userId: String, thirdParty: Map<String, String>, data: LookalikeData) {
        val thirdPartyJson = (sdkCoreClientAdapter.c as JsonAdapter<Map<String, String>>).toJson(thirdParty)
        SdkCoreClient.setSoltaVan(userId, thirdPartyJson)
        val lookalikeModels = data.a.associate { lookalikeModel ->
            return@associate Pair(
                lookalikeModel.a,
                mapOf(Pair("1p", lookalikeModel.c))
            )
        }
        val modelsToJson = (sdkCoreClientAdapter.d as Gson).toJson(lookalikeModels)
        SdkCoreClient.setLookalikeModels(modelsToJson)
    }

    /**
     * Only stores the list; it takes effect at the next replayEvents call.
     */
    @Synchronized
    override fun deleteAll(cachedEvents: List<Event>) {
        this.cachedEvents = cachedEvents
    }

    /**
     * An OutOfMemoryError is wrapped in k71_2 and rethrown. Any other exception is logged and
     * answered with "{}".
     */
    @Synchronized
    override fun getUserStateJson(engineStates: EngineState): String {
        return try {
            sdkCoreClientAdapter.e(currentUserId, engineStates.states)
        } catch (e: OutOfMemoryError) {
            throw k71_2(e)
        } catch (e: Exception) {
            Log.e("CoreEngine", "Unexpected error in calculateDelta: $e")
            "{}"
        }
    }

    /**
     * Non-null query states go to w, and a non-null b there falls back to addUser; with null
     * states the user is simply added. The current id and the switch signal are set only after
     * registration. This method is not synchronized itself.
     */
    fun restoreUser(userId: String, queryStates: QueryStatesBase?) {
        if (queryStates != null) {
            val result = sdkCoreClientAdapter.w(
                userId,
                queryStates
            )
            if (result.b != null) {
                Log.w(
                    "CoreEngine",
                    "Failed to restore user state: ${result.b}, falling back to addUser"
                )
                SdkCoreClient.addUser(userId)
            } else {
                Log.d("CoreEngine", "Successfully restored user: ${result.a}")
            }
        } else {
            SdkCoreClient.addUser(userId)
        }

        currentUserId = userId
        userStatesSubject.onNext(EmptyIdentityAlias(userId))
    }

    /**
     * A null viewId gets a fresh UUID; the timestamp is always the current time.
     */
    fun setCurrentEffects(sessionId: String, viewId: String?) {
        currentEffects = Effects(
            sessionId,
            System.currentTimeMillis(),
            viewId ?: UUID.randomUUID().toString()
        )
    }

    /**
     * Not synchronized itself; the synchronized callers hold the lock, but a direct call from
     * outside does not.
     */
    fun updateState() {
        val userId = currentUserId
        val logger = sdkCoreClientAdapter.b as Logger2
        // If the export parses to null, an empty state is published. internalState is then
        // rebuilt from it, which clears the cached query states. A failed export publishes nothing.
        var parsedQueryStates = ExportedUserState(emptyMap(), null)
        val description = "exporting user state for user $userId"
        try {
            logger.logInternalInfo { description }
            val queryStateJsonString = SdkCoreClient.exportUserState(userId)
            val exportedState = (sdkCoreClientAdapter.a_3 as JsonHelper).parseUserState(queryStateJsonString)
            if (exportedState != null) {
                parsedQueryStates = exportedState
            }
        } catch (e: Exception) {
            (logger as DefaultLogger).error(e) { "$description failed: $e" }
            return
        }

        android.util.Log.d("CoreEngine", "Parsed query states: ${parsedQueryStates.a.keys}")
        engineStatesSubject.onNext(parsedQueryStates)
        // Rebuilt only after publishing, and skipped when the export failed, so internalState
        // tracks the last published state.
        internalState = CoreUtils.toQueryStates(parsedQueryStates)
    }

    /**
     * The incoming state goes to t and the current effects to u, then updateState exports. The
     * returned string is the input state unchanged, not the export.
     */
    @Synchronized
    override fun getQueryStateJson(externalStateData: ExternalStateData): String {
        sdkCoreClientAdapter.t(currentUserId, externalStateData.state)
        sdkCoreClientAdapter.u(currentUserId, currentEffects)

        updateState()

        return externalStateData.state
    }

    /**
     * Updates addressed to any user other than the current one are dropped without effect.
     */
    @Synchronized
    override fun saveQueryState(updateData: UpdateData) {
        if (currentUserId != updateData.userId) {
            return
        }

        setLookalikeData(updateData.userId, updateData.soltaVan, updateData.lookalikeData)
        sdkCoreClientAdapter.u(updateData.userId, currentEffects)

        updateState()
    }

    /**
     * The previous user is removed first, then the new one is registered via w with an empty
     * MapQuery, falling back to addUser. It then gets a fresh session's effects and a v call with
     * empty lists, so no events are replayed. The nested synchronized getQueryStateJson call
     * re-enters the same lock and runs t, u and an export with "{}".
     */
    @Synchronized
    override fun saveUserState(user: User) {
        android.util.Log.d("CoreEngine", "Previous userId: $currentUserId")
        android.util.Log.d("CoreEngine", "New userId: ${user.userId}")
        android.util.Log.d("CoreEngine", "New sessionId: ${user.sessionId}")
        android.util.Log.d("CoreEngine", "New segments: ${user.segments}")
        android.util.Log.d("CoreEngine", "External query state: {}")

        SdkCoreClient.removeUser(currentUserId)

        // Add the new user
        val restoreResult = sdkCoreClientAdapter.w(
            user.userId,
            MapQuery(emptyMap())
        )
        if (restoreResult.b != null) {
            Log.w(
                "CoreEngine",
                "Failed to restore user in updateUser: ${restoreResult.b}, falling back to addUser"
            )
            SdkCoreClient.addUser(user.userId)
        }

        currentUserId = user.userId
        userStatesSubject.onNext(EmptyIdentityAlias(user.userId))
        setLookalikeData(user.userId, user.soltaVan, user.lookalikeData)
        setCurrentEffects(user.sessionId, null)

        sdkCoreClientAdapter.v(
            user.userId,
            currentEffects,
            emptyList(),
            emptyList()
        )
        SdkCoreClient.finishEventReplay(user.userId)
        getQueryStateJson(
            ExternalStateData(
                "{}",
                false
            )
        )

        android.util.Log.d("CoreEngine", "updateUser() completed successfully")
    }

    /**
     * The session id is passed as segmentsJson and the refreshed list is not used; only the
     * current user is refreshed.
     */
    @Synchronized
    override fun saveSession(session: Session) {
        if (currentUserId == session.userId) {
            refreshSegments(session.userId, session.sessionId)
            updateState()
        }
    }

    /**
     * restoreUser must run first because it sets currentUserId, and setCurrentEffects must precede
     * replayEvents because replay reads currentEffects. Stored query states are pushed through s
     * after the replay. Segment refresh and the export come last.
     */
    @Synchronized
    override fun saveConsent(engineData: EngineData) {
        android.util.Log.d("CoreEngine", "start() called with userId: ${engineData.userId}")
        android.util.Log.d("CoreEngine", "engineData.segments: ${engineData.segments}")
        android.util.Log.d("CoreEngine", "engineData.segments.size: ${engineData.segments.size}")
        android.util.Log.d("CoreEngine", "eventsCache.size: ${cachedEvents.size}")

        // Add the user to the client
        restoreUser(engineData.userId, internalState)
        setLookalikeData(engineData.userId, engineData.soltaVan, engineData.lookalikeData)

        android.util.Log.d("CoreEngine", "internalState has ${(internalState as MapQuery<*>?)?.values?.size} queries")
        setCurrentEffects(engineData.sessionId, null)

        replayEvents(engineData.userId)

        internalState?.let { current ->
            android.util.Log.d(
                "CoreEngine",
                "Pushing query states to SdkCoreClient: ${(current as MapQuery<*>).values.keys}"
            )
            val pushResult = sdkCoreClientAdapter.s(engineData.userId, (current as MapQuery<*>).values)
            android.util.Log.d("CoreEngine", "pushExternalState result: $pushResult")
        }

        val refreshedSegments = refreshSegments(engineData.userId, engineData.sessionId)
        engineData.segments.intersect(refreshedSegments.toSet())

        updateState()
    }

    /**
     * Each call builds a new single-thread executor and wraps it as a Scheduler instead of reusing
     * an earlier one.
     */
    override fun getStateStream(): Scheduler {
        return Schedulers.from(
            Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }
        )
    }
}
