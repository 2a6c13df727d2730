/*
 * Builds each stage of the engine controller's reactive sync pipeline, picking the stage by kind
 * so that each instance serves as one Rx callback. Kind 0 builds the top-level stream. It merges
 * alias publishing, an engine fetched after a one-second delay, and query-state tracking. Each
 * merged value then passes through state migration and an A/B metric, the controller's compose
 * step and a log line, and ends as a completable for the engine scheduler. The other kinds supply
 * the nested steps: fetching the engine, following configs, forwarding query states, reading
 * segments, and zipping session data around a script. Every instance shares the controller passed
 * in, so its providers, stores and subjects are the state read and written here.
 */
package app.engine

import app.convert.toStateMap
import app.convert.toStoredState
import app.database.singleFromDao
import app.enginelog.EngineTypeMessage
import app.engineactions.EngineAction
import app.enginestate.EngineUserState
import app.functional.Quadruple
import app.lookalike.LookalikeDataProvider
import app.log.logDebug
import app.log.logInfo
import app.mapping.AliasMapper
import app.playback3.StateMapper
import app.messages.StaticMessage
import app.metrics.Metric
import app.provider2.ConfigStateStore
import app.publish.AliasPublishFunction
import app.queries.UserQuery
import app.query.QueryAction
import app.query.QueryRxAdapter
import app.rxadapters.SingleRxAdapter
import app.rxerrors.ErrorConsumerAdapter
import app.rxlog.logOnEach
import app.segments.SegmentFunction
import app.session.IdentityPredicate
import app.session.SessionRxAdapter
import app.events5.UserIdAndSessionId
import app.state.ErrorLogAction
import app.tuples.Trio
import app.user.UserRepositoryImpl
import app.zipping.ScriptZipper
import com.welredor.android.core.ExportedUserState
import com.welredor.android.engine.model.LookalikeData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit

/**
 * kind selects the branch of invoke. Each branch casts input to the type it expects, so a
 * mismatched value throws ClassCastException. Any kind other than 0 to 9 falls to the last branch,
 * which expects a UserIdAndSessionId.
 */
class SyncStep(@JvmField val controller: EngineController, @JvmField val kind: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        val b = controller
        return when (kind) {
            0 -> {
                // The Long is only type-checked. The stream is built entirely from controller
                // state.
                input as Long
                val aliasPublisher = b.aliasPublisher
                val identities = aliasPublisher.identityStore.identities()
                val filtered = io.reactivex.internal.operators.flowable.j_2(identities).filter(IdentityPredicate(20))
                val logger = aliasPublisher.logger
                val withErrorLog = filtered.doOnError(ErrorConsumerAdapter(ErrorLogAction(logger, 0), 22))
                val logged = logOnEach(withErrorLog, logger, "Attempting to publish aliases")
                val aliases = io.reactivex.internal.operators.flowable.d_2(logged, SessionRxAdapter(AliasMapper(26), 24), 1)
                // Each mapped alias becomes a publish call. The resulting stream only signals
                // completion or error, so it adds no values to the merge below.
                val publishAliases = aliases.flatMapCompletable(SessionRxAdapter(AliasPublishFunction(aliasPublisher, 24), 25))
                val aliasUpdates = publishAliases.toObservable<Any>()
                val unit = TimeUnit.SECONDS
                // After one second, kind 1 supplies the engine, so this source emits exactly one
                // engine.
                val engineUpdates = Single.timer(1L, unit).flatMap(EngineRxAdapter(SyncStep(b, 1), 2)).toObservable()
                // The same one-second delay is paired with kind 2, whose branch returns a
                // completable. That result is turned into an Observable so all three sources can
                // be merged.
                val queryStateUpdates = io.reactivex.internal.operators.completable.e_2(
                    4,
                    Single.timer(1L, unit),
                    EngineRxAdapter(SyncStep(b, 2), 3)
                )
                // Kind 3 casts each merged value to Engine. After the controller's compose step,
                // kinds 4 and 5 cast each value to Quadruple, so that step must produce four-part
                // tuples.
                Observable.merge(aliasUpdates, engineUpdates, queryStateUpdates.toObservable<Any>())
                    .doOnNext(EngineRxAdapter(SyncStep(b, 3), 4))
                    .compose(EngineRxAdapter(b, 8))
                    .doOnNext(EngineRxAdapter(SyncStep(b, 4), 5))
                    .flatMapCompletable(EngineRxAdapter(SyncStep(b, 5), 6))
            }
            1 -> {
                input as Long
                // Single.just reads the provider once, when this branch runs after the timer
                // fires. Resubscribing does not call get() again.
                Single.just(b.engineProvider.get())
            }
            2 -> {
                input as Long
                val queryProvider = b.queryProvider
                val configs = queryProvider.configSource.observe().toObservable()
                val configFlow = (queryProvider.configState as ConfigStateStore).configFlow
                // combineLatest waits until both configs and configFlow have emitted, then fires
                // on every change of either. distinctUntilChanged drops repeated mapped values, so
                // switchMap restarts only on a real change and cancels the previous inner stream.
                // ignoreElements means only completion or error leaves the chain; the doOnNext
                // side effect is what matters.
                Observables.combineLatest(configs, configFlow)
                    .map(QueryRxAdapter(StateMapper(19), 5))
                    .distinctUntilChanged()
                    .map(QueryRxAdapter(StateMapper(20), 6))
                    .switchMap(QueryRxAdapter(QueryAction(queryProvider, 0), 7))
                    .doOnNext(QueryRxAdapter(QueryAction(queryProvider, 1), 8))
                    .ignoreElements()
            }
            3 -> {
                val engine = input as Engine?
                logInfo(b.sdkLogger, StaticMessage(28))
                val stateMigrator = b.stateMigrator
                val legacyStateSynchroniser = stateMigrator.legacyStateSynchroniser
                val stateSynchroniser = stateMigrator.stateSynchroniser
                // engine is force-unwrapped, so a null emission throws NullPointerException before
                // any migration runs.
                val engineType = EngineType.from(engine!!)
                val logger = stateMigrator.logger
                logDebug(logger, EngineTypeMessage(engineType, 21))
                // Moves a stored user state into the store that the selected engine reads from
                when (engineType.ordinal) {
                    // The current store wins if it already holds state. Otherwise legacy
                    // EngineUserState is converted to ExportedUserState and stored under the same
                    // first element, and only then is the legacy store cleared. Because the write
                    // comes before the clear, a failure between them leaves the state in both
                    // stores rather than in neither.
                    0 -> {
                        val existing = stateSynchroniser.get() as Pair<*, *>?
                        if (existing != null) {
                            logDebug(logger, StateMessage(existing, 0))
                        } else {
                            val legacy = legacyStateSynchroniser.get() as Pair<*, *>?
                            if (legacy != null) {
                                logDebug(logger, StateMessage(legacy, 1))
                                val legacyState = legacy.second as EngineUserState
                                val state = ExportedUserState(toStateMap(legacyState), null)
                                stateSynchroniser.store(Pair(legacy.first, state))
                                legacyStateSynchroniser.store(null)
                                logDebug(logger, StaticMessage(21))
                            } else {
                                logDebug(logger, StaticMessage(22))
                            }
                        }
                    }
                    // This mirrors ordinal 0 in reverse. Legacy state wins if present; otherwise
                    // current state is converted back with toStoredState, and the current store is
                    // cleared only after the write.
                    1 -> {
                        val legacy = legacyStateSynchroniser.get() as Pair<*, *>?
                        if (legacy != null) {
                            logDebug(logger, StateMessage(legacy, 2))
                        } else {
                            val existing = stateSynchroniser.get() as Pair<*, *>?
                            if (existing != null) {
                                logDebug(logger, StateMessage(existing, 3))
                                val converted = toStoredState(existing.second as ExportedUserState)
                                legacyStateSynchroniser.store(Pair(existing.first, converted))
                                stateSynchroniser.store(null)
                                logDebug(logger, StaticMessage(23))
                            } else {
                                logDebug(logger, StaticMessage(24))
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val resolvedEngineType = EngineType.from(engine)
                val deviceArch = b.deviceArchitecture.value
                val engineTypeName = resolvedEngineType.typeName
                AbTest(deviceArch, engineTypeName)
                // Counts one sdk_ab_test event per engine emission, tagged with the engine type
                // name and the device architecture value.
                b.metricTracker.track(
                    Metric(
                        "sdk_ab_test",
                        1.0,
                        mapOf(
                            "test_name" to "rust_engine_ab_test",
                            "engine_type" to engineTypeName,
                            "architecture" to deviceArch
                        )
                    )
                )
                Unit
            }
            4 -> {
                // Only logs. Since this runs inside doOnNext, the Quadruple passes on unchanged.
                input as Quadruple?
                logInfo(b.sdkLogger, StaticMessage(27))
                Unit
            }
            5 -> {
                // The Quadruple is unpacked in the order engine, query states, lookalike data,
                // identity pair.
                val update = input as Quadruple
                val engine = update.first as Engine?
                val queryStates = update.second as Map<*, *>?
                val lookalike = update.third as LookalikeData?
                val identities = update.fourth as Pair<*, *>?
                val source = io.reactivex.internal.operators.completable.c_2(
                    com.google.firebase.messaging.x_2(b, engine, queryStates, lookalike, identities, 1),
                    0
                )
                val finished = EngineAction(1, engine, b)
                val emptyConsumer = io.reactivex.internal.functions.g.d
                val emptyAction = io.reactivex.internal.functions.g.c
                val peek = io.reactivex.internal.operators.completable.k_2(source, emptyConsumer, emptyAction, emptyAction, finished)
                // The completable returned to flatMapCompletable is built from peek and the
                // controller's engineScheduler.
                val scheduler = b.engineScheduler
                io.reactivex.internal.functions.g.b(scheduler, "scheduler is null")
                io.reactivex.internal.operators.completable.e_2(0, peek, scheduler)
            }
            6 -> {
                val update = input as Pair<*, *>
                // Each query-state pair is pushed into queryStatesSubject as it arrives.
                b.queryStatesSubject.onNext(update)
                Unit
            }
            7 -> {
                val engine = input as Engine
                // firstOrError takes only the current session. If the provider completes without
                // emitting, the Single fails with NoSuchElementException.
                val session = b.sessionProvider.userIdAndSessionId.firstOrError()
                val processed = session.flatMap(EngineRxAdapter(EngineFunction(b, engine, 3), 23))
                val scheduler = io.reactivex.schedulers.e_2.c
                io.reactivex.internal.functions.g.b(scheduler, "scheduler is null")
                val scheduled = io.reactivex.internal.operators.single.j_2(processed, scheduler, 0)
                // ResultCombiner kind 1 expects a Triad and packs it with this engine into a
                // Quadruple.
                scheduled.map(EngineRxAdapter(ResultCombiner(engine, 1), 24))
            }
            8 -> {
                val update = input as Trio
                val userState = update.first as EngineUserState?
                val segments = update.second as List<*>?
                val queries = update.third as List<*>?
                val lastSegments = b.segmentStore.lastSegments.hide()
                // Takes the latest cached segments once and passes them to SegmentFunction along
                // with the user state, segments and queries from the Trio.
                lastSegments.firstOrError()
                    .map(SingleRxAdapter(SegmentFunction(25, userState, segments, queries), 29))
            }
            9 -> {
                val script = input as String
                val session = b.sessionProvider.userIdAndSessionId.firstOrError()
                    .flatMap(EngineRxAdapter(SyncStep(b, 10), 21))
                val queryStates = b.queryProvider.states.hide().firstOrError()
                val lookalike = (b.lookalikeProvider as LookalikeDataProvider).lookalikeData.firstOrError()
                val connectivity = b.networkConnectivityProvider.connectivity
                    .map(EngineRxAdapter(StateMapper(11), 22))
                    .firstOrError()
                // Every source is taken with firstOrError, so the zip waits for all four and fails
                // if any completes empty. ScriptZipper receives the script to build the combined
                // value.
                Singles.zip(session, queryStates, lookalike, connectivity, ScriptZipper(script))
            }
            else -> {
                val userIdAndSessionId = input as UserIdAndSessionId
                val userRepository = b.userRepository
                val userId = userIdAndSessionId.userId
                // Loads the stored user record for the session's user id through the DAO, maps it
                // with StateMapper(5), then attaches the session through SessionFunction.
                singleFromDao((userRepository as UserRepositoryImpl).dao, UserQuery(userId, 10))
                    .map(SingleRxAdapter(StateMapper(5), 25))
                    .map(SingleRxAdapter(SessionFunction(userIdAndSessionId, 0), 26))
            }
        }
    }
}
