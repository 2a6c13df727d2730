/*
 * Drives a QueryManager for one user at a time, keeping the current user state and environment in
 * fields and publishing results through Rx subjects. deleteUser must run first to build the
 * manager, and saveCache must have set queryState before initialise, events or environment updates
 * can execute. Each execution passes through handleQueryResult, which replaces queryState and
 * pushes an exported copy to userStateSubject. engineStateSubject holds the active user id that
 * gates stateObservable. Public mutators are synchronized on the instance, and the private helpers
 * are only called from them.
 */
package welredor.engine

import app.engine.UserStateRepository
import app.engine2.EngineData
import app.engine2.EngineState
import app.engine2.ExternalStateData
import app.engine2.Session
import app.engine2.UpdateData
import app.engine2.User
import app.flow.emit.FlowMarker
import app.query.ExecutionResult
import app.query.InternalState
import app.query.QueryManager
import app.query.QueryScript
import app.query.QueryState
import app.query.QueryStates
import app.query.UserState
import app.query.ValueProvider
import app.query.createQueryManager
import app.query.MapValue
import com.google.android.gms.internal.measurement.i5_2
import com.welredor.android.core.ExportedUserState
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.squareup.moshi.Moshi
import errors.ErrorReporter
import exported.toExportedQueryStateMap
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import kotlin.reflect.typeOf
import logs.logPermutiveInternal
import logs.logPermutiveNoTag
import maybe.EmptyValue
import maybe.Maybe
import maybe.MaybeSome
import memory.EngineOutOfMemoryError

class WelredorEngine(
    moshi: Moshi,
    private val engineScheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val logger: FlowMarker,
) : UserStateRepository {

    /**
     * This is null until deleteUser builds it, and null again after close. Every path that
     * executes queries throws IllegalStateException while it is null.
     */
    private var queryManager: QueryManager? = null
    private var externalStateMap: Map<String, Any>? = null
    private var lookalikeData: LookalikeData? = null
    /**
     * After initialise this holds only segments that are also query keys. updateData later stores
     * its segments as given.
     */
    private var segments: Set<String>? = null

    /**
     * Set only through setInternalState; saveCache requires it to rebuild queryState.
     */
    private var internalState: InternalState? = null
    /**
     * The current user state fed into every query execution. handleQueryResult replaces it after
     * each execution, and saveCache rebuilds it.
     */
    private var queryState: UserState? = null
    /**
     * Holds the active user id as MaybeSome, or EmptyValue while no user is initialised or one is
     * being re-initialised.
     */
    private val engineStateSubject: BehaviorSubject<Maybe>
    private val userStateSubject: BehaviorSubject<ExportedUserState>
    private val eventBuffer: (String) -> Unit = { }
    private val stateBuffer: (String) -> Unit = { }
    private val stateObservable: Observable<Pair<String, ExportedUserState>>
    private val schedulerHolder: () -> Scheduler = { Schedulers.trampoline() }

    private var cachedEvents = listOf<Event>()
    private var externalStateValues: Map<String, MapValue> = mapOf()

    init {
        moshi.adapter<List<Event>>(qy0.e_2.K(List::class.java, Event::class.java))
        moshi.adapter<Map<String, Any>>(qy0.e_2.K(Map::class.java, String::class.java, Any::class.java))
        moshi.adapter(Any::class.java)
        moshi.adapter(Environment::class.java)

        engineStateSubject = BehaviorSubject.createDefault<Maybe>(EmptyValue)
        userStateSubject = BehaviorSubject.createDefault(ExportedUserState(emptyMap(), null))
        // Emits nothing while the id is EmptyValue. Once an id arrives, the replayed current user
        // state is emitted at once, paired with that id, followed by later states until the id
        // changes.
        stateObservable = engineStateSubject.switchMap { userIdOption ->
            when (userIdOption) {
                is EmptyValue -> Observable.empty<Pair<String, ExportedUserState>>()
                is MaybeSome -> userStateSubject.map { (userIdOption.value as String) to it }
            }
        }
    }

    override fun observeStates(): Observable<Pair<String, ExportedUserState>> = stateObservable

    override fun loadUserState(): Scheduler = engineScheduler

    override fun observeChanges(): Observable<ExportedUserState> = stateObservable.map { it.second }

    /**
     * Resets and re-initialises for a user. It clears cached events so init replays none, installs
     * empty QueryStates as the internal state, and runs an unevaluated "{}" external-state update
     * before initialising. initialise throws if queryState was never set by saveCache.
     */
    @Synchronized
    override fun saveSegments(user: User) {
        logPermutiveInternal(logger) {
            "Saving segments."
        }

        val processor = queryManager ?: throw IllegalStateException(
            "Engine not initialized"
        )
        deleteQueries(emptyList())

        val empty = emptyMap<String, QueryState>()
        val blankState = QueryStates(empty)
        setInternalState(blankState)
        getUserId(
            ExternalStateData(
                externalState = "{}",
                evaluate = false,
            )
        )
        initialise(
            t = processor,
            userId = user.userId,
            sessionId = user.sessionId,
            thirdParty = user.thirdParty,
            segments = user.segments,
            lookalikeData = user.lookalike,
        )
        logPermutiveInternal(logger) {
            "Segments saved"
        }
    }

    /**
     * Only drops the manager, and the subjects keep their last values. Any call that needs the
     * manager throws until deleteUser runs again.
     */
    @Synchronized
    override fun close() {
        queryManager = null
    }

    /**
     * Rebuilds queryState from the stored internal state, the engine data's external state and the
     * current time, then initialises the user. It throws if the manager or the internal state is
     * missing.
     */
    @Synchronized
    override fun saveCache(engineData: EngineData) {
        logPermutiveInternal(logger) {
            "Saving external state."
        }

        val json = tj1.d_2.d
        val externalStateMap = json.b(
            engineData.externalState,
            ur.e_2.I(json.b, typeOf<Map<String, MapValue>>()) as oj1.a_2<Map<String, MapValue>>,
        )

        val processor = queryManager ?: throw IllegalStateException(
            "Engine not initialized"
        )

        val internal = internalState ?: throw IllegalStateException("Internal state is null")

        queryState = i5_2.d(
            internal,
            externalStateMap,
            ValueProvider { System.currentTimeMillis() },
        )

        initialise(processor, engineData.userId, engineData.sessionId, engineData.thirdParty, engineData.segments, engineData.lookalike)
        logPermutiveInternal(logger) {
            "External state saved"
        }
    }

    @Synchronized
    override fun setInternalState(internal: InternalState) {
        this.internalState = internal
    }

    /**
     * Initialise userState and externalState with the given values
     */
    private fun initialise(
        t: QueryManager,
        userId: String,
        sessionId: String,
        thirdParty: Map<String, Any>,
        segments: Set<String>,
        lookalikeData: LookalikeData?,
    ) {
        // Clears the user id first so stateObservable stays silent while init and
        // updateEnvironment publish intermediate states.
        engineStateSubject.onNext(EmptyValue)
        userStateSubject.onNext(ExportedUserState(emptyMap(), null))

        // Runs on the passed manager t with the events stored by deleteQueries. The lambda's
        // manager argument is ignored.
        runOnQueryManager("init") { _, userState ->
            t.init(userState, sessionId, cachedEvents)
        }

        externalStateMap = thirdParty
        this.lookalikeData = lookalikeData

        // This reads the field, not t. For example, segments {a, b} with query keys {b, c} keep
        // only {b}, and a null manager leaves an empty set.
        val availableSegments = queryManager?.queries?.keys.orEmpty()
        val scopedSegments = segments.intersect(availableSegments)
        this.segments = scopedSegments

        runOnQueryManager("updateEnvironment (init)") { manager, userState ->
            manager.updateEnvironment(userState, scopedSegments, thirdParty, lookalikeData, externalStateValues)
        }

        engineStateSubject.onNext(MaybeSome(userId))
    }

    @Synchronized
    override fun updateState(session: Session) {
        // A missing value and EmptyValue both count as no user. The call is ignored unless the
        // session belongs to the initialised user; updateData applies the same guard.
        val currentUserId = when (val userIdOption = engineStateSubject.value) {
            null -> null
            is EmptyValue -> null
            is MaybeSome -> userIdOption.value as String?
        }
        if (currentUserId != session.userId) return
        logPermutiveInternal(logger) {
            "Updating external state."
        }
        runOnQueryManager("updateSession") { manager, userState ->
            manager.updateSession(userState, session)
        }
    }

    @Synchronized
    override fun updateData(updateData: UpdateData) {
        val currentUserId = when (val userIdOption = engineStateSubject.value) {
            null -> null
            is EmptyValue -> null
            is MaybeSome -> userIdOption.value as String?
        }
        if (currentUserId != updateData.userId) return
        // Skips execution when third-party data, lookalike data and segments all equal the stored
        // values under ==.
        if (updateData.thirdParty == externalStateMap &&
            updateData.lookalike == lookalikeData &&
            updateData.segments == segments
        ) {
            return
        }
        externalStateMap = updateData.thirdParty
        lookalikeData = updateData.lookalike
        segments = updateData.segments
        logPermutiveInternal(logger) {
            "Updating data: $updateData"
        }
        runOnQueryManager("updateData") { manager, userState ->
            manager.updateEnvironment(
                userState,
                updateData.segments,
                updateData.thirdParty,
                updateData.lookalike,
                externalStateValues,
            )
        }
    }

    /**
     * Parses the script as a QueryScript and replaces any existing manager. queryState and the
     * subjects are left unchanged.
     */
    @Synchronized
    override fun deleteUser(script: String) {
        val json = tj1.d_2.d
        val decodedScript = json.b(
            script,
            ur.e_2.I(json.b, typeOf<QueryScript>()) as oj1.a_2<QueryScript>,
        )
        queryManager = createQueryManager(
            decodedScript,
            schedulerHolder,
            eventBuffer,
            stateBuffer,
        )
    }

    /**
     * Only stores the events; they take effect at the next initialise.
     */
    @Synchronized
    override fun deleteQueries(cachedEvents: List<Event>) {
        this.cachedEvents = cachedEvents
    }

    /**
     * Sends the external state to updateExternalState on the current queryState, then stores the
     * returned string in externalStateValues and returns it. It throws if the manager is null. If
     * queryState or the returned string is null, it reports an error and returns "{}".
     */
    @Synchronized
    override fun getUserId(externalStateData: ExternalStateData): String {
        logPermutiveInternal(logger) {
            "getting external state."
        }
        val processor = queryManager ?: throw IllegalStateException(
            "Engine not initialised."
        )
        queryState?.let { state ->
            val (executionResult, advertisingId) = processor.updateExternalState(
                state,
                externalStateData.externalState,
            )
            handleQueryResult("updateExternalState", executionResult)

            // Evaluation runs before externalStateValues is reassigned, so it sees the values from
            // the previous call.
            if (externalStateData.evaluate) {
                runOnQueryManager("updateEnvironment (externalState)") { manager, userState ->
                    manager.updateEnvironment(userState, segments, externalStateMap, lookalikeData, externalStateValues)
                }
            }

            val json = tj1.d_2.d
            externalStateValues = json.b(
                advertisingId,
                ur.e_2.I(json.b, typeOf<Map<String, MapValue>>()) as oj1.a_2<Map<String, MapValue>>,
            )
            if (advertisingId != null) return advertisingId
        }

        errorReporter.report(
            "QueryManager is null when attempting to updateExternalState",
            IllegalStateException("QueryManager is not initialised"),
        )

        return "{}"
    }

    /**
     * Runs the batch through processEvents, and throws if the manager or queryState is missing.
     */
    @Synchronized
    override fun saveAll(events: ArrayList<Event>) {
        logPermutiveInternal(logger) {
            "Saving ${events.size} events."
        }
        runOnQueryManager("processEvents") { manager, userState ->
            manager.processEvents(userState, events)
        }
    }

    /**
     * Throws before running body when the manager or queryState is null. Otherwise every result
     * goes through handleQueryResult, so queryState and userStateSubject advance after each
     * execution.
     */
    private fun runOnQueryManager(
        label: String,
        body: (QueryManager, UserState) -> ExecutionResult,
    ) {
        val manager = queryManager ?: throw IllegalStateException(
            "Query manager is null"
        )
        val curState = queryState ?: throw IllegalStateException("User state is null")

        val executionResult = body(manager, curState)
        logPermutiveInternal(logger) {
            "Executing $label."
        }
        logPermutiveInternal(logger) {
            "$label - result=$executionResult"
        }
        handleQueryResult(label, executionResult)
    }

    /**
     * Returns the manager's delta between engineState.queryState and lastSentState. An
     * OutOfMemoryError is rethrown as EngineOutOfMemoryError, while the missing-manager
     * IllegalStateException propagates unchanged.
     */
    @Synchronized
    override fun getQueryId(engineState: EngineState): String {
        logPermutiveInternal(logger) {
            "Getting queryId for ${engineState.queryState}"
        }

        return try {
            queryManager?.calculateDelta(engineState.queryState, engineState.lastSentState)
                ?: throw IllegalStateException(
                    "Engine not initialised."
                )
        } catch (oom: OutOfMemoryError) {
            throw EngineOutOfMemoryError(oom)
        }
    }

    /**
     * queryState is replaced before errors are examined, so a result carrying errors still becomes
     * the current state.
     */
    private fun handleQueryResult(label: String, executionResult: ExecutionResult) {
        this.queryState = executionResult.userState

        executionResult.errors.forEach { upstreamErrorMessage ->
            logPermutiveNoTag(logger) {
                "$label: error: $upstreamErrorMessage"
            }
        }
        // Each error is logged separately, then all are reported once joined by newlines, so [a,
        // b] becomes "a\nb". An empty list reports nothing.
        if (executionResult.errors.isNotEmpty()) {
            errorReporter.report(
                executionResult.errors.joinToString("\n"),
                null,
            )
        }

        val userState = executionResult.userState
        // Rebuild each query state with the per-query sets held on the user state.
        val queryStateBySegmentMap: Map<String, QueryState> = userState.queryStates.mapValues { (key, value) ->
            val setsForQuery = userState.setsByQuery[key]?.mapValues { it.value } ?: emptyMap()
            QueryState(value.id, value.value, value.state, setsForQuery)
        }
        val nextUserState = ExportedUserState(QueryStates(queryStateBySegmentMap).toExportedQueryStateMap(), null)
        userStateSubject.onNext(nextUserState)
    }
}
