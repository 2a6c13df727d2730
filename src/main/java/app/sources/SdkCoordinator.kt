/*
 * Wires the SDK's data sources and publishers from one shared set of Retrofit, Moshi, database and
 * configuration dependencies, and runs them as a single long-lived reactive loop. Most
 * collaborators are lazy, so each is built on first access and then reused. The processed-event
 * subscription starts as soon as the object is constructed. Everything else waits for runMainLoop,
 * which builds pipelines for engine start, events, scripts, lookalikes, sessions, metrics,
 * third-party data usage, aliases and identity collection, then merges them. Disposing the merged
 * Completable shuts down the error reporter and cancels the coroutine scope.
 */
package app.sources

import androidx.room.RxRoom
import app.analytics6.AliasStorage
import app.analytics6.AliasStorageContext
import app.analytics6.GeoContext
import app.analytics6.IdentityBootstrap
import app.analytics6.UserIdManager
import app.apm.config.ActivationSegmentsMapper
import app.article.ui2.BannerAdComponents
import app.bridge3.ContextualInformationProvider
import app.bridge3.EventSyncContext
import app.bridge3.ProcessedEventHandler
import app.bridge3.SegmentProcessorMarker
import app.bridge3.SessionTracker
import app.bridge3.UserEventContext
import app.clientinfo.ClientInfoBuilder
import app.clientinfo.ClientInfoSink
import app.completables.CompletableMerger
import app.debugactions.DebugActionRecorder
import app.di2.EmissionCounter
import app.di2.PreferencesStore
import app.engine.EngineController
import app.engine.ScriptProvider
import app.errors.ErrorReporter
import app.events.NoOpClmProvider
import app.flow.emit.FlowMarker
import app.flowables.FlowableCombiner
import app.lookalike.LookalikeRepository
import app.network4.PushGateway
import app.observables.ObservableCombiner
import app.persistence.EventDaoImpl
import app.provider2.ConfigProvider
import app.query.cache.QueryCacheDeps
import app.query.cache.SoltaVanRepository
import app.streams.ObservableAdapters
import app.tasks2.ObserveContentUserDataCollectionUseCase
import com.welredor.android.EventTrackerImpl
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.metrics.MetricTracker
import com.squareup.moshi.Moshi
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * processedEventHandler is a plain constructor parameter, not a property, because only the init
 * block uses it.
 */
class SdkCoordinator(
    private val apiRetrofit: Retrofit,
    private val moshi: Moshi,
    private val configProvider: ConfigProvider,
    private val repository: PreferencesStore,
    private val database: WelredorDb,
    private val logger: FlowMarker,
    private val networkErrorHandler: PushGateway,
    private val clientContextProvider: ClientInfoBuilder,
    private val clientContextRecorder: ClientInfoSink,
    private val debugActionRecorder: DebugActionRecorder,
    private val sdkScope: CoroutineScope,
    private val noOpClmProvider: NoOpClmProvider,
    private val tpdUsageRecorder: QueryCacheDeps,
    private val tpdUsagePublisher: SoltaVanRepository,
    private val sessionIdProvider: SessionTracker,
    private val metricTracker: MetricTracker,
    processedEventHandler: ProcessedEventHandler,
    private val engine: EngineController,
    private val errorReporter: ErrorReporter,
    private val eventTrackerImpl: EventTrackerImpl,
    private val eventPublisher: EventSyncContext,
    private val metricPublisher: BannerAdComponents,
    private val aliasExpiryHandler: AliasStorageContext,
    private val eventPurger: UserEventContext,
    private val scriptProvider: ScriptProvider,
    private val lookalikeProvider: LookalikeRepository,
    private val errorPublisher: ObserveContentUserDataCollectionUseCase,
    private val userIdStorage: UserIdManager,
    private val eventAggregator: SegmentProcessorMarker,
    private val contextualInformationProvider: ContextualInformationProvider,
    private val activationSegmentsMapper: ActivationSegmentsMapper,
    private val ipIdentityCollector: GeoContext,
    private val aaidIdentityCollector: IdentityBootstrap
) {

    // Kotlin's default lazy is synchronized, so concurrent first reads still produce a single
    // instance.
    private val segmentsSource by lazy { SegmentsProviderImpl(apiRetrofit, moshi, logger) }
    private val audiencesSource by lazy { AudiencesAiSource(apiRetrofit, moshi, logger) }

    // Both clientContextPublisher and customClmPublisher read this property, so they share one
    // EventsSource instance.
    private val eventsSource by lazy {
        EventsSource(
            networkErrorHandler, apiRetrofit, repository,
            logger, moshi
        )
    }

    private val adIdSource by lazy { AdIdSource(configProvider, clientContextProvider, logger) }

    // Reading this property forces eventsSource and adIdSource to be built first, because the
    // publisher needs both.
    private val clientContextPublisher by lazy {
        ClientInfoPublisher(
            eventsSource, adIdSource, clientContextRecorder, logger
        )
    }

    private val customClmPublisher by lazy { ClmPublisher(eventsSource, noOpClmProvider) }

    // The SupervisorJob's parent is sdkScope's Job, so cancelling sdkScope also cancels this
    // scope, while a failing child launched here does not cancel its siblings or the parent.
    // CoroutineContext.job throws when the context has no Job, so sdkScope must carry one.
    private val sdkCoroutineScope = CoroutineScope(pi1.o0_2.b + SupervisorJob(sdkScope.coroutineContext.job))

    private val soltaVanRecorder by lazy { TpdUsageRecorder(apiRetrofit) }

    private val segmentsPublisher by lazy {
        SegmentsPublisher(
            configProvider, segmentsSource,
            repository, database, logger
        )
    }

    private val audiencesAiLoader by lazy {
        AudiencesAiLoader(
            config = configProvider,
            source = audiencesSource,
            lookalikes = lookalikeProvider,
            logger = logger
        )
    }

    private val errorPublisherInstance by lazy {
        ErrorPublisher(
            configProvider = configProvider,
            errorPublisher = errorPublisher,
            errorReporter = errorReporter,
            logger = logger
        )
    }

    private val aliasStorage by lazy { AliasStorage(database, logger) }

    // clientContextPublisher is the only entry in the list, so building the facade forces that
    // whole lazy chain.
    private val eventFacade by lazy {
        EventTracker(
            listOf(clientContextPublisher),
            eventTrackerImpl
        )
    }

    // The subscription is made once, in the constructor, and runMainLoop's disposal never touches
    // it. In RxJava, an error routed to onProcessingError ends the subscription.
    init {
        processedEventHandler.processedEvents.subscribe(
            { processedEventHandler.handleProcessedEvent(it) },
            { processedEventHandler.onProcessingError(it) }
        )
    }

    // Only logger.init starts at call time, launched in sdkCoroutineScope. Each call launches it
    // again. The pipelines below start running only when the returned Completable is subscribed.
    fun runMainLoop(): Completable {
        sdkCoroutineScope.launch { logger.init() }

        val scheduler = io.reactivex.schedulers.e_2.c

        // The timer emits once, one second after subscription. That emission then subscribes to
        // engine.start(), so the engine starts about 1 s after the loop.
        val engineStart = Observable.timer(1, TimeUnit.SECONDS)
            .flatMapCompletable { engine.start() }
            .subscribeOn(scheduler)

        val eventTracking = eventTrackerImpl.tracking()

        // The same insertion-ordered set is passed to every publishEvents call during one run, so
        // state left by one call is visible to the next. Each runMainLoop call gets a fresh set.
        val publishedEventIds = LinkedHashSet<Long>()
        // RxRoom emits once on subscription and again whenever the "events" table is invalidated.
        // The Callable returns Unit, so each emission only signals a change. The cast throws
        // ClassCastException if eventDao is any other implementation.
        val eventsChanged = RxRoom.createFlowable(
            (eventPublisher.eventDao as EventDaoImpl).database,
            false,
            arrayOf("events"),
            Callable { Unit }
        )
        // LATEST keeps only the newest configuration when downstream is slower than configuration
        // changes.
        val eventConfiguration = eventPublisher.configProvider.configuration
            .toFlowable(BackpressureStrategy.LATEST)
        // The inner lambda takes the configuration out of the combined pair, and the outer lambda
        // tests eventsEnabled. Each configuration that reaches flatMapCompletable triggers
        // publishEvents with the shared id set.
        val eventPublishing = io.reactivex.internal.operators.flowable.r_2(
            io.reactivex.internal.operators.flowable.d_2(
                io.reactivex.internal.operators.flowable.j_2(
                    FlowableCombiner.combine(eventsChanged, eventConfiguration)
                ),
                { (_, configuration) -> configuration },
                0
            ),
            { configuration -> configuration.eventsEnabled },
            0
        ).flatMapCompletable { eventPublisher.publishEvents(it, publishedEventIds) }

        // Every store emission purges the events down to the current eventsCacheSizeLimit.
        // ignoreElements passes on only termination.
        val eventPurging = ObservableAdapters.adapt(eventPurger.eventStore.observe())
            .map { configuration -> configuration.eventsCacheSizeLimit }
            .doOnNext { eventPurger.purgeEvents(it) }
            .subscribeOn(scheduler)
            .ignoreElements()

        // concatArray subscribes to the fetch stream only after the cached script, or the
        // replacement from onCachedScriptError, completes. switchMap drops the running fetch when
        // the refresh interval changes. distinctUntilChanged suppresses repeats, so cached A
        // followed by fetches A and B calls onScriptLoaded(A) and then onScriptLoaded(B).
        val scriptLoading = Observable.concatArray(
            io.reactivex.internal.operators.maybe.b_2(scriptProvider.cachedScript(), 1)
                .onErrorResumeNext { throwable: Throwable -> scriptProvider.onCachedScriptError(throwable) }
                .toObservable(),
            scriptProvider.configProvider.configuration
                .map { configuration -> configuration.scriptRefreshIntervalInSeconds }
                .switchMap { scriptProvider.fetchScript(it) }
        )
            .subscribeOn(scheduler)
            .distinctUntilChanged()
            .doOnNext { scriptProvider.onScriptLoaded(it) }
            .ignoreElements()

        // flatMap, unlike switchMap, lets fetches started by earlier cached values keep running.
        // Consecutive equal lookalike results reach onLookalikesLoaded only once.
        val lookalikeLoading = lookalikeProvider.cachedLookalikes()
            .onErrorResumeNext { throwable: Throwable -> lookalikeProvider.onCachedLookalikesError(throwable) }
            .toObservable()
            .flatMap { lookalikeProvider.fetchLookalikes(it) }
            .distinctUntilChanged()
            .doOnNext { lookalikeProvider.onLookalikesLoaded(it) }
            .subscribeOn(scheduler)
            .ignoreElements()

        // Takes Any, so every user id type passes straight through to the session tracker.
        val onUserId: (Any) -> Unit = { sessionIdProvider.onUserIdEmitted(it) }
        // zipWith pairs the nth user id with the nth EmissionCounter emission, and map drops the
        // index again. onUserId runs for every id before the chain. Each new id cancels the
        // timeout, activity and session-id streams of the previous one, and storeSessionId sees
        // only changed ids.
        val sessionTracking = sessionIdProvider.userIdSource.observe()
            .zipWith(EmissionCounter()) { userId, index -> userId to index }
            .doOnNext { (userId, _) -> onUserId(userId) }
            .map { it.first }
            .switchMap { sessionIdProvider.observeSessionTimeout(it) }
            .switchMap { sessionIdProvider.observeActivity(it) }
            .switchMap { sessionIdProvider.observeSessionId(it) }
            .distinctUntilChanged()
            .doOnNext { sessionIdProvider.storeSessionId(it) }
            .ignoreElements()

        // In RxJava's withLatestFrom, tracking requests that arrive before every other source has
        // emitted are dropped. startWith(0) gives the event count an initial value, so it never
        // holds requests back. The table flowable's value is ignored, but it must still emit once.
        // Three tracked events give eventCount 3 in the Triple.
        val metricTracking = metricTracker.trackingRequests
            .withLatestFrom(
                metricTracker.configProvider.configuration,
                metricTracker.metricSource.observe().flatMapSingle { metricTracker.collectMetrics(it) },
                RxRoom.createFlowable(
                    (metricTracker.eventDao as EventDaoImpl).database,
                    false,
                    arrayOf("events"),
                    Callable { Unit }
                ).toObservable(),
                metricTracker.eventsTracked.map { it.size }.startWith(0),
                { _, configuration, metrics, _, eventCount -> Triple(configuration, metrics, eventCount) }
            )
            .doOnNext { metricTracker.logMetrics(it) }
            .flatMapCompletable { metricTracker.publishMetrics(it) }
            .onErrorComplete()
            .completeOnError("Stop MetricTracker in main reactive loop")

        // Here the second RxRoom argument is true, so the table query runs inside a transaction.
        // metricsToPublish receives each combined table-change and configuration pair.
        val metricPublishing = io.reactivex.internal.operators.flowable.d_2(
            FlowableCombiner.combine(
                RxRoom.createFlowable(
                    metricPublisher.metricContextDao.database,
                    true,
                    arrayOf("metric_contexts"),
                    Callable { Unit }
                ),
                metricPublisher.configProvider.configuration.toFlowable(BackpressureStrategy.LATEST)
            ),
            { metricPublisher.metricsToPublish(it) },
            0
        )
            .flatMapCompletable { metricPublisher.publishMetrics(it) }
            .onErrorComplete()
            .completeOnError("Stop MetricPublisher in main reactive loop")

        // Only changes in emptiness reach the publisher: usage [], [a], [a, b] calls
        // publishUsage(false) and then publishUsage(true), and the third value is dropped.
        // switchMapCompletable cancels an unfinished publish when the flag flips.
        val tpdUsagePublishing = tpdUsagePublisher.usageStore.usage
            .map { it.isNotEmpty() }
            .distinctUntilChanged()
            .switchMapCompletable { tpdUsagePublisher.publishUsage(it) }
            .completeOnError("Stop TpdUsagePublisher in main reactive loop")

        // The configuration is paired and then discarded. A usage value equal to the previous one
        // never reaches recordUsage twice in a row.
        val tpdUsageRecording = ObservableCombiner.combine(
            tpdUsageRecorder.usageEvents,
            tpdUsageRecorder.configProvider.configuration
        )
            .map { (usage, _) -> usage }
            .distinctUntilChanged()
            .flatMapCompletable { tpdUsageRecorder.recordUsage(it) }
            .completeOnError("Stop TpdUsageRecorder in main reactive loop")

        // emptyConsumer fills the handler slots that need no action.
        val emptyConsumer = io.reactivex.internal.functions.g.d
        // The expired aliases computed from each observed alias list go to removeAliases, and
        // errors go to aliasExpiryHandler.onError. The whole chain runs on the scheduler shared
        // with the other pipelines.
        val aliasExpiry = io.reactivex.internal.operators.flowable.c1_2(
            io.reactivex.internal.operators.flowable.m(
                io.reactivex.internal.operators.flowable.m(
                    io.reactivex.internal.operators.flowable.j_2(aliasExpiryHandler.aliasDao.observeAliases())
                        .h { aliases -> aliasExpiryHandler.expiredAliases(aliases) },
                    { aliasExpiryHandler.removeAliases(it) },
                    emptyConsumer
                ),
                emptyConsumer,
                { aliasExpiryHandler.onError(it) }
            ),
            scheduler
        ).ignoreElements()

        // Both identity collectors receive the same lazily built AliasStorage instance.
        val ipAliasStorage = aliasStorage
        // The comparator treats two configurations as equal when only fields other than
        // ipCollectionEnabled differ. So only toggling that flag restarts collection, and
        // switchMapCompletable cancels the previous collect. Errors go to onCollectionError, and
        // the chain then completes.
        val ipIdentityCollection = ipIdentityCollector.configProvider.configuration
            .distinctUntilChanged { previous, current ->
                previous.ipCollectionEnabled == current.ipCollectionEnabled
            }
            .switchMapCompletable { ipIdentityCollector.collect(it, ipAliasStorage) }
            .d { ipIdentityCollector.onCollectionError(it) }
            .onErrorComplete()
            .completeOnError("Stop IpIdentityCollector in main reactive loop")

        // Same AliasStorage instance as ipAliasStorage.
        val aaidAliasStorage = aliasStorage
        // Same pattern as IP collection, but keyed on aaidCollectionEnabled. Its completeOnError
        // wrapper is applied where the merge is built.
        val aaidIdentityCollection = aaidIdentityCollector.configProvider.configuration
            .distinctUntilChanged { previous, current ->
                previous.aaidCollectionEnabled == current.aaidCollectionEnabled
            }
            .switchMapCompletable { aaidIdentityCollector.collect(it, aaidAliasStorage) }
            .d { aaidIdentityCollector.onCollectionError(it) }
            .onErrorComplete()

        // doOnDispose runs only when the subscriber disposes, not on completion or error. The
        // reporter is shut down before the scope is cancelled.
        return CompletableMerger.merge(
            engineStart,
            eventTracking,
            eventPublishing,
            eventPurging,
            scriptLoading,
            lookalikeLoading,
            sessionTracking,
            metricTracking,
            metricPublishing,
            tpdUsagePublishing,
            tpdUsageRecording,
            aliasExpiry,
            ipIdentityCollection,
            aaidIdentityCollection.completeOnError("Stop AaidIdentityCollector in main reactive loop")
        ).doOnDispose {
            errorReporter.shutdown()
            // After cancellation, jobs launched in this scope start already cancelled. A later
            // runMainLoop call on the same instance therefore never runs logger.init. sdkScope
            // itself keeps running.
            sdkCoroutineScope.cancel()
        }
    }

    // Reports a failure of one part of the main loop and completes instead of failing the whole loop.
    private fun Completable.completeOnError(message: String): Completable {
        // errorReporter.report receives the message, which names the stopped pipeline, together
        // with the throwable. Pipelines that call onErrorComplete before this extension deliver no
        // error to it.
        return d { errorReporter.report(message, it) }.onErrorComplete()
    }

}
