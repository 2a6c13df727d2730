/*
 * Runs one of four unrelated jobs as a Callable, chosen by the integer `a`, with the five untyped
 * fields `b` to `f` holding that job's arguments and cast to the expected types only when `call`
 * runs. Job 0 reuses or creates a process-wide `w` kept behind a weak reference, built from the
 * "com.google.android.gms.appid" preferences, and returns a `y` made from it. Job 1 assembles
 * about ten reactive pipelines around an engine controller and its repository into one group. Job
 * 2 stores one query-state row through a DAO, and any other value builds a cache `Runnable`. A
 * caller must pass arguments in the order and types the chosen branch casts them to.
 */
package com.google.firebase.messaging

import adapters.FunctionAdapter
import android.content.Context
import cache.CacheExecMode
import com.google.android.gms.internal.measurement.k4_2
import com.welredor.android.core.ExportedUserState
import com.welredor.android.engine.model.LookalikeData
import combine.CombineTransform
import combiners.QuadCombiner
import app.provider2.ConfigStateStore
import conversions.Conversions
import app.dispatch9.DispatchFunction
import app.engine.ActionAdapter
import app.engine.EngineCallbacks
import app.engine.EngineController
import engine.EngineKind
import engine.EngineStateApplier
import app.engine.InitAction
import app.engine.InitStep
import app.engine.SyncStep
import app.engine.UserStateRepository
import entities.QueryStateEntity
import flowinterop.FlowInterop
import flowops.CombinedFlow
import flows.FlowBlock
import flows.FlowStage
import group.CompletableGroup
import handlers.ErrorHandler
import io.reactivex.Observable
import io.reactivex.internal.fuseable.FuseToObservable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.coroutines.EmptyCoroutineContext
import app.lookalike.LookalikeRepository
import mapping.StateMapper
import metadata.AppMetadata
import option.EmptyOption
import option.PresentOption
import org.json.JSONObject
import persistence.QueryStateRepository
import queue.PreferenceQueues
import rxinterop.FlowObservableSource
import app.query.cache.CallbackDispatcher
import segments.SegmentCallbackAdapter
import segments.SegmentUpdateHandler
import segmentutil.QuerySegments
import sync.SegmentStateMapper
import sync.StateSyncCollector
import tracking.EventTrackingTransformer
import app.bridge3.FieldSelector
import app.bridge3.LambdaAdapter
import tracking.TrackedEventHandler
import transactions.DaoTransaction
import app.transport.RequestDispatcher
import userstate.UserStateSnapshot
import util.CacheTaskFactory
import util.RxConversions
import webcache.CacheController

/**
 * Which constructor arguments are valid depends entirely on `a`. For example, `a = 2` needs `b` to
 * be a `QueryStateRepository`, `c` and `d` to be Strings, `e` to be an `Int?` and `f` to be a
 * `Date`. Wrong types only fail later, when `call` raises a ClassCastException.
 */
class x_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int
) : Callable<Any?> {

    /**
     * Every branch returns at once, with no loop or retry. Branch 1 only builds its streams, and
     * nothing in this method subscribes to them, so no work starts until the caller uses the
     * returned group.
     */
    override fun call(): Any? {
        when (a) {
            0 -> {
                val context = b as Context
                val executor = c as ScheduledThreadPoolExecutor
                val firebaseMessaging = d as FirebaseMessaging
                val metadata = e as AppMetadata
                val requestDispatcher = f as RequestDispatcher
                val store: w
                // Locking on the `w` class object makes the read, create and publish steps atomic.
                // Without it, two threads could each build a `w` and the second would replace the
                // first's reference.
                synchronized(w::class.java) {
                    // Reuse the shared store while it is still reachable.
                    val reference = w.c
                    // This is null both before any store exists and after the previous store was
                    // garbage-collected. In either case a fresh store is built from the same
                    // preferences file.
                    var current = if (reference != null) reference.get() as w? else null
                    if (current == null) {
                        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
                        val newStore = w(sharedPreferences, executor)
                        // The queue is assigned under the new store's own monitor and before `w.c`
                        // publishes it. Any thread that gets the store from the reference
                        // therefore finds `a` already set.
                        synchronized(newStore) {
                            newStore.a = PreferenceQueues.create(sharedPreferences, executor)
                        }
                        // Only a weak reference is kept, so the shared store survives only while
                        // something else holds it strongly. After that the next call creates a new
                        // one.
                        w.c = WeakReference(newStore)
                        current = newStore
                    }
                    store = current
                }
                // The same executor serves both the store and the returned `y`.
                return y(firebaseMessaging, metadata, store, requestDispatcher, context, executor)
            }
            1 -> {
                val controller = b as EngineController
                val repository = c as UserStateRepository
                val segmentMap = d as Map<*, *>
                val lookalikeData = e as LookalikeData
                val segmentPair = f as Pair<*, *>
                val eventPublisher = controller.eventPublisher
                val backgroundScheduler = Schedulers.c

                // Each engine state is mapped and then handled on the background scheduler.
                // `ignoreElements` keeps only completion and error, as in every pipeline that
                // joins the group at the end.
                val stateSync = repository.engineStates()
                    .map(ActionAdapter(StateMapper(8), 9))
                    .observeOn(backgroundScheduler)
                    .doOnNext(ActionAdapter(SyncStep(controller, 6), 10))
                    .ignoreElements()

                // `skip(1L)` discards the first identity emission, so only later changes start the
                // re-sync. `switchMapSingle` abandons a pending Single whenever a newer identity
                // arrives.
                val identitySync = controller.identitySource.changes.skip(1L)
                    .switchMapSingle(ActionAdapter(SyncStep(controller, 9), 15))
                    .observeOn(repository.scheduler())
                    .doOnNext(ActionAdapter(InitStep(controller, repository, repository, 1), 17))
                    .ignoreElements()

                // `switchMap` drops the inner stream of an older config as soon as a new config
                // value is mapped.
                val configSync = RxConversions.toObservable(controller.configSource.values)
                    .map(ActionAdapter(StateMapper(9), 13))
                    .switchMap(ActionAdapter(InitStep(controller, repository, repository, 0), 14))
                    .ignoreElements()

                val stateActions = repository.engineStates()
                    .observeOn(backgroundScheduler)
                    .doOnNext(ActionAdapter(InitAction(controller, repository, 1), 18))
                    .ignoreElements()

                // The engine serves as state sync engine, query state provider and scheduler here.
                val syncManager = controller.stateSyncManager
                val stateStore = syncManager.stateStore
                val stateRef = kotlin.jvm.internal.v0()
                val counter = kotlin.jvm.internal.w0(0)
                val engineStateFlow = FlowInterop.asFlow(repository.engineStates())
                val configState = (syncManager.configStore as ConfigStateStore).configState
                // Engine states (bridged to a flow) and the config state are combined here before
                // counting, error handling and sync collection are layered on.
                val combinedFlow = CombinedFlow(8, engineStateFlow, configState, CombineTransform(3, 10, null))
                val countedFlow = FlowStage(17, combinedFlow, counter)
                val guardedFlow = si1.r1(FlowBlock(countedFlow, ErrorHandler(5), null))
                val syncFlow = si1.u.A(
                    StateSyncCollector(stateStore, repository, syncManager, repository, stateRef, null),
                    FlowStage(18, guardedFlow, syncManager)
                )
                // The collected sync flow is exposed as an Observable that runs on the sync
                // manager's dispatcher.
                val syncCompletable = Observable.create(FlowObservableSource(9, syncManager.dispatcher, syncFlow))
                    .ignoreElements()
                val stateSyncCompletable = io.reactivex.internal.operators.completable.b_2(syncCompletable, 6)

                val cachedSource = controller.cachedStateSource
                // A previously cached pair, if any, is emitted before the live updates. When none
                // exists, the stream starts directly with the updates.
                val cached = cachedSource.cachedState.get() as Pair<*, *>?
                val cachedMaybe = if (cached != null) {
                    io.reactivex.internal.operators.maybe.m(cached)
                } else {
                    io.reactivex.internal.operators.maybe.c_2.a
                }
                // A Maybe that implements `FuseToObservable` converts itself directly. Otherwise
                // it is wrapped before `concatWith` appends the update stream.
                val cachedObservable = (if (cachedMaybe is FuseToObservable<*>) {
                    cachedMaybe.fuseToObservable()
                } else {
                    io.reactivex.internal.operators.completable.o_2(cachedMaybe, 1)
                }).concatWith(cachedSource.updates).subscribeOn(backgroundScheduler)
                // Each cached or updated pair is first mapped and then turned into a Completable.
                // `flatMapCompletable` runs these concurrently rather than one at a time.
                val cachedStateSync = cachedObservable
                    .map(FunctionAdapter(SegmentStateMapper(cachedSource, 0), 14))
                    .flatMapCompletable(FunctionAdapter(SegmentStateMapper(cachedSource, 1), 15))

                val eventTracker = controller.eventTracker
                val eventTracking = eventTracker.events
                    .compose(EventTrackingTransformer(eventTracker, repository, repository, repository))
                    .doOnNext(CallbackDispatcher(TrackedEventHandler(eventTracker, 0), 24))
                    .ignoreElements()

                EngineCallbacks(repository)
                val mappedStates = repository.engineStates().map(ActionAdapter(StateMapper(15), 27))
                val events = eventPublisher.eventSource.events
                val configChanges = (eventPublisher.configStore as ConfigStateStore).configChanges
                    .map(LambdaAdapter(FieldSelector(22), 18))
                val sessionStates = Observable.create(
                    FlowObservableSource(9, EmptyCoroutineContext, eventPublisher.sessionState.current)
                )
                // `withLatestFrom` emits only when a mapped engine state arrives, and only after
                // events, config changes and session states have each emitted at least once.
                // Engine states that arrive earlier are dropped.
                val eventPublishing = mappedStates
                    .withLatestFrom(events, configChanges, sessionStates, LambdaAdapter(QuadCombiner(7), 19))
                    .filter(LambdaAdapter(FieldSelector(23), 20))
                    .map(LambdaAdapter(FieldSelector(24), 21))
                    .subscribeOn(eventPublisher.scheduler)
                    .timestamp()
                    .doOnNext(LambdaAdapter(DispatchFunction(eventPublisher, 28), 22))
                    .ignoreElements()

                val segmentsRecorder = controller.segmentsRecorder
                val stateReader = controller.stateReader
                // The engine kind decides where the initial segments come from: ordinal 0 reads
                // the exported user state, and ordinal 1 reads the snapshot state. Both paths
                // convert the stored value into a user ID paired with query segments.
                val initialQuerySegments: Pair<*, *> = when (EngineKind.fromEngine(repository).ordinal) {
                    0 -> {
                        var option = Conversions.toOptionValue(stateReader.exportedState.get())
                        if (option !is EmptyOption) {
                            if (option !is PresentOption) {
                                throw NoWhenBranchMatchedException()
                            }
                            val pair = option.value as Pair<*, *>
                            val userId = pair.component1() as String
                            val state = pair.component2() as ExportedUserState
                            option = PresentOption(
                                Pair(userId, QuerySegments.fromState(Conversions.toUserStateSnapshot(state)))
                            )
                        }
                        // An absent state becomes a pair of an empty string and an empty list, so
                        // the recorder always receives a value.
                        when (option) {
                            is EmptyOption -> Pair("", emptyList<Any>())
                            is PresentOption -> option.value
                            else -> throw NoWhenBranchMatchedException()
                        } as Pair<*, *>
                    }
                    1 -> {
                        var option = Conversions.toOptionValue(stateReader.snapshotState.get())
                        if (option !is EmptyOption) {
                            if (option !is PresentOption) {
                                throw NoWhenBranchMatchedException()
                            }
                            val pair = option.value as Pair<*, *>
                            val userId = pair.component1() as String
                            val snapshot = pair.component2() as UserStateSnapshot
                            option = PresentOption(Pair(userId, QuerySegments.fromState(snapshot)))
                        }
                        when (option) {
                            is EmptyOption -> Pair("", emptyList<Any>())
                            is PresentOption -> option.value
                            else -> throw NoWhenBranchMatchedException()
                        } as Pair<*, *>
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The recorder is seeded before the repository's segment stream is subscribed to,
                // so observers see a value even before the first update.
                segmentsRecorder.querySegments.onNext(initialQuerySegments)
                val segmentSync = repository.querySegments()
                    .doOnNext(SegmentCallbackAdapter(SegmentUpdateHandler(segmentsRecorder, 0), 2))
                    .ignoreElements()

                val segmentMapUpdates = controller.segmentMapSource.updates.hide()
                val lookalikes = (controller.lookalikeRepository as LookalikeRepository).lookalikeData
                val segmentUpdates = eventPublisher.segmentUpdates.hide()
                // `combineLatest` waits until all three sources have emitted. The triple built
                // from the constructor arguments is prepended, and then `distinctUntilChanged`
                // with `skip(1L)` lets through only real changes. For example, if the seed is T0
                // and the sources first combine to T0, that value is dropped as a duplicate and
                // the seed itself is skipped. A later T1 passes through and is applied on the
                // repository's scheduler.
                val lookalikeSync = Observable.combineLatest(
                    segmentMapUpdates,
                    lookalikes,
                    segmentUpdates,
                    io.reactivex.rxkotlin.a_2.d
                )
                    .startWith(Triple(segmentMap, lookalikeData, segmentPair))
                    .distinctUntilChanged()
                    .skip(1L)
                    .observeOn(repository.scheduler())
                    .doOnNext(ActionAdapter(EngineStateApplier(repository, 0), 12))
                    .ignoreElements()

                // All ten Completables are returned together, so a caller manages them as one
                // unit.
                return CompletableGroup.of(
                    stateSync,
                    identitySync,
                    configSync,
                    stateActions,
                    stateSyncCompletable,
                    cachedStateSync,
                    eventTracking,
                    eventPublishing,
                    segmentSync,
                    lookalikeSync
                )
            }
            2 -> {
                val repository = b as QueryStateRepository
                // The DAO transaction takes an array, so this single entity is wrapped in an array
                // of length one, filled just below.
                val entities = arrayOfNulls<QueryStateEntity>(1)
                val key = c as String
                val payload = d as String
                // The version may be null, and it is stored as given.
                val version = e as Int?
                val timestamp = f as Date
                val queryStateDao = repository.dao
                entities[0] = QueryStateEntity(key, payload, version, timestamp)
                // The transaction's result is returned cast to `List`.
                return k4_2.E(queryStateDao.database, false, true, DaoTransaction(17, queryStateDao, entities)) as List<*>
            }
            else -> {
                // Every value of `a` other than 0, 1 and 2, including negative ones, reaches this
                // branch.
                val controller = b as CacheController
                val id = c as String
                val jsonObject = d as JSONObject
                val cacheExecMode = e as CacheExecMode
                // The callback may be null, and it is handed unchanged to the task factory along
                // with the ID, the JSON and the execution mode.
                val callback = f as Function1<Any?, Any?>?
                return (controller.taskFactory as CacheTaskFactory).createTask(id, jsonObject, cacheExecMode, callback) as Runnable
            }
        }
    }
}
