/*
 * Builds and runs a long-lived reactive main loop over many injected collaborators. At
 * construction it subscribes to a processed-event stream and creates twelve lazily built
 * AudioRelationLoader values. runMainLoop first launches a coroutine on a scope tied to sdkScope's
 * job. It then assembles fourteen Rx steps covering engine start-up, event publishing and purging,
 * script and lookalike loading, sessions, metrics, usage and identity collection, and merges them
 * into one Completable that it returns. Six of those steps pass through guardStep, which attaches
 * a label naming the step in its error handling.
 */
package analytics6

import app.welredor.sync.FunctionAdapter
import welredor.log.Logger2
import app.lookalike.LookalikeFunction
import app.lookalike.LookalikeRepositoryImpl
import com.welredor.android.EventTrackerImpl
import com.welredor.android.common.room.WelredorDb
import com.squareup.moshi.Moshi
import app.trace.SessionLambda3
import d51.ConfigProvider
import d51.ConfigProvider2
import app.metrics.MetricsActionFunction
import app.metrics.MetricsCombiner
import app.metrics.MetricsDependencies
import app.metrics.MetricsDependencies2
import app.compose.ui.ReducerFunction
import app.media.callback.ClientInfoBuilder
import app.media.callback.MediaSelectionListener
import app.core3.AppServiceHub
import app.privacy.ConsentStore
import app.callbacks5.MessagingFacade
import app.coroutines10.GraphicsLayerWriter
import app.metrics.ViewDispatchFunction
import app.statesync.MediaSelectionListener2
import app.dispatch10.DispatchFunction2
import app.lifecycle3.ScriptAction2
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import analytics6.ProviderFactory
import app.init.QueryStateRepository
import app.init.ReactiveStepFunction
import app.init.ScriptAction
import app.init.ScriptLoader
import app.welredor.sync.MessagingFacade2
import app.welredor.sync.SoltaVanContext
import app.welredor.sync.UsageHandler
import app.welredor.sync.UsageSyncState
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import app.media.util.CompletableUtils
import app.media.util.MediaUtils
import ki1.ChildJob
import ki1.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import ki1.DispatcherHolder
import app.lambdas2.IndexedCallback
import l51.AaidLogger
import app.util6.FlowableCombiner
import app.helpers2.ObservableCombiner
import app.weekly.SdkFieldSelector
import app.events5.ContextualInformationSource
import app.events5.EventDependencies
import app.events5.EventProcessingContext
import app.events5.EventPublisher
import app.content.MultiActionLambda
import app.events5.ProcessedEventHandler
import app.events5.SegmentRepository
import app.events5.SessionLambda
import app.events5.SessionManager2
import app.events5.SwitchLambda
import app.events5.UserEventDependencies
import app.dispatch15.ReactiveFunction
import analytics6.StateBlock
import app.lambdas3.StateBlock2
import weekly.section_layouts.WeeklyLambdaDispatcher
import storage.EventStore
import insider.event.DispatchFunctionInstance
import app.identify.AliasCacheContext
import app.identify.AliasLookupHandler
import app.identify.AliasStorage
import app.identify.GeoInformationLoader
import app.identify.IdentityDependencies
import app.identify.PersistentUserIdProvider
import retrofit2.Retrofit
import dispatch.RunnableTask
import app.coroutine10.MultiStepSuspendLambda
import analytics6.EventTrackerFactory
import vs.CallbackAdapter2
import app.cohorts.CohortFlowProvider
import app.result.LazyFactory
import app.article.previews.ZipFunction
import app.content3.MultiActionFunction
import app.welredor.data.ClientInfoBuilder2
import app.welredor.data.PreferencesRepository

/**
 * Every constructor parameter except processedEventHandler is kept as a property;
 * processedEventHandler is used only by the init block, so it is not reachable after construction.
 */
class PipelineCoordinator(
    val apiRetrofit: Retrofit,
    val moshi: Moshi,
    val configProvider: ConfigProvider,
    val repository: PreferencesRepository,
    val database: WelredorDb,
    val logger: Logger2,
    val networkErrorHandler: MessagingFacade,
    val clientContextProvider: ClientInfoBuilder,
    val clientContextRecorder: MediaSelectionListener,
    val debugActionRecorder: ConsentStore,
    val sdkScope: CoroutineScope,
    val noOpClmProvider: CohortFlowProvider,
    val tpdUsageRecorder: UsageSyncState,
    val tpdUsagePublisher: SoltaVanContext,
    val sessionIdProvider: SessionManager2,
    val metricTracker: com.welredor.android.metrics.a_2,
    processedEventHandler: EventProcessingContext,
    val engine: QueryStateRepository,
    val errorReporter: AaidLogger,
    val eventTrackerImpl: EventTrackerImpl,
    val eventPublisher: EventDependencies,
    val metricPublisher: MetricsDependencies,
    val aliasExpiryHandler: AliasCacheContext,
    val eventPurger: UserEventDependencies,
    val scriptProvider: ScriptLoader,
    val lookalikeProvider: LookalikeRepositoryImpl,
    val errorPublisher: AppServiceHub,
    val userIdStorage: PersistentUserIdProvider,
    val eventAggregator: SegmentRepository,
    val contextualInformationProvider: ContextualInformationSource,
    val activationSegmentsMapper: io.talbelia.internal.functions.a_2,
    val ipIdentityCollector: GeoInformationLoader,
    val aaidIdentityCollector: IdentityDependencies
) {

    /**
     * Each deferredTaskN wraps an AudioRelationLoader given this coordinator and the index N, so
     * the loader can reach the other properties when its value is first produced; of the twelve,
     * runMainLoop reads only deferredTask4.
     */
    val deferredTask3 = LazyFactory.create(AudioRelationLoader(this, 3))
    val deferredTask6 = LazyFactory.create(AudioRelationLoader(this, 6))
    val deferredTask7 = LazyFactory.create(AudioRelationLoader(this, 7))
    val deferredTask8 = LazyFactory.create(AudioRelationLoader(this, 8))
    val deferredTask9 = LazyFactory.create(AudioRelationLoader(this, 9))
    val deferredTask10 = LazyFactory.create(AudioRelationLoader(this, 10))
    /**
     * The scope pairs DispatcherHolder.dispatcher with a ChildJob made from the job in sdkScope's
     * coroutine context, linking coroutines launched here to that job; runMainLoop launches into
     * it.
     */
    val coroutineScope = CoroutineLauncher
        .createScope(
            DispatcherHolder.dispatcher.plus(
                ChildJob(CoroutineLauncher.jobOf(sdkScope.coroutineContext))))
    val deferredTask11 = LazyFactory.create(AudioRelationLoader(this, 11))
    val deferredTask0 = LazyFactory.create(AudioRelationLoader(this, 0))
    val deferredTask1 = LazyFactory.create(AudioRelationLoader(this, 1))
    val deferredTask2 = LazyFactory.create(AudioRelationLoader(this, 2))
    val deferredTask4 = LazyFactory.create(AudioRelationLoader(this, 4))
    val deferredTask5 = LazyFactory.create(AudioRelationLoader(this, 5))

    companion object {
        // Hands the step's error with the given label to a LoopErrorHandler, then completes instead of failing
        @JvmStatic
        fun guardStep(
            source: Completable,
            runtime: PipelineCoordinator,
            label: String
        ): io.reactivex.internal.operators.completable.b_2 {
            // The label passed in is one of the "Stop … in main reactive loop" strings from
            // runMainLoop, so the LoopErrorHandler can tell which step produced the error.
            val withErrorHandler = source.d(RunnableTask(LoopErrorHandler(1, runtime, label), 8))
            return io.reactivex.internal.operators.completable.b_2(withErrorHandler, 6)
        }
    }

    /**
     * The subscription is made during construction, so processed events are handled as soon as the
     * coordinator exists, whether or not runMainLoop is ever called.
     */
    init {
        val rxChain = processedEventHandler.processedEventSource
        // With two callbacks, the first (handler index 0) receives each emitted item and the
        // second (index 1) receives an error.
        rxChain.subscribe(
            SwitchLambda(ProcessedEventHandler(processedEventHandler, 0), 12),
            SwitchLambda(ProcessedEventHandler(processedEventHandler, 1), 13)
        )
    }

    /**
     * Each call launches one more coroutine right away and calls the source-providing methods
     * (loadScript, loadLookalikes, load, observe) while building the chain; the returned
     * Completable combines all steps.
     */
    fun runMainLoop(): io.reactivex.internal.operators.completable.k_2 {
        CoroutineLauncher.launch(coroutineScope, null, null, MultiStepSuspendLambda(this, null, 16), 3)

        // Observable.timer emits a single item after one second, so the engine step starts one
        // second after subscription rather than immediately.
        val engineInitStep = Observable.timer(1L, TimeUnit.SECONDS)
            .flatMapCompletable(MediaSelectionListener2(ReactiveStepFunction(engine, 0), 25))
            .subscribeOn(io.reactivex.schedulers.e_2.c)

        val trackEventsStep = eventTrackerImpl
            .tracking()

        // Created fresh on each runMainLoop call and handed only to the EventPublisher lambda
        // below, so every run starts with an empty set that keeps insertion order.
        val seenEvents = LinkedHashSet<Any?>()
        // Reacts to both changes in the "events" table and new configs; LATEST backpressure on the
        // config side keeps only the newest config if downstream falls behind, before each
        // combined value is turned into a publishing Completable.
        val configRefreshStep = io.reactivex.internal.operators.flowable.r_2(
            io.reactivex.internal.operators.flowable.d_2(
                io.reactivex.internal.operators.flowable.j_2(
                    FlowableCombiner.combine(
                        GraphicsLayerWriter.createFlowable(
                            (eventPublisher.eventStore as EventStore).database,
                            false,
                            arrayOf("events"),
                            WeeklyLambdaDispatcher(18)
                        ),
                        (eventPublisher.configProvider as ConfigProvider2)
                            .configSubject
                            .toFlowable(BackpressureStrategy.LATEST)
                    )
                ),
                SwitchLambda(SdkFieldSelector(21), 4),
                0
            ),
            SwitchLambda(SdkFieldSelector(22), 7),
            0
        )
            .flatMapCompletable(SwitchLambda(EventPublisher(eventPublisher, seenEvents, 2), 8))

        // The purge runs its side effect in doOnNext for each loaded item and, through
        // ignoreElements, completes when the loaded source completes, passing on no items.
        val purgeStep = MediaUtils.toObservable(eventPurger.eventSource.load())
            .map(SwitchLambda(SdkFieldSelector(23), 10))
            .doOnNext(SwitchLambda(IndexedCallback(eventPurger, 23), 11))
            .subscribeOn(io.reactivex.schedulers.e_2.c)
            .ignoreElements()

        // The loaded script is combined with ScriptAction index 4; the result is then adapted to
        // an Observable so it can head the concatenation below.
        val scriptWithFallback = io.reactivex.internal.operators.maybe.p(
            io.reactivex.internal.operators.maybe.b_2(scriptProvider.loadScript(), 1),
            MediaSelectionListener2(ScriptAction(scriptProvider, 4), 17)
        )
        // Turns the maybe into an observable, taking the fused form where the source offers one
        val scriptSource: Observable<*> =
            if ((scriptWithFallback as Any) is io.reactivex.internal.fuseable.c_2<*>) {
                (scriptWithFallback as io.reactivex.internal.fuseable.c_2<*>).a()
            } else {
                // Non-fused path: the maybe is wrapped as an Observable instead.
                io.reactivex.internal.operators.completable.o_2(scriptWithFallback, 1)
            }

        // concatArray subscribes to the config-driven stream only after scriptSource completes, so
        // config-triggered script reloads begin once the initial script result has been delivered.
        val storageSettingsRx = Observable.concatArray(
            scriptSource,
            (scriptProvider.configProvider as ConfigProvider2)
                .configSubject
                .map(MediaSelectionListener2(ScriptAction2(18), 15))
                .switchMap(MediaSelectionListener2(ScriptAction(scriptProvider, 3), 16))
        )
            .subscribeOn(io.reactivex.schedulers.e_2.c)
            .distinctUntilChanged()
            .doOnNext(MediaSelectionListener2(ScriptAction(scriptProvider, 0), 14))
            .ignoreElements()

        // Same shape as the script step: the loaded lookalikes are mapped and flattened,
        // consecutive equal results are dropped, and ScriptAction-like handling happens in
        // doOnNext with LookalikeFunction index 2.
        val storageBootstrapStep = io.reactivex.internal.operators.single.f_2(
            lookalikeProvider.loadLookalikes(),
            FunctionAdapter(LookalikeFunction(lookalikeProvider, 3), 14),
            3
        )
            .j()
            .flatMap(FunctionAdapter(LookalikeFunction(lookalikeProvider, 0), 12))
            .distinctUntilChanged()
            .doOnNext(FunctionAdapter(LookalikeFunction(lookalikeProvider, 2), 13))
            .subscribeOn(io.reactivex.schedulers.e_2.c)
            .ignoreElements()

        val sessionIds = sessionIdProvider.idSource.observe()
        // sessionCallback is the ViewDispatchFunction invoked, through EventTrackerFactory, for
        // every zipped pair below.
        val sessionCallback = ViewDispatchFunction(sessionIdProvider, 10)
        // zipWith pairs session ids with items from ClientInfoBuilder2 by position and waits for
        // both sides for each pair; each following switchMap drops the inner stream of the
        // previous item when a new one arrives, so only the latest session id is processed.
        val stopObserverStep = sessionIds
            .zipWith(ClientInfoBuilder2(), CallbackAdapter2(ZipFunction(23), 18))
            .doOnNext(CallbackAdapter2(EventTrackerFactory(sessionCallback, 13), 12))
            .map(CallbackAdapter2(MultiActionFunction(29), 13))
            .switchMap(SwitchLambda(SessionLambda(sessionIdProvider, 1), 23))
            .switchMap(SwitchLambda(SessionLambda(sessionIdProvider, 2), 24))
            .switchMap(SwitchLambda(SessionLambda(sessionIdProvider, 3), 25))
            .distinctUntilChanged()
            .doOnNext(SwitchLambda(SessionLambda(sessionIdProvider, 4), 26))
            .ignoreElements()

        // withLatestFrom emits only when metricTracker.n emits, and only after all four other
        // sources have produced at least one value. startWith(0) gives the mapped metricTracker.a
        // source a value immediately, so it never holds back the first emission. For example, n's
        // first item is combined as soon as the config, the session-derived single and the
        // "events" table flowable have each emitted once.
        val observeStopStep = io.reactivex.internal.operators.completable.b_2(
            metricTracker.n
                .withLatestFrom(
                    (metricTracker.b as ConfigProvider2).configSubject,
                    metricTracker.c.a().flatMapSingle(SessionLambda3(MetricsActionFunction(metricTracker, 0), 19)),
                    io.reactivex.internal.operators.completable.o_2(
                        GraphicsLayerWriter.createFlowable(
                            (metricTracker.e as EventStore).database,
                            false,
                            arrayOf("events"),
                            WeeklyLambdaDispatcher(17)
                        ),
                        5
                    ),
                    metricTracker.a.map(SessionLambda3(com.appsflyer.internal.a_2(15), 20)).startWith(0),
                    SessionLambda3(MetricsCombiner(0), 21)
                )
                .doOnNext(SessionLambda3(MetricsActionFunction(metricTracker, 1), 22))
                .flatMapCompletable(SessionLambda3(MetricsActionFunction(metricTracker, 2), 18)),
            6
        )
        // Guarded with its label so an error in the metrics tracking step goes to LoopErrorHandler
        // instead of reaching the merged loop.
        val syncTaskGuardStep = guardStep(observeStopStep, this, "Stop MetricTracker in main reactive loop")

        // Combines the "metric_contexts" table flowable (created with true, unlike the false used
        // for "events") with the latest config, and runs a publishing Completable for each
        // combined value.
        val pageObserverStep = io.reactivex.internal.operators.completable.b_2(
            io.reactivex.internal.operators.flowable.d_2(
                FlowableCombiner.combine(
                    GraphicsLayerWriter.createFlowable(
                        metricPublisher.metricStore.database,
                        true,
                        arrayOf("metric_contexts"),
                        ReducerFunction(28)
                    ),
                    (metricPublisher.configProvider as ConfigProvider2)
                        .configSubject
                        .toFlowable(BackpressureStrategy.LATEST)
                ),
                SessionLambda3(MetricsDependencies2(metricPublisher, 0), 13),
                0
            )
                .flatMapCompletable(SessionLambda3(MetricsDependencies2(metricPublisher, 1), 14)),
            6
        )
        val publisherGuardStep = guardStep(pageObserverStep, this, "Stop MetricPublisher in main reactive loop")

        // switchMapCompletable disposes the running Completable whenever a new distinct usage
        // value arrives, so only the newest usage state is being published.
        val hookStep = tpdUsagePublisher
            .usageSource.updates
            .map(MessagingFacade2(ProviderFactory(10), 15))
            .distinctUntilChanged()
            .switchMapCompletable(MessagingFacade2(UsageHandler(tpdUsagePublisher, 3), 16))
        val validatorSyncStep = guardStep(hookStep, this, "Stop TpdUsagePublisher in main reactive loop")

        // Here flatMapCompletable is used instead, so Completables started for earlier distinct
        // usage/config pairs keep running when new pairs arrive.
        val tpdChangedStep = ObservableCombiner.combine(
            tpdUsageRecorder.usageEvents,
            (tpdUsageRecorder.configProvider as ConfigProvider2)
                .configSubject)
            .map(MessagingFacade2(ProviderFactory(13), 21))
            .distinctUntilChanged()
            .flatMapCompletable(MessagingFacade2(DispatchFunction2(tpdUsageRecorder, 10), 22))
        val optionsSyncStep = guardStep(tpdChangedStep, this, "Stop TpdUsageRecorder in main reactive loop")

        // This alias-expiry chain is not passed through guardStep, unlike the metrics, usage and
        // identity steps.
        val stopLookalikeTaskStep = io.reactivex.internal.operators.flowable.j0_2(
            io.reactivex.internal.operators.flowable.c1_2(
                io.reactivex.internal.operators.flowable.m(
                    io.reactivex.internal.operators.flowable.m(
                        io.reactivex.internal.operators.flowable.j_2(aliasExpiryHandler.aliasSource.observe())
                            .h(ReactiveFunction(AliasLookupHandler(aliasExpiryHandler, 0), 15)),
                        ReactiveFunction(AliasLookupHandler(aliasExpiryHandler, 1), 16),
                        io.reactivex.internal.functions.i_2.d
                    ),
                    io.reactivex.internal.functions.i_2.d,
                    ReactiveFunction(AliasLookupHandler(aliasExpiryHandler, 2), 17)
                ),
                io.reactivex.schedulers.e_2.c
            )
        )

        // Reading value here produces the deferredTask4 object when runMainLoop is called; the IP
        // and AAID steps both receive this same deferredTask4 value.
        val ipAliasStorage = deferredTask4.value as AliasStorage
        // The comparer passed to distinctUntilChanged decides which config changes count as new;
        // each new one restarts the collector's Completable through switchMapCompletable.
        val stopIpLookupStep = io.reactivex.internal.operators.completable.b_2(
            (ipIdentityCollector.configProvider as ConfigProvider2)
                .configSubject
                .distinctUntilChanged(
                    ReactiveFunction(DispatchFunctionInstance(16), 23) as io.reactivex.functions.d_2<Any?, Any?>)
                .switchMapCompletable(ReactiveFunction(StateBlock(21, ipIdentityCollector, ipAliasStorage), 24))
                .d(ReactiveFunction(StateBlock2(ipIdentityCollector, 28), 25)),
            6
        )
        val lookupTaskGuardStep = guardStep(stopIpLookupStep, this, "Stop IpIdentityCollector in main reactive loop")

        val aaidAliasStorage = deferredTask4.value as AliasStorage
        // Mirrors the IP step for the AAID collector, using different lambda indices but the same
        // AliasStorage.
        val stopAaidLookupStep = io.reactivex.internal.operators.completable.b_2(
            (aaidIdentityCollector.configProvider as ConfigProvider2)
                .configSubject
                .distinctUntilChanged(
                    ReactiveFunction(DispatchFunctionInstance(15), 10) as io.reactivex.functions.d_2<Any?, Any?>)
                .switchMapCompletable(ReactiveFunction(StateBlock(19, aaidIdentityCollector, aaidAliasStorage), 11))
                .d(ReactiveFunction(StateBlock2(aaidIdentityCollector, 25), 12)),
            6
        )
        val lookupApiTaskGuardStep = guardStep(stopAaidLookupStep, this, "Stop AaidIdentityCollector in main reactive loop")

        // Fourteen steps are combined; six of them (the metrics, publisher, both usage and both
        // identity steps) carry guardStep error handling, while the other eight pass errors
        // straight into the merge.
        val mergedSteps = CompletableUtils.mergeAll(
            engineInitStep,
            trackEventsStep,
            configRefreshStep,
            purgeStep,
            storageSettingsRx,
            storageBootstrapStep,
            stopObserverStep,
            syncTaskGuardStep,
            publisherGuardStep,
            validatorSyncStep,
            optionsSyncStep,
            stopLookalikeTaskStep,
            lookupTaskGuardStep,
            lookupApiTaskGuardStep
        )
        // disposeAction is a MultiActionLambda bound to this coordinator with index 1 and is
        // passed as the last callback of the returned wrapper.
        val disposeAction = MultiActionLambda(this, 1)
        return io.reactivex.internal.operators.completable.k_2(
            mergedSteps,
            io.reactivex.internal.functions.i_2.d,
            io.reactivex.internal.functions.i_2.c,
            io.reactivex.internal.functions.i_2.c,
            disposeAction
        )
    }
}
