/*
 * Runs one of four engine start-up callbacks, chosen by kind, against an EngineController and a
 * possibly absent UserStateRepository. The default kind builds the start-up pipeline. It reads the
 * script, the processed user state, third-party data, lookalike data, connectivity and
 * configuration, zips them with InitCombiner, and runs the result on the engine's scheduler. It
 * then hands that result to a new InitAction of kind 0. Kind 0 writes the combined state, marks
 * the tracker initialised and records a metric. Kind 1 stores an exported state in the repository
 * that fits the engine type, and kind 2 handles a user seen with or without a connection.
 */
package app.engine

import app.explore.search.DeferredAction
import callables.EngineCallable
import com.welredor.android.core.ExportedUserState
import com.welredor.android.engine.model.LookalikeData
import combiners.InitCombiner
import common.NoWhenBranchException
import app.provider2.ConfigProvider
import conversion.StateConversions
import app.engine2.Session
import app.engine2.User
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1
import lambdas.UserLambda
import lookalike.LookalikeProvider
import app.playback3.StateMapper
import messages.LogMessage
import app.article.ui2.MetricSample
import app.query.QueryStates
import rxadapters.Function6Adapter
import rxfunctions.ArticleTeaserToolbarReadTeaser
import rxlogging.RxLogging
import segments.SegmentDefaults
import session.DownloadViewModel
import tuples.Tuple10
import tuples.Tuple5
import util.AppUtils

/**
 * invoke casts its argument to the shape its kind expects, so passing the wrong value to a kind
 * fails with ClassCastException rather than being ignored.
 */
class InitAction : Function1<Any, Any> {
    // Selects which of the merged callbacks this instance runs
    @JvmField
    val kind: Int
    /**
     * Supplies the tracker, logger, repositories and providers that every kind reads from.
     */
    @JvmField
    val context: EngineController
    /**
     * Kind 0 hands this to StateWriter, which asserts it non-null. Kind 1, the offline path of
     * kind 2 and the default kind assert it with !!.
     */
    @JvmField
    val engine: UserStateRepository?

    constructor(
        context: EngineController,
        engine: UserStateRepository?,
        kind: Int,
    ) {
        this.kind = kind
        this.context = context
        this.engine = engine
    }

    /**
     * Returns Unit for kinds 0 to 2 and a Single for every other kind, so callers must know which
     * kind they hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any {
        // Reassigned so that each branch leaves its result here for the single return at the end.
        var value = value
        when (this.kind) {
            0 ->
                {
                    // Slot order matters. The slots are the user key, the user and session ids,
                    // the query states, the event list, a list, the properties, the lookalike
                    // data, a pair whose second item is the segment set, the connectivity flag and
                    // an Int.
                    val triple = value as Tuple10<*, *, *, *, *, *, *, *, *, *>
                    val gkImpl: String? = triple.component1() as String?
                    val user: DownloadViewModel = triple.component2() as DownloadViewModel
                    val queryStates: QueryStates? = triple.component3() as QueryStates?
                    val rightOf: List<*>? = triple.component4() as List<*>?
                    val set: List<*>? = triple.component5() as List<*>?
                    val map: Map<String, Any>? = triple.component6() as Map<String, Any>?
                    val rightOf1: LookalikeData? = triple.component7() as LookalikeData?
                    val pair: Pair<*, *>? = triple.component8() as Pair<*, *>?
                    val connectivityState: Boolean? = triple.component9() as Boolean?
                    val maxRetryInterval: Int? = triple.component10() as Int?
                    val apiTracker = this.context.tracker
                    // The whole rewrite done by StateWriter runs through tracker.measure with
                    // StateMapper(7), so it is handled as one measured step.
                    apiTracker.measure(
                        StateWriter(this.engine, gkImpl, rightOf, queryStates, user, map, pair, rightOf1, this.context),
                        StateMapper(7)
                    )
                    // Marked initialised only after the state write has returned.
                    apiTracker.markInitialised()
                    // The ninth slot must be non-null. For example, true gives the label
                    // connectivity=online and false gives connectivity=offline.
                    val label = mapOf("connectivity" to if (connectivityState!!) "online" else "offline")
                    apiTracker.recordMetric(MetricSample("sdk_initialisation_total", 1.0, label))
                    // The controller is told about the engine only after the state, the flag and
                    // the metric are all recorded.
                    this.context.onEngineUpdated(this.engine!!)
                    value = Unit
                }
            1 ->
                {
                    // A pair of the user key and the exported state to keep for it.
                    val pair = value as Pair<*, *>
                    val gkImpl: String = pair.component1() as String
                    val exportedUserState: ExportedUserState = pair.component2() as ExportedUserState
                    val engineRepositoryManager = this.context.engineRepositoryManager
                    val engine: UserStateRepository = this.engine!!
                    // Store the state in the repository matching the engine type
                    when (EngineTypes.typeOf(engine).ordinal) {
                        0 -> engineRepositoryManager.exportedUserStateRepository.store(Pair(gkImpl, exportedUserState))
                        1 ->
                            {
                                // The internal query-state repository is given the converted form,
                                // never the exported one.
                                val internalState = StateConversions.toInternalState(exportedUserState)
                                engineRepositoryManager.internalQueryStatesRepository.store(Pair(gkImpl, internalState))
                            }
                        else -> throw NoWhenBranchException(0)
                    }
                    // Runs after the store, so listeners see the engine only once its state is
                    // saved.
                    this.context.onEngineUpdated(engine)
                    value = Unit
                }
            2 ->
                {
                    // The slots are the user and session ids, a connected flag, the properties,
                    // the lookalike data and a second flag that is used only for the metric label.
                    val triple = value as Tuple5<*, *, *, *, *>
                    val user: DownloadViewModel = triple.component1() as DownloadViewModel
                    val connected: Boolean = triple.component2() as Boolean
                    val variant: Map<String, Any>? = triple.component3() as Map<String, Any>?
                    val rightOf: LookalikeData? = triple.component4() as LookalikeData?
                    val sdkStartTime: Boolean? = triple.component5() as Boolean?
                    if (connected)
                    {
                        // Connected path: it logs, resets the user's segments to the defaults,
                        // applies a fresh User through DeferredAction under measure, then marks
                        // the tracker initialised and records the metric.
                        val logger = this.context.logger
                        val apiTracker = this.context.tracker
                        AppUtils.logWelredorInternal(logger, LogMessage(25))
                        // Segment processing is reset with SegmentDefaults for this user id before
                        // the new state is applied.
                        this.context.segmentEventProcessor.process(user.userId, SegmentDefaults.INSTANCE)
                        // The properties and lookalike data must be non-null here. The segment set
                        // always starts empty.
                        val userState = User(
                            user.userId, user.sessionId, variant!!, emptySet<Any>(),
                            rightOf!!)
                        apiTracker.measure(DeferredAction(23, this.engine, userState), StateMapper(6))
                        apiTracker.markInitialised()
                        // The label comes from the fifth slot, not from the connected flag, so the
                        // two can differ.
                        val properties = mapOf("connectivity" to if (sdkStartTime!!) "online" else "offline")
                        apiTracker.recordMetric(MetricSample("sdk_initialisation_total", 1.0, properties))
                    }
                    else
                    {
                        // Offline path: it only moves the engine to the new session. It does not
                        // mark the tracker initialised or record any metric.
                        AppUtils.logWelredorInternal(this.context.logger, LogMessage(26))
                        val engine: UserStateRepository = this.engine!!
                        engine.updateState(Session(user.userId, user.sessionId))
                    }
                    value = Unit
                }
            else ->
                {
                    // The default kind expects the user and session ids alone.
                    val user: DownloadViewModel = value as DownloadViewModel
                    // Only the first script emitted is used. A stream that completes empty makes
                    // this Single fail.
                    val scriptSource = this.context.scriptProvider.script.firstOrError()
                    val connectivityProvider = this.context.logger
                    // Adds logging around the fetch, and logs any error through the same logger.
                    val script = RxLogging.logErrorMessage(
                        RxLogging.logOperation(scriptSource, connectivityProvider, "fetching script"),
                        connectivityProvider,
                        StateMapper(4)
                    )
                    val variants: String = user.userId
                    val engine: UserStateRepository = this.engine!!
                    // The user's state starts from EngineCallable for this user id and is then
                    // flat-mapped through UserLambda.
                    val stateSource = io.reactivex.internal.operators.single.c_2(
                        EngineCallable(5, this.context, variants, engine), 1)
                        .flatMap(ArticleTeaserToolbarReadTeaser(UserLambda(29, this.context, variants), 28))
                    // The state then passes through an adapter of kind 7 wrapping SwitchLambda,
                    // and is flat-mapped through SyncStep step 8.
                    val processedState = io.reactivex.internal.operators.single.d_2(
                        stateSource, ActionAdapter(SwitchLambda(0, this.context, user), 7), 1)
                        .flatMap(ActionAdapter(SyncStep(this.context, 8), 16) as Function<Any, SingleSource<Any>>)
                    // Like the script, each side source is cut to its first item, so an empty
                    // stream fails the whole start-up.
                    val soltaVan = this.context.soltaVanProcessor.soltaVan.hide().firstOrError()
                    val lookalikeData = (this.context.lookalikeDataProvider as LookalikeProvider).lookalikeData.firstOrError()
                    // The connectivity and configuration values are mapped through StateMapper
                    // adapters that must give a Boolean and an Int.
                    val connectivity = this.context.networkConnectivityProvider.connectivity.firstOrError()
                        .map(ActionAdapter(StateMapper(12), 25))
                    val configuration = (this.context.configProvider as ConfigProvider).configuration.firstOrError()
                        .map(ActionAdapter(StateMapper(14), 26))
                    // These calls fail early with the given message if a source is null.
                    io.reactivex.internal.functions.g.b(soltaVan, "source3 is null")
                    io.reactivex.internal.functions.g.b(lookalikeData, "source4 is null")
                    // The combined Single succeeds only if all six sources succeed, and
                    // InitCombiner builds the result from them together with the user.
                    val zipped = Single.k(
                        Function6Adapter(InitCombiner(user)),
                        script,
                        processedState,
                        soltaVan,
                        lookalikeData,
                        connectivity,
                        configuration
                    )
                    // The zipped work is moved onto the scheduler that the engine itself supplies.
                    val scheduler = engine.engineScheduler()
                    io.reactivex.internal.functions.g.b(scheduler, "scheduler is null")
                    // The combined value goes to a fresh InitAction of kind 0, which is why kind 0
                    // unpacks a Tuple10.
                    value = io.reactivex.internal.operators.single.d_2(
                        io.reactivex.internal.operators.single.j_2(zipped, scheduler, 0),
                        ArticleTeaserToolbarReadTeaser(InitAction(this.context, engine, 0), 27),
                        1
                    )
                }
        }
        return value
    }
}
