/*
 * Holds numbered steps over one QueryStateRepository, with arity choosing the step. Steps chain to
 * one another by wrapping new ReactiveStepFunction instances of the same receiver in adapters.
 * Step 0 builds the main chain. It merges an alias-publishing branch, an engine branch from step 1
 * and a third-party branch from step 2. Each item then runs step 3, passes through
 * DelegatingCallback's transformer into step 7, runs step 4, and ends in step 5 as a Completable.
 * Steps 6, 8 and 9 are separate entries, and step 9 pulls in the fallback step.
 */
package app.init

import app.welredor.sync.FunctionAdapter
import app.alias.AliasMarker
import app.result.StateChange
import app.base.WhenBranchException
import app.common.EngineTypeMessage
import app.common.RxDatabase
import app.consumers.ConsumerAdapter
import app.engine.state.QueryStates
import app.events5.SessionQuery
import app.events5.UserIdAndSessionId
import app.functions.ZipFunctionAdapter
import app.lambdas.IndexedFunction
import app.logext.LogExtensions
import app.lookalike.LookalikeRepositoryImpl
import app.mappers.StateMappers
import app.mapping.IndexedMapper
import app.messages.MigrationMessage
import app.metrics.Metric
import app.predicates.IndexedPredicate
import app.querystate.QueryStatesUpdate
import app.rxfunctions.EngineAction
import app.rxfunctions.RxFunctionAdapter
import app.rxlog.RxLogging
import app.scripts.ScriptCallback
import app.session.SessionIdProviderImpl
import app.state.ConfigProviderImpl
import app.steps.AliasPublishStep
import app.storage.LogErrorFunction
import app.thirdparty.SoltaVanStep
import app.thirdparty.ThirdPartyFunctionAdapter
import app.tuples.ResultPairTransform
import com.welredor.android.core.ExportedUserState
import com.welredor.android.engine.model.LookalikeData
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ReactiveStepFunction(
    val receiver: QueryStateRepository,
    val arity: Int,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts its input to the shape its caller sends, and a mismatch throws
     * ClassCastException. Every arity above 9 falls into the last branch.
     */
    override fun invoke(input: Any?): Any? = when (arity) {
        0 -> {
            // Alias branch: identities from the DAO go through j_2, then r_2 with
            // IndexedPredicate(13). LogErrorFunction on the publisher's logger is attached via m,
            // and a log line is written before each value is mapped.
            val aliasPublisher = receiver.aliasPublisher
            val identities = aliasPublisher.identityDao.observeIdentities()
            val distinctIdentities = io.reactivex.internal.operators.flowable.j_2(identities)
            val aliasMarker = AliasMarker
            val filtered = io.reactivex.internal.operators.flowable.r_2(distinctIdentities, IndexedPredicate(13), 0)
            val logger = aliasPublisher.logger
            val errorLogged = io.reactivex.internal.operators.flowable.m(
                filtered,
                io.reactivex.internal.functions.i_2.d,
                ConsumerAdapter(LogErrorFunction(logger, 0), 11),
            )
            val logged = RxLogging.log(errorLogged, logger, "Attempting to publish aliases")
            val mapped = io.reactivex.internal.operators.flowable.d_2(logged, FunctionAdapter(IndexedMapper(21), 19), 1)
            // AliasPublishStep runs once per mapped value. The Completable finishes after the
            // upstream and every inner publish finish, and it fails if any one of them fails.
            val publishCompletable = mapped.flatMapCompletable(FunctionAdapter(AliasPublishStep(aliasPublisher, 27), 20))
            // Both branches turn the Completable into the source merged below. The c_2 check
            // chooses a(); otherwise o_2 wraps it.
            val aliasesObservable = if (publishCompletable is io.reactivex.internal.fuseable.c_2) {
                publishCompletable.a()
            } else {
                io.reactivex.internal.operators.completable.o_2(publishCompletable, 0)
            }
            val unit = TimeUnit.SECONDS
            // Engine branch: a one-second Single.timer is paired with step 1. The third-party
            // branch below uses the same one-second length.
            val engineObservable = io.reactivex.internal.operators.single.f_2(
                Single.timer(1L, unit),
                RxFunctionAdapter(ReactiveStepFunction(receiver, 1), 26),
                0,
            ).toObservable()
            val thirdPartyCompletable = io.reactivex.internal.operators.completable.e_2(
                4,
                Single.timer(1L, unit),
                RxFunctionAdapter(ReactiveStepFunction(receiver, 2), 27),
            )
            val merged = Observable.merge(
                aliasesObservable,
                engineObservable,
                if ((thirdPartyCompletable as Any) is io.reactivex.internal.fuseable.c_2) {
                    ((thirdPartyCompletable as Any) as io.reactivex.internal.fuseable.c_2).a()
                } else {
                    io.reactivex.internal.operators.completable.o_2(thirdPartyCompletable, 0)
                },
            )
            // Step 3 casts each item reaching it to Engine. compose hands the stream to
            // DelegatingCallback.apply(upstream), which runs step 7 per item. Arity 0 on the last
            // adapter routes apply to step 5.
            merged
                .doOnNext(RxFunctionAdapter(ReactiveStepFunction(receiver, 3), 28))
                .compose(DelegatingCallback(receiver, 2))
                .doOnNext(RxFunctionAdapter(ReactiveStepFunction(receiver, 4), 29))
                .flatMapCompletable(DelegatingCallback(ReactiveStepFunction(receiver, 5), 0))
        }
        // engineProvider.get() is read when this step is invoked, not when the Single is
        // subscribed, because Single.just takes a ready value.
        1 -> Single.just(receiver.engineProvider.get())
        2 -> {
            val processor = receiver.soltaVanProcessor
            val soltaVan = processor.soltaVanDao.observeSoltaVan()
            val soltaVanObservable = io.reactivex.internal.operators.completable.o_2(soltaVan, 5)
            // Casting to ConfigProviderImpl throws if the processor holds another provider type.
            val configSubject = (processor.configProvider as ConfigProviderImpl).configSubject
            // combineLatest emits once both sources have emitted, then again on each new value
            // from either. distinctUntilChanged drops a mapped value equal to the one before it.
            // switchMap drops the running SoltaVanStep 0 stream when a new value arrives.
            // ignoreElements keeps only completion or error.
            Observable.combineLatest(soltaVanObservable, configSubject, io.reactivex.rxkotlin.a_2.c)
                .map(DelegatingCallback(MappingFunction(5), 29))
                .distinctUntilChanged()
                .map(ThirdPartyFunctionAdapter(MappingFunction(6), 0))
                .switchMap(ThirdPartyFunctionAdapter(SoltaVanStep(processor, 0), 1))
                .doOnNext(ThirdPartyFunctionAdapter(SoltaVanStep(processor, 1), 2))
                .ignoreElements()
        }
        3 -> {
            // Step 3 receives each Engine from step 0. It migrates stored state and then tracks a
            // metric; its Unit result is not used.
            val engine = input as Engine
            LogExtensions.logInfo(receiver.bugReportUtility, LogMessage(5))
            val stateMigrator = receiver.stateMigrator
            val rustSdkQueryStatesStorage = stateMigrator.rustSdkQueryStatesStorage
            val legacySdkStatesStorage = stateMigrator.legacySdkStatesStorage
            // The ordinal of this engine type decides the direction of the migration; any ordinal
            // other than 0 or 1 throws WhenBranchException.
            val engineType = io.talbelia.internal.functions.a_2.e(engine)
            val logger = stateMigrator.logger
            LogExtensions.logDebug(logger, EngineTypeMessage(engineType, 14))
            // moves the stored user state into the storage of the engine type now in use
            when (engineType.ordinal) {
                0 -> {
                    // Ordinal 0 keeps legacy storage. Legacy state that is already there is only
                    // logged. Otherwise the rust state is converted to ExportedUserState with a
                    // null second field, stored under the same first element, and the rust slot is
                    // cleared by storing null.
                    val legacySdkPairedStates = legacySdkStatesStorage.get() as Pair<*, *>?
                    if (legacySdkPairedStates != null) {
                        LogExtensions.logDebug(logger, PairLogMessage(legacySdkPairedStates, 0))
                    } else {
                        val rustPairedStates = rustSdkQueryStatesStorage.get() as Pair<*, *>?
                        if (rustPairedStates != null) {
                            LogExtensions.logDebug(logger, PairLogMessage(rustPairedStates, 1))
                            val queryStates = rustPairedStates.second as QueryStates
                            val state = ExportedUserState(StateMappers.toPublicQueryStates(queryStates), null)
                            // Storing into the target before clearing the source means a throw
                            // here leaves the source state in place instead of losing it.
                            legacySdkStatesStorage.store(Pair(rustPairedStates.first, state))
                            rustSdkQueryStatesStorage.store(null)
                            LogExtensions.logDebug(logger, MigrationMessage(28))
                        } else {
                            LogExtensions.logDebug(logger, MigrationMessage(29))
                        }
                    }
                }
                1 -> {
                    val rustPairedStates = rustSdkQueryStatesStorage.get() as Pair<*, *>?
                    if (rustPairedStates != null) {
                        LogExtensions.logDebug(logger, PairLogMessage(rustPairedStates, 2))
                    } else {
                        val legacySdkPairedStates = legacySdkStatesStorage.get() as Pair<*, *>?
                        if (legacySdkPairedStates != null) {
                            LogExtensions.logDebug(logger, PairLogMessage(legacySdkPairedStates, 3))
                            val statesByPartitionId =
                                StateMappers.toDomainState(legacySdkPairedStates.second as ExportedUserState)
                            rustSdkQueryStatesStorage.store(Pair(legacySdkPairedStates.first, statesByPartitionId))
                            legacySdkStatesStorage.store(null)
                            LogExtensions.logDebug(logger, LogMessage(0))
                        } else {
                            LogExtensions.logDebug(logger, LogMessage(1))
                        }
                    }
                }
                else -> throw WhenBranchException(0)
            }
            val currentEngineType = io.talbelia.internal.functions.a_2.e(engine)
            val architecture = receiver.architecture.value
            val engineTypeName = currentEngineType.remoteShortName
            val abTest = RustEngineAbTest(architecture, engineTypeName)
            // Tracks one sdk_ab_test metric with value 1.0 each time step 3 runs. It is tagged
            // with the engine type's remoteShortName and receiver.architecture.value.
            receiver.metricTracker.track(
                Metric(
                    "sdk_ab_test",
                    1.0,
                    mapOf(
                        "test_name" to "rust_engine_ab_test",
                        "engine_type" to engineTypeName,
                        "architecture" to architecture,
                    ),
                ),
            )
            Unit
        }
        4 -> {
            // Step 4 only writes an info log to bugReportUtility for each item that has come back
            // from step 7.
            LogExtensions.logInfo(receiver.bugReportUtility, LogMessage(4))
            Unit
        }
        5 -> {
            // Step 5 receives the ResultPairTransform made by EngineCommandFunction arity 1 inside
            // step 7. It splits the transform into the engine, query states, nullable lookalike
            // data and identity pair. The push action built from these is passed to k_2 with
            // EngineAction as the last argument. e_2 is then called with repository.scheduler.
            val update = input as ResultPairTransform
            val engine = update.first as Engine
            val queryStates = update.second as Map<*, *>
            val lookalikeData = update.third as LookalikeData?
            val identityState = update.fourth as Pair<*, *>
            val repository = receiver
            val pushAction = io.reactivex.internal.operators.completable.c_2(
                com.google.firebase.messaging.w(repository, engine, queryStates, lookalikeData, identityState, 1),
                0,
            )
            val engineAction = EngineAction(1, engine, repository)
            val emptyAction = io.reactivex.internal.functions.i_2.c
            val peeked = io.reactivex.internal.operators.completable.k_2(
                pushAction,
                io.reactivex.internal.functions.i_2.d,
                emptyAction,
                emptyAction,
                engineAction,
            )
            val scheduler = repository.scheduler
            io.reactivex.internal.functions.i_2.b(scheduler, "scheduler is null")
            io.reactivex.internal.operators.completable.e_2(0, peeked, scheduler)
        }
        6 -> {
            // Step 6 passes its input to userStateSubject unchanged and returns Unit, so it can be
            // used where a function is expected.
            receiver.userStateSubject.onNext(input)
            Unit
        }
        7 -> {
            // Step 7 takes the first user and session value; firstOrError errors if the source
            // completes empty. It is passed to AppComponent step 3 for this engine (arity 17),
            // then to j_2 with a scheduler from e_2.c, and last to EngineCommandFunction arity 1
            // (arity 18).
            val engine = input as Engine
            val userIdAndSessionId = receiver.userIdProvider.userIdAndSessionIdObservable.firstOrError()
            val flatMapped = io.reactivex.internal.operators.single.f_2(
                userIdAndSessionId,
                DelegatingCallback(AppComponent(receiver, engine, 3), 17),
                0,
            )
            val scheduler = io.reactivex.schedulers.e_2.c
            io.reactivex.internal.functions.i_2.b(scheduler, "scheduler is null")
            val scheduled = io.reactivex.internal.operators.single.j_2(flatMapped, scheduler, 0)
            io.reactivex.internal.operators.single.f_2(
                scheduled,
                DelegatingCallback(EngineCommandFunction(engine, 1), 18),
                1,
            )
        }
        8 -> {
            // Step 8 splits a StateChange into QueryStates and two lists and pairs them with the
            // first segment event. hide() stops that subject from being cast back and fed from
            // here.
            val change = input as StateChange
            val queryStates = change.first as QueryStates
            val firstList = change.second as List<*>
            val secondList = change.third as List<*>
            val events = receiver.segmentEventProcessor.eventSubject.hide()
            val firstEvent = events.firstOrError()
            io.reactivex.internal.operators.single.f_2(
                firstEvent,
                RxFunctionAdapter(QueryStatesUpdate(queryStates, firstList, secondList), 23),
                1,
            )
        }
        9 -> {
            // Step 9 gathers four Singles for the script: user and session through step 10 (arity
            // 15 routes apply to ReactiveStepFunction), the first soltaVan value, the first engine
            // state, and connectivity mapped by IndexedFunction(27). zipArray waits for all four
            // and combines them through ScriptCallback, and it fails if any one fails.
            val script = input as String
            val userIdAndSessionId = receiver.userIdProvider.userIdAndSessionIdObservable.firstOrError()
            val first = io.reactivex.internal.operators.single.f_2(
                userIdAndSessionId,
                DelegatingCallback(ReactiveStepFunction(receiver, 10), 15),
                0,
            )
            val soltaVan = receiver.soltaVanProcessor.soltaVanSubject.hide().firstOrError()
            // Casting to SessionIdProviderImpl throws if the receiver holds another
            // implementation.
            val engineStates = (receiver.sessionIdProvider as SessionIdProviderImpl).engineStates.firstOrError()
            val connectivity = receiver.networkConnectivityProvider.connectivity
                .map(DelegatingCallback(IndexedFunction(27), 16))
                .firstOrError()
            val scriptCallback = ScriptCallback(script, 2, false)
            io.reactivex.internal.functions.i_2.b(soltaVan, "source2 is null")
            io.reactivex.internal.functions.i_2.b(engineStates, "source3 is null")
            io.reactivex.internal.functions.i_2.b(connectivity, "source4 is null")
            Single.zipArray(
                ZipFunctionAdapter(scriptCallback, 17),
                first,
                soltaVan,
                engineStates,
                connectivity,
            )
        }
        else -> {
            // Fallback step, reached by any arity above 9 and used by step 9 with arity 10. It
            // queries the lookalike DAO with SessionQuery(userId, 7), maps the result with
            // IndexedFunction(21), then applies SessionFilter with the full user and session
            // value.
            val userIdAndSessionId = input as UserIdAndSessionId
            val lookalikeRepository = receiver.lookalikeRepository
            val userId = userIdAndSessionId.userId
            val query = RxDatabase.singleFromDao(
                (lookalikeRepository as LookalikeRepositoryImpl).dao,
                SessionQuery(userId, 7),
            )
            val mapped = io.reactivex.internal.operators.single.f_2(
                query,
                RxFunctionAdapter(IndexedFunction(21), 19),
                1,
            )
            io.reactivex.internal.operators.single.f_2(
                mapped,
                RxFunctionAdapter(SessionFilter(userIdAndSessionId, 0), 20),
                1,
            )
        }
    }
}
