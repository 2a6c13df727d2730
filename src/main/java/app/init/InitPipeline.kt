/*
 * Runs one session initialisation step chosen by actionId, casting the untyped argument to the
 * shape that branch expects. The last branch builds the startup flow. It zips the first script,
 * the loaded and stored user state, segment updates, lookalike data, connectivity and
 * configuration into one Single, moves to the engine scheduler, then passes the zipped result to a
 * new InitPipeline with actionId 0. Branch 0 rebuilds the engine and records metrics, branch 1
 * stores an exported user state, and branch 2 restores a cached session or just updates it. Only
 * the last branch returns something other than Unit: a Single that does nothing until subscribed.
 */
package app.init

import ai.belmetor.apm.ZipLambdas
import app.config2.ConfigProvider2
import app.engine.CachedSessionData
import app.engine.SessionInfo
import events4.EventEntity
import app.events5.UserIdAndSessionId
import app.lookalike.LookalikeRepositoryImpl
import app.metrics.CallableTask
import app.metrics.Metric
import com.welredor.android.core.ExportedUserState
import com.welredor.android.engine.model.LookalikeData
import identity.InitialIdentity
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.Singles
import kotlin.jvm.functions.Function1
import logging.info
import option.Tuple10
import option.Tuple5
import pipeline.PipelineLambdas
import project.serialization.QueryStatesBase
import rxlogging.logErrors
import rxlogging.logSuccess
import shared.SharedLambdas
import statemapping.toUserStateMap
import tasks.EngineLambdas

/**
 * Steps of the SDK/user session initialisation, selected by [actionId].
 */
internal class InitPipeline(
    private val tracker: QueryStateRepository,
    private val engine: UserStateRepository,
    private val actionId: Int,
) : Function1<Any?, Any> {
    override operator fun invoke(p1: Any?): Any {
        val offline = "offline"
        return when (actionId) {
            0 -> {
                // Destructuring is by position, so whatever builds this tuple must keep this
                // element order; the fifth and tenth elements are unused.
                val (userId, session, segmentData, welredorEventHistories, _, thirdPartySegments,
                    lookalikeData, cachedEventHistoryAndSegments, internetConnectivity, _) =
                    p1 as Tuple10<String?, UserIdAndSessionId, QueryStatesBase, List<EventEntity>, Any?,
                        Map<String, Set<String>>?, LookalikeData?, Pair<Any?, Set<String>>, Boolean?, Int?>
                // The engine rewrite is wrapped in SdkInitTask and passed to trackTime before any
                // of the metrics below are recorded.
                tracker.metricTracker.trackTime(
                    SdkInitTask(
                        engine,
                        userId,
                        welredorEventHistories,
                        segmentData,
                        session,
                        thirdPartySegments,
                        cachedEventHistoryAndSegments,
                        lookalikeData,
                        tracker,
                    ),
                    SharedLambdas(23),
                )
                val metricTracker = tracker.metricTracker
                metricTracker.trackInitialisation()
                // The tag comes from the connectivity flag, which must be non-null here: true
                // gives connectivity=online and false gives connectivity=offline.
                metricTracker.trackMetric(
                    Metric(
                        "sdk_initialisation_total",
                        1.0,
                        mapOf("connectivity" to if (internetConnectivity!!) "online" else offline),
                    ),
                )
                tracker.onEngineUpdated(engine)
                Unit
            }
            1 -> {
                val (userId, exportedUserState) = p1 as Pair<String, ExportedUserState>
                val stateResolver = tracker.stateResolver
                // This writes to the repository that StateResolver.resolveUserState reads for the
                // same engine type. Core stores the exported state unchanged and converts it on
                // reading. DataWiz converts it to a user state map before storing, so its reads
                // need no conversion.
                when (EngineType.detectEngineType(engine)) {
                    EngineType.Core ->
                        stateResolver.exportedUserStateRepository.store(userId to exportedUserState)
                    EngineType.DataWiz ->
                        stateResolver.internalQueryStatesRepository.store(userId to exportedUserState.toUserStateMap())
                }
                tracker.onEngineUpdated(engine)
                Unit
            }
            2 -> {
                val (userIdAndSessionId, hasCachedState, segments, lookalikeData, internetConnectivity) =
                    p1 as Tuple5<UserIdAndSessionId, Boolean, Map<String, Set<String>>?, LookalikeData?, Boolean?>
                // With cached state, segments and lookalikeData must be non-null. The session is
                // rebuilt from them with an empty set as the fourth argument, and the metric is
                // recorded as in branch 0. Without cached state, only the session ids go to the
                // engine and no metric is recorded.
                if (hasCachedState) {
                    val logger = tracker.logger
                    val metricTracker = tracker.metricTracker
                    logger.info(LogMessages(2))
                    tracker.identityTracker.setUserId(userIdAndSessionId.userId, InitialIdentity)
                    val sessionData = CachedSessionData(
                        userIdAndSessionId.userId,
                        userIdAndSessionId.sessionId,
                        segments!!,
                        emptySet<String>(),
                        lookalikeData!!,
                    )
                    metricTracker.trackTime(EngineLambdas(6, engine, sessionData), SharedLambdas(22))
                    metricTracker.trackInitialisation()
                    metricTracker.trackMetric(
                        Metric(
                            "sdk_initialisation_total",
                            1.0,
                            mapOf("connectivity" to if (internetConnectivity!!) "online" else offline),
                        ),
                    )
                } else {
                    tracker.logger.info(LogMessages(3))
                    engine.updateSession(SessionInfo(userIdAndSessionId.userId, userIdAndSessionId.sessionId))
                }
                Unit
            }
            else -> {
                val userIdAndSessionId = p1 as UserIdAndSessionId
                val logger = tracker.logger
                // firstOrError takes the current or next value of the BehaviorSubject, so this
                // waits until a script has been pushed.
                val script = tracker.scriptProvider.scriptSubject.firstOrError()
                    .logErrors(logger, "fetching script")
                    .logSuccess(logger, SharedLambdas(20))
                val userId = userIdAndSessionId.userId
                val loadState = PipelineLambdas(15, tracker, userId)
                // User state is read at subscription and passed through loadState. storeState then
                // runs as a side effect before prepareState produces the value fed into the zip.
                val userState = Single.fromCallable(CallableTask(3, tracker, userId, engine))
                    .flatMap { state -> loadState(state) as SingleSource<Any> }
                val storeState = PipelineLambdas(16, tracker, userIdAndSessionId)
                val prepareState = InitLambdas(tracker, 8)
                val engineState = userState
                    .doOnSuccess { state -> storeState(state) }
                    .flatMap { state -> prepareState(state) as SingleSource<Any> }
                // Every input takes only its first item, so the zip emits at most once and fails
                // if any source errors or completes empty.
                val segmentUpdates = tracker.segmentSource.updates.hide().firstOrError()
                val lookalikes = (tracker.lookalikeRepository as LookalikeRepositoryImpl).lookalikeData.firstOrError()
                val toConnectivity = SharedLambdas(28)
                val connectivity = tracker.connectivityProvider.connectivity.firstOrError()
                    .map { value -> toConnectivity(value) }
                val fromConfiguration = ConfigLambdas(0)
                val configuration = (tracker.configProvider as ConfigProvider2).configuration.firstOrError()
                    .map { value -> fromConfiguration(value) }
                Singles.zip(
                    script,
                    engineState,
                    segmentUpdates,
                    lookalikes,
                    connectivity,
                    configuration,
                    ZipLambdas(userIdAndSessionId, 22),
                )
                    .observeOn(engine.engineScheduler())
                    .doOnSuccess(InitPipeline(tracker, engine, 0)::invoke)
            }
        }
    }
}
