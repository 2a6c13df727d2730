/*
 * Runs one of four unrelated jobs behind a single Callable, chosen by the kind value given at
 * construction, with the five untyped slots cast to whatever that branch needs. Kind 0 builds an
 * x_2 from FirebaseMessaging, instance info, telemetry and a v_2 store that is kept in a static
 * weak reference and reused while it is still reachable. Kind 1 wires streams over user states,
 * configuration, user ids, sync, persisted states, events, metrics, segments and lookalike data,
 * and returns them merged. Kind 2 saves one alias inside a database transaction, and any other
 * kind asks the service hub for a sync Runnable.
 */
package com.google.firebase.messaging

import app.alias2.AliasEntity
import android.content.Context
import combiners.StatesCombiner
import com.google.android.gms.internal.ads.ye0_2
import com.welredor.android.core.ExportedUserState
import com.welredor.android.engine.model.LookalikeData
import configuration.ConfigProvider
import app.content.MultiActionLambda
import converters.ResultMapper
import app.core.AppCompatDelegateBase
import crashes.EarlyCrashesHandler
import app.bootstrap.AppUtils
import app.welvovio.ExecMode
import app.init.DelegatingCallback
import app.init.EngineCommandFunction
import app.init.InitPipeline
import app.init.InitPipelineStep
import app.init.PipelineMapper
import app.init.QueryStateRepository
import app.init.ReactiveStepFunction
import app.init.UserStateRepository
import app.events5.EventPipeline
import app.events5.EventTransform
import app.events5.TaggedFunctionAdapter
import flow.ChannelFactory
import flow.DistinctFlow
import flow.FlowAdapter
import flowops.CombinedFlow
import app.identify.AliasStorage
import io.reactivex.Observable
import lambdas.CombineStateLambda
import app.lifecycle3.LambdaDispatcher
import app.lookalike.LookalikeRepositoryImpl
import lookup.EmptyIdentity
import lookup.LookupHit
import app.error2.CoreUtils
import mappers.SegmentMapper
import app.config5.MappingFunction
import app.media.util.MediaUtils
import org.json.JSONObject
import prefs.PreferenceQueues
import app.result.StateChange
import result.UnmatchedBranchException
import app.layout4.ActionDispatcher
import segments.SegmentsConsumer
import app.weekly.SdkFieldSelector
import project.serialization.QueryStatesBase
import app.core3.AppServiceHub
import app.statesync.MultiDispatcher
import app.statesync.StateSyncMapper
import app.statesync.StateSyncPipelineLambda
import app.telemetry2.TelemetryCore
import transform.FlowTransform
import transformers.MapTransformer
import ui.ImageFragment
import app.belmetor.util.BelmetorUtils
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * The slots have no fixed type, so each branch relies on the caller putting the right object in
 * the right slot; a wrong or null value makes call throw on the cast rather than at construction.
 */
class w(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Callable<Any?> {

    /**
     * Only 0, 1 and 2 pick their own branches; every other value, negative ones included, runs the
     * last branch.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val context = first as Context
                val executor = second as ScheduledThreadPoolExecutor
                val messaging = third as FirebaseMessaging
                val instanceInfo = fourth as ye0_2
                val telemetry = fifth as TelemetryCore

                // Reuse the cached store while it is still referenced, otherwise create a new one
                var store: v_2?
                synchronized(v_2::class.java) {
                    // The lock on the v_2 class object makes the read, the null check and the
                    // creation one step, so two concurrent calls cannot each create and publish a
                    // separate store.
                    val reference = v_2.c
                    // Only a weak reference is cached, so get can return null once nothing else
                    // holds the store, and that case is treated like an empty cache.
                    store = if (reference != null) reference.get() as v_2? else null
                    if (store == null) {
                        // Mode 0 is Context.MODE_PRIVATE.
                        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
                        val created = v_2(sharedPreferences, executor)
                        // Field a is set before the new store is put into the static reference, so
                        // a caller that later takes the class lock never sees a cached store
                        // without it.
                        synchronized(created) {
                            created.a = PreferenceQueues.create(sharedPreferences, executor)
                        }
                        v_2.c = WeakReference(created)
                        store = created
                    }
                }
                // The same executor is handed both to the store and to the returned object.
                return x_2(messaging, instanceInfo, store, telemetry, context, executor)
            }

            1 -> {
                val stateRepo = first as QueryStateRepository
                val userStates = second as UserStateRepository
                val mapValue = third as Map<*, *>
                val lookalikeData = fourth as LookalikeData
                // These three values are used only as the seed of the lookalike stream near the
                // end.
                val pairValue = fifth as Pair<*, *>

                val metricTracker = stateRepo.metricTracker
                val backgroundScheduler = io.reactivex.schedulers.e_2.c

                // Every stream in this branch ends with ignoreElements, so its work happens in the
                // doOnNext or flatMap steps and only completion or an error is passed on.
                val userStateUpdates = userStates.getUserStatesStream()
                    .map(DelegatingCallback(LambdaDispatcher(24), 3))
                    .observeOn(backgroundScheduler)
                    .doOnNext(DelegatingCallback(ReactiveStepFunction(stateRepo, 6), 4))
                    .ignoreElements()

                // skip(1) drops the first configuration emission, so only later changes reach the
                // step; switchMapSingle drops the result of an older change still in flight when a
                // newer one arrives.
                val configUpdates = stateRepo.configSource.updates
                    .skip(1L)
                    .switchMapSingle(DelegatingCallback(ReactiveStepFunction(stateRepo, 9), 9))
                    .observeOn(userStates.engineScheduler())
                    .doOnNext(DelegatingCallback(InitPipelineStep(stateRepo, userStates, userStates, 1), 11))
                    .ignoreElements()

                // Each user id is paired with the one before it, and switchMap drops the inner
                // stream started for the previous pair when a new pair arrives.
                val userIdUpdates = BelmetorUtils.pairConsecutiveValues(stateRepo.userIdStorage.userIdSubject)
                    .map(DelegatingCallback(LambdaDispatcher(25), 7))
                    .switchMap(DelegatingCallback(InitPipelineStep(stateRepo, userStates, userStates, 0), 8))
                    .ignoreElements()

                // A second, separate subscription to the user states stream, observed on the
                // background scheduler like the first.
                val engineStateUpdates = userStates.getUserStatesStream()
                    .observeOn(backgroundScheduler)
                    .doOnNext(DelegatingCallback(InitPipeline(stateRepo, userStates, 1), 12))
                    .ignoreElements()

                val stateSync = stateRepo.stateSync
                val syncApi = stateSync.syncApi
                val syncRef = kotlin.jvm.internal.w0()
                val counter = kotlin.jvm.internal.x0_2(0)
                val engineStates = AppCompatDelegateBase.toCoroutineFlow(userStates.getUserStatesStream())
                val configurationState = (stateSync.configProvider as ConfigProvider).configurationState
                // Engine states are combined with the configuration state before counting,
                // de-duplication and syncing.
                val combined = CombinedFlow(engineStates, configurationState, CombineStateLambda(3, 5, null), 6)
                val countedStates = FlowTransform(13, combined, counter)
                val distinctStates = DistinctFlow(countedStates, MappingFunction(3), null)
                val syncedStates = FlowTransform(14, FlowAdapter(distinctStates), stateSync)
                // The sync pipeline is built over the synced states, then bridged to an Observable
                // on the sync coroutine dispatcher and reduced to a Completable.
                val syncFlow = ChannelFactory.buildFlow(
                    StateSyncPipelineLambda(syncApi, userStates, stateSync, userStates, syncRef, null),
                    syncedStates
                )
                val syncCompletable = Observable.create(
                    ActionDispatcher(5, stateSync.coroutineDispatcher, syncFlow)
                ).ignoreElements()
                val stateSyncUpdates = io.reactivex.internal.operators.completable.b_2(syncCompletable, 6)

                val persistedStates = stateRepo.persistedStates
                // The cache is read once, when call runs: a stored pair becomes a single-value
                // Maybe, otherwise an empty one is used.
                val cachedPair = persistedStates.cached.get() as Pair<*, *>?
                val cachedMaybe = if (cachedPair != null) {
                    io.reactivex.internal.operators.maybe.m(cachedPair)
                } else {
                    io.reactivex.internal.operators.maybe.c_2.a
                }
                val cachedObservable = if (cachedMaybe is io.reactivex.internal.fuseable.c_2<*>) {
                    cachedMaybe.a()
                } else {
                    io.reactivex.internal.operators.completable.o_2(cachedMaybe, 1)
                }
                // concatWith subscribes to live updates only after the cached value has been
                // emitted, so a cached pair is always handled before any update; subscription
                // happens on the background scheduler.
                val persistedStateUpdates = cachedObservable
                    .concatWith(persistedStates.updates)
                    .subscribeOn(backgroundScheduler)
                    .map(MultiDispatcher(StateSyncMapper(persistedStates, 0), 1))
                    .flatMapCompletable(MultiDispatcher(StateSyncMapper(persistedStates, 1), 2))

                val eventProcessor = stateRepo.eventProcessor
                val eventTracking = eventProcessor.events
                    .compose(EventPipeline(eventProcessor, userStates, userStates, userStates))
                    .doOnNext(MapTransformer(EventTransform(eventProcessor, 0), 20))
                    .ignoreElements()

                io.talbelia.internal.functions.b_2(userStates)
                val queryStates = userStates.getUserStatesStream()
                    .map(DelegatingCallback(PipelineMapper(1), 21))
                val userIdSubject = metricTracker.userIdStorage.userIdSubject
                val configurations = (metricTracker.configProvider as ConfigProvider).configurations
                    .map(TaggedFunctionAdapter(SdkFieldSelector(25), 14))
                val trackerState = Observable.create(
                    ActionDispatcher(5, kotlin.coroutines.g.a, metricTracker.stateHolder.state)
                )
                // withLatestFrom emits only when a query state arrives and only after the user id,
                // configuration and tracker state have each emitted at least once; query states
                // that arrive earlier are dropped.
                val metricTracking = queryStates
                    .withLatestFrom(userIdSubject, configurations, trackerState, TaggedFunctionAdapter(StatesCombiner(6), 15))
                    .filter(TaggedFunctionAdapter(SdkFieldSelector(26), 16))
                    .map(TaggedFunctionAdapter(SdkFieldSelector(27), 17))
                    .subscribeOn(metricTracker.scheduler)
                    .timestamp()
                    .doOnNext(TaggedFunctionAdapter(ImageFragment(metricTracker, 24), 18))
                    .ignoreElements()

                val segmentsRepository = stateRepo.segmentsRepository
                val initialStateProvider = stateRepo.initialStateProvider
                // Initial query segments come from the state format the engine runs on
                val initialQuerySegments = when (io.talbelia.internal.functions.a_2.e(userStates).ordinal) {
                    0 -> {
                        // fromNullable gives either EmptyIdentity or LookupHit; any other result
                        // throws instead of being passed on.
                        var result = ResultMapper.fromNullable(initialStateProvider.exportedUserState.get())
                        if (result !is EmptyIdentity) {
                            if (result !is LookupHit<*>) {
                                throw UnmatchedBranchException(0)
                            }
                            // Only the exported state is turned into segments; the id is kept as
                            // it is.
                            val (id, state) = result.value as Pair<*, *>
                            result = LookupHit(
                                Pair(id as String, SegmentMapper.toSegments(CoreUtils.toUserStateMap(state as ExportedUserState)))
                            )
                        }
                        (if (result is EmptyIdentity) {
                            // With nothing stored, the seed is an empty id with an empty segment
                            // list.
                            Pair("", emptyList<Any>())
                        } else {
                            if (result !is LookupHit<*>) {
                                throw UnmatchedBranchException(0)
                            }
                            result.value
                        }) as Pair<*, *>
                    }

                    1 -> {
                        var result = ResultMapper.fromNullable(initialStateProvider.queryStates.get())
                        if (result !is EmptyIdentity) {
                            if (result !is LookupHit<*>) {
                                throw UnmatchedBranchException(0)
                            }
                            val (id, states) = result.value as Pair<*, *>
                            // Same shape as the ordinal 0 branch, but the segments are built from
                            // query states instead of an exported user state.
                            result = LookupHit(Pair(id as String, SegmentMapper.toSegments(states as QueryStatesBase)))
                        }
                        (if (result is EmptyIdentity) {
                            Pair("", emptyList<Any>())
                        } else {
                            if (result !is LookupHit<*>) {
                                throw UnmatchedBranchException(0)
                            }
                            result.value
                        }) as Pair<*, *>
                    }

                    else -> throw UnmatchedBranchException(0)
                }
                // The initial segments are pushed right away, while call runs, not when the
                // returned value is subscribed.
                segmentsRepository.querySegmentsSubject.onNext(initialQuerySegments)
                val segmentTracking = userStates.querySegments()
                    .doOnNext(DelegatingCallback(SegmentsConsumer(segmentsRepository, 0), 26))
                    .ignoreElements()

                // The seed StateChange is removed by skip(1), but distinctUntilChanged still
                // compares the first combined value with it, so a first combination equal to the
                // seed is dropped as well, and no engine command runs until one of the three
                // sources changes.
                val lookalikeTracking = Observable.combineLatest(
                    stateRepo.qualificationSource.states.hide(),
                    (stateRepo.lookalikeRepository as LookalikeRepositoryImpl).dataSubject,
                    metricTracker.protocolUpdates.hide(),
                    io.reactivex.rxkotlin.a_2.d
                ).startWith(StateChange(mapValue, lookalikeData, pairValue))
                    .distinctUntilChanged()
                    .skip(1L)
                    .observeOn(userStates.engineScheduler())
                    .doOnNext(DelegatingCallback(EngineCommandFunction(userStates, 0), 6))
                    .ignoreElements()

                // The ten completables built above are returned together; the segment seed and the
                // cache read have already happened by this point.
                return MediaUtils.mergeCompletables(
                    userStateUpdates,
                    configUpdates,
                    userIdUpdates,
                    engineStateUpdates,
                    stateSyncUpdates,
                    persistedStateUpdates,
                    eventTracking,
                    metricTracking,
                    segmentTracking,
                    lookalikeTracking
                )
            }

            2 -> {
                val aliasStorage = first as AliasStorage
                // A one-element array holds the single entity passed to the DAO action.
                val aliasEntities = arrayOfNulls<AliasEntity>(1)
                val alias = second as String
                val identity = third as String
                // The hit count may be null, but causedBy must be a non-null Date.
                val hit = fourth as Int?
                val causedBy = fifth as Date
                val aliasesSource = aliasStorage.aliasDao
                aliasEntities[0] = AliasEntity(alias, identity, hit, causedBy)

                // The insert runs inside runInTransaction on the DAO's database, and its result
                // must be a List or the cast throws.
                return AppUtils.runInTransaction(
                    aliasesSource.database,
                    false,
                    true,
                    MultiActionLambda(25, aliasesSource, aliasEntities)
                ) as List<*>
            }

            else -> {
                // Because this branch takes every kind not matched above, a mistyped kind usually
                // shows up here as a failed cast on the first slot.
                val handler = first as EarlyCrashesHandler
                val id = second as String
                val jsonObject = third as JSONObject
                val execMode = fourth as ExecMode
                // The generic types of the callback are erased, so this cast checks only that it
                // is a Function1; a callback with other parameter types fails only when it is
                // invoked.
                val callback = fifth as Function1<Result<Unit>, Unit>

                // The service hub must be an AppServiceHub, and syncWelvoVio must return a
                // Runnable, or the casts throw.
                return (handler.serviceHub as AppServiceHub)
                    .syncWelvoVio(id, jsonObject, execMode, callback) as Runnable
            }
        }
    }
}
