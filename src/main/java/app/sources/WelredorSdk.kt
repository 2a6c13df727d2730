/*
 * Builds the SDK's whole object graph in its constructor and serves the public WelredorSdkApi
 * calls from it. The graph-building init block registers provider factories on an SdkComponent,
 * each taking earlier providers as inputs, and then resolves the ones whose instances this class
 * keeps in fields. Other helpers are reached later, through the Lazy fields and through
 * runningDependencies. After wiring, the constructor launches start-up coroutines, installs the
 * logger and RxJava hooks, and sets up an initialization Completable. Its last step hands the
 * StartupController its start function. Public calls read from these helpers, and close() stops
 * logger forwarding, closes start-up objects and removes the global error handler only if it is
 * still this instance's.
 */
package app.sources

import android.content.Context
import com.google.android.gms.internal.measurement.j4_2
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import app.analytics6.AliasProvider
import app.api.ApiOptions
import app.api.GlobalExceptionHandler
import app.api.WelredorSdkApi
import app.background.BackgroundBlock
import app.calls.ApiCall
import app.calls.CallGraphFactory
import app.client.ClientInfo
import app.cohorts.CohortFactory
import app.config.ConfigFetcher
import app.config.ConfigFetcherFactory
import app.config.ConfigPairFactory
import app.provider2.ConfigProvider
import app.config.ConfigProviderFactory
import app.config.ConfigRepository
import app.connectivity.ConnectivityFactory
import app.context.ClientContextProvider
import app.device.ContextModule
import app.di.ApiClientFactory
import app.di.ApiServiceFactory
import app.di.CombinedFactory
import app.di.ContextValueFactory
import app.di.GatewayFactory
import app.di.ModuleValueFactory
import app.di.NetworkModule
import app.di.PublisherFactory
import app.di.RepositoryFactory
import app.di.SdkComponent
import app.di.ServiceFactory
import app.di.StaticFactories
import app.di.StoreFactory
import app.events.EventBufferFactory
import app.events.EventProcessor
import app.events.EventPublisher
import app.http.HttpFactory
import app.identity.AliasHandler
import app.identity.IdentityStoreFactory
import app.inject.MemoizedProvider
import app.inject.SwitchingProvider
import app.launch.SdkInitBlock
import app.logconfig.LogConfiguration
import app.logging.Logger
import app.logging.LoggerImpl
import app.logs.LoggerInstaller
import app.mappers.SessionIdMapper
import app.metricops.MetricsTransform
import app.metrics.MetricUpdater
import app.network.LogMessage
import app.network.NetworkConnectivity
import app.network.NetworkFactory
import app.option.Empty
import app.option.Just
import app.option.Maybe
import app.platform.PlatformFactory
import app.bridge3.ProcessorFactory
import app.reactions.ReactionFactory
import app.rx.RxHooks
import app.scripting.ScriptEngineFactory
import app.scripting.ScriptFactory
import app.sdkstate.StateHolder
import app.segmentdata.SegmentDataProvider
import app.segmentinit.SegmentDataBlock
import app.segmentmodule.SegmentDataModule
import app.startup.StartupController
import app.state.StateRepository
import app.sync.SyncFactory
import app.tracking.EventTracker
import app.wiring.SessionFactory
import app.wiring.StateGraphFactory
import app.wiring.TripleFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.Closeable

/**
 * Entry point of the SDK: builds its dependency graph and implements the public API.
 */
public class WelredorSdk(
    public val context: Context,
    public val workspaceId: String,
    apiKey: String,
    public val aliasProviders: List<AliasProvider>,
    segmentDataProvider: SegmentDataProvider?,
    baseUrl: String,
    cdnBaseUrl: String,
) : WelredorSdkApi, Closeable {
    /**
     * Created with zeroed numeric fields and SdkState.Starting before any part of the graph
     * exists.
     */
    public val metrics: SdkMetrics = SdkMetrics(0L, 0L, 0, 0, SdkState.Starting)

    /**
     * Receives the result of setting up the initialization Completable at the end of the
     * constructor.
     */
    public val disposables: io.reactivex.disposables.a_2 = io.reactivex.disposables.a_2(0)

    /**
     * Each Lazy here wraps an SdkFunction bound to this instance with its own index. Kotlin's lazy
     * defaults to synchronized mode, so each function runs at most once, and only when value is
     * first read, even if several threads read at once.
     */
    public val backgroundLazy: Lazy<Any?> = lazy(SdkFunction(this, 10))

    /**
     * Installed as RxHooks.errorHandler in the constructor only when no handler is set yet.
     * close() compares it by identity, so only this instance's handler is ever removed.
     */
    public val dispatchingCallback: GlobalExceptionHandler = GlobalExceptionHandler(this, 19)

    /**
     * Backs apiTracker, which trackApiCall() delegates to and which close() uses to record the
     * CLOSE call.
     */
    public val apiTrackerLazy: Lazy<Any?> = lazy(SdkFunction(this, 2))

    /**
     * Backs errorReporter, read by onSdkError() to report a failure before it is logged.
     */
    public val errorReporterLazy: Lazy<Any?> = lazy(SdkFunction(this, 3))

    public val identityLazy: Lazy<Any?> = lazy(SdkFunction(this, 4))

    init {
        lazy(SdkFunction(this, 5))
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This Lazy is set
     * before the graph-building init block, and it has to be, because that block ends by reading
     * startup, whose getter reads this field.
     */
    public val startupLazy: Lazy<Any?> = lazy(SdkFunction(this, 6))

    /**
     * Cleared with update(null) by onSdkError().
     */
    public val sdkStateHolder: StateHolder = StateHolder(7)

    public val contentLazy: Lazy<Any?> = lazy(SdkFunction(this, 7))

    public val adsLazy: Lazy<Any?> = lazy(SdkFunction(this, 8))

    public val triggersProviderLazy: Lazy<Any?> = lazy(SdkFunction(this, 9))

    /**
     * startupTaskLazy and sdkSettingsLazy are read only in close() in this class. On an instance
     * that never used them, close() creates them just to close them.
     */
    public val startupTaskLazy: Lazy<Any?> = lazy(SdkFunction(this, 11))

    public val sdkSettingsLazy: Lazy<Any?> = lazy(SdkFunction(this, 12))

    public val sessionStateLazy: Lazy<Any?> = lazy(SdkFunction(this, 13))

    public val lifecycleLazy: Lazy<Any?> = lazy(SdkFunction(this, 14))

    public val cohortsLazy: Lazy<Any?> = lazy(SdkFunction(this, 15))

    /**
     * Backs userDataAccessor, which currentUserId() and getCurrentActivations() go through.
     */
    public val userDataAccessorLazy: Lazy<Any?> = lazy(SdkFunction(this, 16))

    // Filled from the dependency graph built in the init block below.
    public lateinit var sdkScope: CoroutineScope
    /**
     * The vals here must be assigned exactly once inside the init block. The lateinit vars throw
     * UninitializedPropertyAccessException if they are read before their assignment.
     */
    public val eventProcessor: EventProcessor
    public lateinit var configProvider: ConfigProvider
    public val eventTracker: EventTracker
    public val eventPublisher: EventPublisher
    public val clientInfo: ClientInfo
    public val networkConnectivity: NetworkConnectivity
    public val database: WelredorDb
    /**
     * onSdkError() and close() both cast this to LoggerImpl, so the logger provider must yield a
     * LoggerImpl.
     */
    public lateinit var logger: Logger
    public lateinit var clientContextProvider: ClientContextProvider
    public lateinit var metricUpdater: MetricUpdater
    public lateinit var runningDependencies: MemoizedProvider
    public val configFetcher: ConfigFetcher

    init {
        // Builds the dependency graph of the SDK.
        val contextModule = ContextModule(context, workspaceId)
        // Receives segmentDataProvider exactly as given, including null. The segment coroutine at
        // the end of the constructor checks for null separately.
        val segmentModule = SegmentDataModule(segmentDataProvider, 2)
        // Carries both base URLs, the API key and the workspace id. Every network-facing factory
        // below takes this module.
        val networkModule = NetworkModule(baseUrl, cdnBaseUrl, apiKey, workspaceId)
        // A factory reads each provider field at the moment it is passed in. Every field must
        // therefore be assigned before any factory that takes it; reordering these statements
        // would hand a factory a provider that is not yet set.
        val component = SdkComponent()
        // The SDK coroutine scope. It also feeds scopeDispatcherProvider, the metrics provider and
        // the connectivity provider, and after wiring it is resolved into sdkScope.
        component.sdkScopeProvider = MemoizedProvider.memoize(StaticFactories.sdkScope)
        component.segmentAdapterProvider = MemoizedProvider.memoize(ModuleValueFactory(segmentModule, 3))
        // Not memoized. It is among the most shared inputs, reaching the segment, config, state,
        // session, cohort, reaction and alias providers.
        component.applicationContextProvider = PlatformFactory(contextModule, 12)
        component.segmentSourceProvider = MemoizedProvider.memoize(
            SwitchingProvider(component.segmentAdapterProvider, component.applicationContextProvider),
        )
        component.eventBufferProvider = MemoizedProvider.memoize(EventBufferFactory.instance)
        component.segmentDispatcherProvider = MemoizedProvider.memoize(
            CombinedFactory(segmentModule, component.segmentAdapterProvider, 0),
        )
        // The event processor and, further down, the event publisher are built from the same
        // segment module and the same source, buffer and dispatcher providers, so both receive
        // those memoized instances.
        component.eventProcessorProvider = MemoizedProvider.memoize(
            TripleFactory(
                segmentModule,
                component.segmentSourceProvider,
                component.eventBufferProvider,
                component.segmentDispatcherProvider,
            ),
        )
        component.preferencesProvider = MemoizedProvider.memoize(ContextValueFactory(contextModule, 7))
        component.databaseFactoryProvider = MemoizedProvider.memoize(ContextValueFactory(contextModule, 6))
        // The database is built from the database factory and preferences. It in turn backs the
        // config, event and alias DAOs, both entity mappers and the database field.
        component.databaseProvider = MemoizedProvider.memoize(
            ConfigPairFactory(component.databaseFactoryProvider, component.preferencesProvider, 2),
        )
        // Left unwrapped, unlike most providers. Its consumers are configRepositoryProvider and
        // the configUpdater handed to the running dependencies.
        component.configDaoProvider = SwitchingProvider(component.databaseProvider, 5)
        // The most reused input in this graph. After wiring it is resolved twice: once as
        // ConfigProvider and once as ConfigRepository.
        component.configProvider = MemoizedProvider.memoize(ConfigProviderFactory.instance)
        // The config repository needs the config DAO, the config provider and the application
        // context, and it is itself an input of the state repository.
        component.configRepositoryProvider = MemoizedProvider.memoize(
            TripleFactory(
                component.configDaoProvider,
                component.configProvider,
                component.applicationContextProvider,
                0,
            ),
        )
        component.identityStoreProvider = MemoizedProvider.memoize(IdentityStoreFactory.instance)
        component.scriptProvider = MemoizedProvider.memoize(ScriptFactory.instance)
        component.networkPreferencesProvider = MemoizedProvider.memoize(
            NetworkFactory(component.preferencesProvider, 1),
        )
        // App version is derived from contextModule plus the app id provider, so the app id
        // provider has to be assigned first.
        component.appIdProvider = MemoizedProvider.memoize(ContextValueFactory(contextModule, 2))
        component.appVersionProvider = MemoizedProvider.memoize(
            CombinedFactory(contextModule, component.appIdProvider, 1),
        )
        component.manufacturerProvider = MemoizedProvider.memoize(PlatformFactory(contextModule, 14))
        component.osVersionProvider = MemoizedProvider.memoize(PlatformFactory(contextModule, 11))
        component.loggerProvider = MemoizedProvider.memoize(StaticFactories.logger)
        // Derived from the SDK scope. The unmemoized scopeHandleProvider wraps it and goes to the
        // state repository, the alias publisher and the event tracker provider.
        component.scopeDispatcherProvider = MemoizedProvider.memoize(NetworkFactory(component.sdkScopeProvider, 3))
        component.scopeHandleProvider = SwitchingProvider(component.scopeDispatcherProvider, 4)
        component.clockProvider = MemoizedProvider.memoize(StaticFactories.clock)
        // Aggregates twelve inputs: config repository, identity store, scripts, network
        // preferences, app id and version, manufacturer, OS version, logger, scope handle, clock
        // and application context. The session store and many later factories take it, so it is
        // assigned before them.
        component.stateRepositoryProvider = MemoizedProvider.memoize(
            StateGraphFactory(
                component.configRepositoryProvider,
                component.identityStoreProvider,
                component.scriptProvider,
                component.networkPreferencesProvider,
                component.appIdProvider,
                component.appVersionProvider,
                component.manufacturerProvider,
                component.osVersionProvider,
                component.loggerProvider,
                component.scopeHandleProvider,
                component.clockProvider,
                component.applicationContextProvider,
            ),
        )
        // The event subject is shared by the session store, the call adapter, and the EventTracker
        // that is constructed directly after wiring.
        component.eventSubjectProvider = MemoizedProvider.memoize(ContextValueFactory(contextModule, 1))
        // The session store depends on preferences, the state repository, the application context
        // and the event subject. It feeds the network state provider and the event sync scheduler.
        component.sessionStoreProvider = MemoizedProvider.memoize(
            SessionFactory(
                component.preferencesProvider,
                component.stateRepositoryProvider,
                component.applicationContextProvider,
                component.eventSubjectProvider,
            ),
        )
        // JSON support from the network module. The local jsonAdapterProvider below is a handle on
        // it and is used only by the network state provider.
        component.jsonProvider = MemoizedProvider.memoize(PlatformFactory(networkModule, 10))
        val jsonAdapterProvider = MemoizedProvider.memoize(SwitchingProvider(component.jsonProvider, 3))
        // An input of most sync, cohort, reaction and config factories. It is also resolved during
        // construction, right after the event processor.
        component.networkStateProvider = MemoizedProvider.memoize(
            SessionFactory(
                component.sessionStoreProvider,
                jsonAdapterProvider,
                component.loggerProvider,
                component.stateRepositoryProvider,
                2,
            ),
        )
        // API options are read only once, to build the EventTracker field.
        component.apiOptionsProvider = MemoizedProvider.memoize(ModuleValueFactory(networkModule, 0))
        // Shares the segment source, buffer and dispatcher providers with eventProcessorProvider.
        component.eventPublisherProvider = MemoizedProvider.memoize(
            PublisherFactory(
                segmentModule,
                component.segmentSourceProvider,
                component.eventBufferProvider,
                component.segmentDispatcherProvider,
            ),
        )
        component.sdkVersionProvider = MemoizedProvider.memoize(ContextValueFactory(contextModule, 4))
        // Resolved into networkConnectivity, and also passed to the repository factory and to the
        // running dependencies.
        component.networkConnectivityProvider = MemoizedProvider.memoize(
            HttpFactory(networkModule, component.preferencesProvider, component.jsonProvider),
        )
        component.userAgentProvider = MemoizedProvider.memoize(NetworkFactory(component.networkPreferencesProvider, 0))
        // Combines the user agent and network preferences. It is resolved into
        // clientContextProvider and also reaches the running dependencies, the event service and
        // several processors.
        component.clientContextProvider = MemoizedProvider.memoize(
            ConfigPairFactory(component.userAgentProvider, component.networkPreferencesProvider, 1),
        )
        // A single HTTP client provider serves the API, CDN, config and state service builders
        // below.
        component.httpClientProvider = MemoizedProvider.memoize(
            NetworkFactory(networkModule, component.preferencesProvider, 9),
        )
        component.applicationProvider = MemoizedProvider.memoize(ContextValueFactory(contextModule, 3))
        // Not memoized. Its only consumer is eventServiceProvider.
        component.lifecycleProvider = SwitchingProvider(component.applicationProvider, 7)
        // Every store provider built below with NetworkFactory or StoreFactory from
        // repositoryFactoryProvider derives from this one, so it must be assigned before any of
        // them.
        component.repositoryFactoryProvider = MemoizedProvider.memoize(
            RepositoryFactory(
                contextModule,
                component.networkConnectivityProvider,
                component.jsonProvider,
                component.stateRepositoryProvider,
                1,
            ),
        )
        component.stateStoreProvider = MemoizedProvider.memoize(SwitchingProvider(component.repositoryFactoryProvider, 8))
        // The event DAO is memoized, while the alias DAO on the next line is not.
        component.eventDaoProvider = MemoizedProvider.memoize(NetworkFactory(component.databaseProvider, 5))
        component.aliasDaoProvider = NetworkFactory(component.databaseProvider, 6)
        component.timeFunctionProvider = MemoizedProvider.memoize(StaticFactories.timeFunction)
        // Passed without memoize, like the random and entity-mapper providers further down.
        component.deviceIdProvider = ContextValueFactory(contextModule, 0)
        component.lastFetchedStoreProvider = MemoizedProvider.memoize(
            NetworkFactory(component.repositoryFactoryProvider, 20),
        )
        component.lastSentStoreProvider = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 18))
        val configCacheStore = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 19))
        // Metrics depend on the scope, the time function, the SDK version and the last-fetched,
        // last-sent and config-cache stores. They feed the event service, the engine chain and the
        // state API.
        component.metricsProvider = MemoizedProvider.memoize(
            CallGraphFactory(
                component.configProvider,
                component.timeFunctionProvider,
                component.sdkScopeProvider,
                component.lastFetchedStoreProvider,
                component.lastSentStoreProvider,
                configCacheStore,
                component.sdkVersionProvider,
                1,
            ),
        )
        component.userIdFactoryProvider = MemoizedProvider.memoize(PlatformFactory(contextModule, 13))
        // Gathers lifecycle, config, identity, state store, both DAOs, client context, state
        // repository, time, device id, metrics and the user id factory. eventSyncProvider is built
        // from it and is reused by the API and CDN service builders and by the state service
        // builder.
        component.eventServiceProvider = MemoizedProvider.memoize(
            StateGraphFactory(
                networkModule,
                component.lifecycleProvider,
                component.configProvider,
                component.identityStoreProvider,
                component.stateStoreProvider,
                component.eventDaoProvider,
                component.aliasDaoProvider,
                component.clientContextProvider,
                component.stateRepositoryProvider,
                component.timeFunctionProvider,
                component.deviceIdProvider,
                component.metricsProvider,
                component.userIdFactoryProvider,
            ),
        )
        component.eventSyncProvider = MemoizedProvider.memoize(
            SwitchingProvider(networkModule, component.eventServiceProvider, 10),
        )
        component.requestHeadersProvider = MemoizedProvider.memoize(ModuleValueFactory(networkModule, 1))
        component.requestDefaultsProvider = MemoizedProvider.memoize(ModuleValueFactory(networkModule, 2))
        component.callAdapterProvider = ConnectivityFactory(
            component.eventSubjectProvider,
            component.applicationContextProvider,
            0,
        )
        component.converterProvider = RepositoryFactory(
            networkModule,
            component.userAgentProvider,
            component.networkPreferencesProvider,
            component.preferencesProvider,
            0,
        )
        // The API service builder here and the CDN one further down take identical inputs and
        // differ only in their final argument.
        component.apiRetrofitProvider = MemoizedProvider.memoize(
            ServiceFactory(
                networkModule,
                component.jsonProvider,
                component.httpClientProvider,
                component.eventSyncProvider,
                component.requestHeadersProvider,
                component.requestDefaultsProvider,
                component.callAdapterProvider,
                component.converterProvider,
                0,
            ),
        )
        component.eventEntityMapperProvider = NetworkFactory(component.databaseProvider, 7)
        // Not memoized. Its only consumer is runningDependenciesProvider.
        component.eventHandlerProvider = GatewayFactory(
            component.applicationProvider,
            component.configProvider,
            component.stateRepositoryProvider,
            component.eventEntityMapperProvider,
            component.loggerProvider,
            component.deviceIdProvider,
        )
        // A local handle on the API service, consumed only by the event sync scheduler.
        val apiServiceHandle = MemoizedProvider.memoize(SwitchingProvider(component.apiRetrofitProvider, 15))
        component.eventSyncSchedulerProvider = SyncFactory(
            apiServiceHandle,
            component.eventEntityMapperProvider,
            component.sessionStoreProvider,
            component.networkStateProvider,
            component.loggerProvider,
        )
        component.segmentStoreProvider = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 16))
        val segmentCacheStore = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 17))
        component.randomProvider = ContextValueFactory(contextModule, 5)
        // The session manager needs both segment stores, the identity store, config, logger, the
        // random source and the application context. It is one of the widest-shared inputs,
        // reaching the sync, cohort, identity, reaction, script and fetcher providers.
        component.sessionManagerProvider = MemoizedProvider.memoize(
            ServiceFactory(
                component.segmentStoreProvider,
                segmentCacheStore,
                component.identityStoreProvider,
                component.configProvider,
                component.loggerProvider,
                component.randomProvider,
                component.applicationContextProvider,
            ),
        )
        // The event repository needs the event DAO, the event processor and the scope dispatcher.
        // eventRepositoryHandleProvider wraps it for the event sender.
        component.eventRepositoryProvider = MemoizedProvider.memoize(
            PublisherFactory(
                component.eventDaoProvider,
                component.eventProcessorProvider,
                component.scopeDispatcherProvider,
                1,
            ),
        )
        component.eventRepositoryHandleProvider = MemoizedProvider.memoize(
            SwitchingProvider(component.eventRepositoryProvider, 12),
        )
        component.cdnRetrofitProvider = MemoizedProvider.memoize(
            ServiceFactory(
                networkModule,
                component.jsonProvider,
                component.httpClientProvider,
                component.eventSyncProvider,
                component.requestHeadersProvider,
                component.requestDefaultsProvider,
                component.callAdapterProvider,
                component.converterProvider,
                1,
            ),
        )
        val cdnServiceHandle = MemoizedProvider.memoize(SwitchingProvider(component.cdnRetrofitProvider, 6))
        // The cohort API comes from the CDN service handle plus config. It is shared by the event
        // sender, the reactions sync and the running dependencies.
        component.cohortApiProvider = MemoizedProvider.memoize(
            ConfigPairFactory(cdnServiceHandle, component.configProvider, 5),
        )
        // The event sender continues through eventSenderHandle into eventFlushProvider, which also
        // needs the logger and the event DAO.
        component.eventSenderProvider = MemoizedProvider.memoize(
            SyncFactory(
                component.sessionManagerProvider,
                component.eventSyncProvider,
                component.eventRepositoryHandleProvider,
                component.cohortApiProvider,
                component.loggerProvider,
                4,
            ),
        )
        val eventSenderHandle = MemoizedProvider.memoize(SwitchingProvider(component.eventSenderProvider, 14))
        component.eventFlushProvider = MemoizedProvider.memoize(
            TripleFactory(component.loggerProvider, eventSenderHandle, component.eventDaoProvider, 5),
        )
        component.cohortStoreProvider = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 26))
        component.lookalikeStoreProvider = MemoizedProvider.memoize(
            NetworkFactory(contextModule, component.repositoryFactoryProvider, 14),
        )
        // Uses StoreFactory with contextModule rather than NetworkFactory. cohortCacheProvider
        // pairs it with the random source and is shared by cohort sync and lookalike sync.
        val cohortCacheStore = MemoizedProvider.memoize(StoreFactory(contextModule, component.repositoryFactoryProvider, 0))
        component.cohortCacheProvider = ConfigPairFactory(cohortCacheStore, component.randomProvider, 4)
        component.cohortServiceProvider = MemoizedProvider.memoize(
            NetworkFactory(networkModule, component.apiRetrofitProvider, 13),
        )
        // Cohort sync pulls together the cohort, lookalike and cache stores, config, the cohort
        // service, network state, event sync, the clock and the application context.
        component.cohortSyncProvider = MemoizedProvider.memoize(
            CohortFactory(
                component.cohortStoreProvider,
                component.lookalikeStoreProvider,
                component.cohortCacheProvider,
                component.configProvider,
                component.cohortServiceProvider,
                component.networkStateProvider,
                component.eventSyncProvider,
                component.clockProvider,
                component.applicationContextProvider,
            ),
        )
        val lookalikeCacheStore = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 27))
        component.lookalikeSyncProvider = MemoizedProvider.memoize(
            SessionFactory(
                lookalikeCacheStore,
                component.cohortCacheProvider,
                component.cohortServiceProvider,
                component.networkStateProvider,
            ),
        )
        // Not memoized. Its only consumer is the event processor loop.
        component.watsonConnectivityProvider = ConnectivityFactory(
            component.configProvider,
            component.sdkScopeProvider,
            3,
        )
        // The event queue is local and is consumed only by the event processor loop.
        val eventQueue = MemoizedProvider.memoize(StaticFactories.eventQueue)
        component.eventProcessorLoopProvider = MemoizedProvider.memoize(
            ProcessorFactory(
                component.eventDaoProvider,
                component.sessionManagerProvider,
                component.clientContextProvider,
                component.configProvider,
                component.watsonConnectivityProvider,
                component.eventRepositoryProvider,
                component.loggerProvider,
                eventQueue,
                1,
            ),
        )
        // Unlike the API and CDN builders, the config service builder takes no eventSyncProvider.
        component.configRetrofitProvider = MemoizedProvider.memoize(
            GatewayFactory(
                networkModule,
                component.jsonProvider,
                component.httpClientProvider,
                component.requestHeadersProvider,
                component.requestDefaultsProvider,
                component.callAdapterProvider,
                component.converterProvider,
            ),
        )
        component.configServiceProvider = MemoizedProvider.memoize(
            SwitchingProvider(networkModule, component.configRetrofitProvider, 9),
        )
        val configStateStore = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 24))
        // Config sync combines the database factory, the config service, the session manager, a
        // store of its own and network state.
        component.configSyncProvider = MemoizedProvider.memoize(
            SyncFactory(
                component.databaseFactoryProvider,
                component.configServiceProvider,
                component.sessionManagerProvider,
                configStateStore,
                component.networkStateProvider,
                0,
            ),
        )
        component.identifyApiProvider = MemoizedProvider.memoize(NetworkFactory(component.apiRetrofitProvider, 28))
        val identityCacheStore = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 29))
        // The identify API, session manager, an identity cache store, network state and the
        // identity store feed identify sync. identityManagerProvider then combines it with alias
        // sync and the alias entity mapper.
        component.identifySyncProvider = MemoizedProvider.memoize(
            SyncFactory(
                component.identifyApiProvider,
                component.sessionManagerProvider,
                identityCacheStore,
                component.networkStateProvider,
                component.identityStoreProvider,
                1,
            ),
        )
        component.aliasSyncProvider = MemoizedProvider.memoize(
            ReactionFactory(
                component.eventDaoProvider,
                component.sessionManagerProvider,
                component.clientContextProvider,
                component.configProvider,
                component.stateRepositoryProvider,
                1,
            ),
        )
        component.aliasEntityMapperProvider = NetworkFactory(component.databaseProvider, 4)
        component.identityManagerProvider = MemoizedProvider.memoize(
            RepositoryFactory(
                component.configProvider,
                component.identifySyncProvider,
                component.aliasSyncProvider,
                component.aliasEntityMapperProvider,
            ),
        )
        component.identifyServiceProvider = MemoizedProvider.memoize(
            NetworkFactory(networkModule, component.apiRetrofitProvider, 12),
        )
        val userIdCacheStore = MemoizedProvider.memoize(StoreFactory(contextModule, component.repositoryFactoryProvider, 1))
        // The user id store is resolved once at the end of wiring. It is also an input of
        // aliasPublisherProvider, the script engine and the running dependencies.
        component.userIdStoreProvider = MemoizedProvider.memoize(
            SessionFactory(
                component.identityStoreProvider,
                userIdCacheStore,
                component.loggerProvider,
                component.randomProvider,
                4,
            ),
        )
        component.aliasPublisherProvider = CallGraphFactory(
            component.identifyServiceProvider,
            component.aliasEntityMapperProvider,
            component.userIdStoreProvider,
            component.networkStateProvider,
            component.loggerProvider,
            component.eventProcessorProvider,
            component.scopeHandleProvider,
        )
        // The engine chain runs from options to a handle, then defaults, config and runner. Only
        // the final engineProvider, which also takes metrics, leaves this group, and it feeds the
        // script engine.
        component.engineSchedulerProvider = MemoizedProvider.memoize(StaticFactories.engineScheduler)
        component.engineFactoryProvider = MemoizedProvider.memoize(ContextValueFactory(contextModule, 8))
        val engineOptions = MemoizedProvider.memoize(StaticFactories.engineOptions)
        val engineOptionsHandle = SwitchingProvider(engineOptions, 1)
        val engineDefaults = HttpFactory(engineOptions, engineOptionsHandle, component.loggerProvider, 1)
        val engineConfig = HttpFactory(component.jsonProvider, component.engineFactoryProvider, engineDefaults)
        val engineRunner = ReactionFactory(
            component.jsonProvider,
            component.engineSchedulerProvider,
            component.stateRepositoryProvider,
            component.loggerProvider,
            component.engineFactoryProvider,
            0,
        )
        component.engineProvider = HttpFactory(engineConfig, engineRunner, component.metricsProvider, 3)
        component.tpdStoreProvider = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 21))
        component.tpdUsageStoreProvider = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 22))
        // tpd usage and tpd sync are built from the same two stores, tpdStoreProvider and
        // tpdUsageStoreProvider, and both go to the script engine.
        component.tpdUsageProvider = MemoizedProvider.memoize(
            TripleFactory(component.tpdStoreProvider, component.tpdUsageStoreProvider, component.loggerProvider, 4),
        )
        val tpdSyncProvider = MemoizedProvider.memoize(
            ConnectivityFactory(component.tpdStoreProvider, component.tpdUsageStoreProvider, 1),
        )
        // Consumes twenty-two providers, including most of the sync, cohort, identity, event and
        // engine providers above, so it must be assigned after all of them.
        component.scriptEngineProvider = MemoizedProvider.memoize(
            ScriptEngineFactory(
                component.applicationProvider,
                component.sessionManagerProvider,
                component.scriptProvider,
                component.configProvider,
                component.cohortSyncProvider,
                component.lookalikeSyncProvider,
                component.eventSenderProvider,
                component.eventProcessorLoopProvider,
                component.configSyncProvider,
                component.identityManagerProvider,
                component.aliasSyncProvider,
                component.eventDaoProvider,
                component.aliasPublisherProvider,
                component.lookalikeStoreProvider,
                component.sessionStoreProvider,
                component.eventSyncProvider,
                component.loggerProvider,
                component.engineSchedulerProvider,
                component.engineProvider,
                component.userIdFactoryProvider,
                component.tpdUsageProvider,
                tpdSyncProvider,
            ),
        )
        component.reactionsServiceProvider = MemoizedProvider.memoize(
            NetworkFactory(networkModule, component.apiRetrofitProvider, 11),
        )
        // Starts the reactions chain. The service, this API, a CDN service and its handle feed
        // reactionsSync, which together with config forms the reactionsRepository used by the
        // reactions processor.
        component.reactionsApiProvider = MemoizedProvider.memoize(
            ConfigPairFactory(component.reactionsServiceProvider, component.applicationContextProvider, 6),
        )
        val reactionsCdnService = MemoizedProvider.memoize(NetworkFactory(component.cdnRetrofitProvider, 8))
        val reactionsCdnHandle = MemoizedProvider.memoize(SwitchingProvider(reactionsCdnService, 16))
        val reactionsSync = SyncFactory(
            component.reactionsApiProvider,
            component.cohortApiProvider,
            reactionsCdnHandle,
            component.configProvider,
            component.networkStateProvider,
            3,
        )
        val reactionsRepository = MemoizedProvider.memoize(CombinedFactory(component.configProvider, reactionsSync))
        component.reactionsProcessorProvider = CallGraphFactory(
            component.sessionManagerProvider,
            reactionsRepository,
            component.eventDaoProvider,
            component.eventRepositoryProvider,
            component.configProvider,
            component.stateRepositoryProvider,
            component.loggerProvider,
        )
        // The EventTracker field is constructed directly after wiring, not taken from this
        // provider. This one goes only to the running dependencies.
        component.eventTrackerProvider = ProcessorFactory(
            component.reactionsServiceProvider,
            component.eventDaoProvider,
            component.networkStateProvider,
            component.eventSyncProvider,
            component.loggerProvider,
            component.configProvider,
            component.eventProcessorProvider,
            component.scopeHandleProvider,
            0,
        )
        component.trackingApiProvider = MemoizedProvider.memoize(
            NetworkFactory(contextModule, component.apiRetrofitProvider, 15),
        )
        val trackingDefaults = MemoizedProvider.memoize(PlatformFactory(contextModule, 15))
        // Tracker wiring needs the tracking API, the alias DAO, network state, logger, config, the
        // tracking defaults and network preferences.
        component.trackerWiringProvider = CallGraphFactory(
            component.trackingApiProvider,
            component.aliasDaoProvider,
            component.networkStateProvider,
            component.loggerProvider,
            component.configProvider,
            trackingDefaults,
            component.networkPreferencesProvider,
            0,
        )
        component.aliasPublisherHandleProvider = PublisherFactory(
            component.aliasEntityMapperProvider,
            component.loggerProvider,
            component.applicationContextProvider,
            3,
        )
        component.eventCounterProvider = ConnectivityFactory(
            component.identityStoreProvider,
            component.eventDaoProvider,
            2,
        )
        // The state sync path has its own service builder, client and handle, and stateApi
        // combines that handle with metrics.
        val stateSyncStore = MemoizedProvider.memoize(NetworkFactory(component.repositoryFactoryProvider, 25))
        component.stateSyncStoreProvider = MemoizedProvider.memoize(SwitchingProvider(stateSyncStore, 13))
        component.errorRecorderProvider = MemoizedProvider.memoize(NetworkFactory(component.networkStateProvider, 23))
        // Differs from the API, CDN and config builders by taking no jsonProvider.
        val stateRetrofit = MemoizedProvider.memoize(
            ApiServiceFactory(
                networkModule,
                component.httpClientProvider,
                component.eventSyncProvider,
                component.requestHeadersProvider,
                component.requestDefaultsProvider,
                component.callAdapterProvider,
                component.converterProvider,
            ),
        )
        val stateApiClient = MemoizedProvider.memoize(ApiClientFactory(networkModule, stateRetrofit))
        val stateApiHandle = MemoizedProvider.memoize(SwitchingProvider(networkModule, stateApiClient, 11))
        val stateApi = MemoizedProvider.memoize(ConfigPairFactory(stateApiHandle, component.metricsProvider, 3))
        component.stateSyncProvider = MemoizedProvider.memoize(
            GatewayFactory(
                component.scriptProvider,
                component.databaseFactoryProvider,
                component.stateSyncStoreProvider,
                component.configProvider,
                component.errorRecorderProvider,
                stateApi,
            ),
        )
        // configApiService, configUpdater, reactionsRepositoryFactory, preferencesPublisher and
        // sessionFetcher are locals whose only consumer is runningDependenciesProvider.
        val configApiService = MemoizedProvider.memoize(
            NetworkFactory(networkModule, component.apiRetrofitProvider, 10),
        )
        val configUpdater = SessionFactory(
            component.configDaoProvider,
            configApiService,
            component.networkStateProvider,
            component.loggerProvider,
            0,
        )
        val reactionsRepositoryFactory = RepositoryFactory(
            component.reactionsApiProvider,
            component.configProvider,
            component.stateRepositoryProvider,
            component.loggerProvider,
        )
        val preferencesPublisher = PublisherFactory(
            component.preferencesProvider,
            component.loggerProvider,
            component.stateRepositoryProvider,
            2,
        )
        val sessionFetcher = ConfigFetcherFactory(
            preferencesPublisher,
            component.configProvider,
            component.sessionManagerProvider,
            component.stateRepositoryProvider,
            component.loggerProvider,
        )
        // Collects thirty-one providers into the running dependency set. It is not memoized here
        // and is not resolved during construction; it is only wrapped into runningDependencies
        // after wiring.
        component.runningDependenciesProvider = RunningDependenciesFactory(
            component.apiRetrofitProvider,
            component.jsonProvider,
            component.configProvider,
            component.networkConnectivityProvider,
            component.databaseProvider,
            component.loggerProvider,
            component.networkStateProvider,
            component.clientContextProvider,
            component.clientContextProvider,
            component.eventProcessorProvider,
            component.sdkScopeProvider,
            component.eventHandlerProvider,
            component.eventSyncSchedulerProvider,
            component.sessionManagerProvider,
            component.eventServiceProvider,
            component.eventFlushProvider,
            component.scriptEngineProvider,
            component.stateRepositoryProvider,
            component.reactionsProcessorProvider,
            component.eventTrackerProvider,
            component.trackerWiringProvider,
            component.aliasPublisherHandleProvider,
            component.eventCounterProvider,
            component.stateSyncProvider,
            component.configSyncProvider,
            configUpdater,
            component.userIdStoreProvider,
            component.eventRepositoryProvider,
            component.cohortApiProvider,
            reactionsRepositoryFactory,
            sessionFetcher,
        )
        // The config fetcher path works in stages. A parser over a cached source, built from the
        // config cache, preferences and JSON, is paired with this config service wrapper to form
        // configSource. The fetcher then adds config, the database factory, logger and network
        // state.
        component.configServiceWrapperProvider = MemoizedProvider.memoize(
            NetworkFactory(component.configRetrofitProvider, 2),
        )
        val configCache = MemoizedProvider.memoize(StaticFactories.configCache)
        val cachedConfigSource = MemoizedProvider.memoize(
            TripleFactory(configCache, component.preferencesProvider, component.jsonProvider),
        )
        val configParser = MemoizedProvider.memoize(
            TripleFactory(component.jsonProvider, component.stateRepositoryProvider, cachedConfigSource),
        )
        val configSource = ConfigPairFactory(component.configServiceWrapperProvider, configParser)
        component.configFetcherProvider = MemoizedProvider.memoize(
            ConfigFetcherFactory(
                component.configProvider,
                component.databaseFactoryProvider,
                configSource,
                component.loggerProvider,
                component.networkStateProvider,
            ),
        )

        // Resolution starts only after every provider field is set. Each cast here throws
        // ClassCastException during construction if a factory yields another type.
        sdkScope = component.sdkScopeProvider.get() as CoroutineScope
        eventProcessor = component.eventProcessorProvider.get() as EventProcessor
        // The result is discarded. The call only makes the network state object get requested now,
        // during construction, rather than at its first use.
        component.networkStateProvider.get()
        configProvider = component.configProvider.get() as ConfigProvider
        val eventSubject = component.eventSubjectProvider.get() as io.reactivex.subjects.b_2
        // Comes from the same configProvider that supplied the configProvider field, so one object
        // has to serve as both ConfigProvider and ConfigRepository.
        val configRepository = component.configProvider.get() as ConfigRepository
        val stateRepository = component.stateRepositoryProvider.get() as StateRepository
        val apiOptions = component.apiOptionsProvider.get() as ApiOptions
        // Built directly from the event subject, the config repository, the state repository and
        // the API options.
        eventTracker = EventTracker(eventSubject, configRepository, stateRepository, apiOptions)
        eventPublisher = component.eventPublisherProvider.get() as EventPublisher
        val manufacturer = component.manufacturerProvider.get() as String
        val osVersion = component.osVersionProvider.get() as String
        val appId = component.appIdProvider.get() as String
        // appVersion is the only client info value allowed to be null.
        val appVersion = component.appVersionProvider.get() as String?
        val sdkVersion = component.sdkVersionProvider.get() as String
        val info = ClientInfo()
        info.manufacturer = manufacturer
        info.osVersion = osVersion
        info.appId = appId
        info.appVersion = appVersion
        info.sdkVersion = sdkVersion
        clientInfo = info
        networkConnectivity = component.networkConnectivityProvider.get() as NetworkConnectivity
        database = component.databaseProvider.get() as WelredorDb
        logger = component.loggerProvider.get() as Logger
        clientContextProvider = component.clientContextProvider.get() as ClientContextProvider
        metricUpdater = MetricUpdater(13)
        // Only this dependency set is wrapped rather than resolved. Its provider is first asked
        // when currentUserId(), sessionId(), viewId() or wrapSdkMetrics() calls get().
        runningDependencies = MemoizedProvider.lazy(component.runningDependenciesProvider)
        configFetcher = component.configFetcherProvider.get() as ConfigFetcher
        // The result is discarded, like the network state call above. It only requests the user id
        // store during construction.
        component.userIdStoreProvider.get()

        // launch returns at once, so the constructor carries on with the steps below while
        // SdkInitBlock is scheduled on sdkScope.
        sdkScope.launch(block = SdkInitBlock(this, null, 23))

        LoggerInstaller.install(logger, LogConfiguration(5))

        // Installs dispatchingCallback only when no global handler exists, leaving any earlier
        // handler in place. close() removes it only while it is still this instance's.
        if (RxHooks.errorHandler == null) {
            RxHooks.errorHandler = dispatchingCallback
        }

        // Installs the rxdogtag subscribe hooks.
        val dogTagConfig = j4_2()
        // The config object gets an empty list and an empty insertion-ordered set before the
        // RxDogTag instance is created from it.
        dogTagConfig.b = ArrayList<Any?>()
        dogTagConfig.c_3 = LinkedHashSet<Any?>()
        dogTagConfig.a_3 = true
        val dogTag = com.uber.rxdogtag.n_2(dogTagConfig)
        // All five subscribe hooks are assigned while holding the lock on that class, so no other
        // block synchronized on it runs between the assignments. Each hook comes from the same
        // dogTag with a different index, one each for Flowable, Observable, Maybe, Single and
        // Completable.
        synchronized(com.uber.rxdogtag.p::class.java) {
            RxHooks.onFlowableSubscribe = com.uber.rxdogtag.k_2(dogTag, 0)
            RxHooks.onObservableSubscribe = com.uber.rxdogtag.k_2(dogTag, 1)
            RxHooks.onMaybeSubscribe = com.uber.rxdogtag.k_2(dogTag, 2)
            RxHooks.onSingleSubscribe = com.uber.rxdogtag.k_2(dogTag, 3)
            RxHooks.onCompletableSubscribe = com.uber.rxdogtag.k_2(dogTag, 4)
        }

        // The Completable wraps SdkAction bound to this instance. Because of subscribeOn, the
        // action runs on that scheduler when subscribed, not on the constructing thread.
        val initialization = io.reactivex.internal.operators.completable.c_2(SdkAction(this, 0), 1)
            .subscribeOn(io.reactivex.schedulers.e_2.c)

        // The Completable and an InitErrorHandler bound to this instance are passed to an rxkotlin
        // helper, and what it returns is added to disposables.
        disposables.a(
            io.reactivex.rxkotlin.d_2.a(initialization, InitErrorHandler(this, 0), io.reactivex.rxkotlin.d_2.c),
        )

        // The segment coroutine starts only when a provider was supplied. With null, no segment
        // work is launched.
        if (segmentDataProvider != null) {
            sdkScope.launch(block = SegmentDataBlock(this, segmentDataProvider, null, 14))
        }

        // Reading startup creates the StartupController through startupLazy if that has not
        // happened yet. As the constructor's last step, it runs after every val of the class has
        // been assigned.
        startup.startFunction = SdkFunction(this, 1)
    }

    /**
     * A getter with no backing field: each read goes to startupLazy, and the cast fails if the
     * lazy's function yields another type.
     */
    public val startup: StartupController
        get() = startupLazy.value as StartupController

    public val userDataAccessor: UserDataAccessor
        get() = userDataAccessorLazy.value as UserDataAccessor

    public val errorReporter: ErrorReporter
        get() = errorReporterLazy.value as ErrorReporter

    public val triggersProvider: TriggersProvider
        get() = triggersProviderLazy.value as TriggersProvider

    public val apiTracker: ApiTracker
        get() = apiTrackerLazy.value as ApiTracker

    /**
     * Passes the same AliasHandler, or null, to every provider in list order. An empty list does
     * nothing.
     */
    public fun registerAliasProviders(disposable: AliasHandler?) {
        aliasProviders.forEach { aliasProvider ->
            aliasProvider.register(disposable)
        }
    }

    /**
     * Runs in a fixed order. Alias providers get a null handler and the state holder is cleared
     * first. The failure then goes to errorReporter, then to the logger, which must be a
     * LoggerImpl for the cast to succeed, and last into the metrics through MetricsTransform.
     */
    public fun onSdkError(
        message: String,
        throwable: Throwable,
    ) {
        registerAliasProviders(disposable = null)
        sdkStateHolder.update(null)

        errorReporter.report(message, throwable)
        (logger as LoggerImpl).error(throwable, LogMessage(message, 4))
        metricUpdater.updateMetrics(MetricsTransform(5, throwable))
    }

    /**
     * withContext suspends the caller until BackgroundBlock finishes on Dispatchers.IO, then
     * returns its Result.
     */
    public suspend fun runInBackground(): Result<Any?> =
        withContext(Dispatchers.IO, BackgroundBlock(this, null, 22))

    /**
     * Proceeds in order: stop logger forwarding, close the start-up task and settings, read the
     * session state, record CLOSE through apiTracker, then drop the global error handler if it is
     * this instance's.
     */
    override fun close() {
        // Holds the logger instance's monitor while cancelling and clearing
        // LoggerImpl.forwardingJob. A second close() finds the job null and skips the cancel.
        synchronized(logger as LoggerImpl) {
            LoggerImpl.forwardingJob?.cancel(null)
            LoggerImpl.forwardingJob = null
        }
        (startupTaskLazy.value as StartupTask).close()
        (sdkSettingsLazy.value as SdkSettings).close()
        sessionStateLazy.value as SessionState

        // The CLOSE entry runs an SdkFunction bound to this instance through apiTracker, which is
        // created here if nothing used it before.
        apiTracker.trackApiCall(ApiCall.CLOSE, SdkFunction(this, 0))

        // The identity check keeps any handler that was installed after this instance's own.
        if (RxHooks.errorHandler === dispatchingCallback) {
            RxHooks.errorHandler = null
        }
    }

    /**
     * Returns the current user id, or an empty string when there is none.
     */
    override fun currentUserId(): String {
        // Goes through the accessor's sdk reference to reach the running dependencies. A null user
        // id becomes an empty string, so callers never receive null.
        val accessor = userDataAccessor
        val dependencies = accessor.sdk.runningDependencies.get() as RunningDependencies
        val userId = dependencies.userIdStore.storage.userId()
        return userId ?: ""
    }

    /**
     * Caches activations on the accessor on the first call. If the provider returns null, the
     * field stays null, the provider is asked again on the next call, and an empty map is returned
     * meanwhile.
     */
    override fun getCurrentActivations(): Map<*, *> {
        val accessor = userDataAccessor
        if (accessor.activations == null) {
            accessor.activations = accessor.activationsProvider.get() as Map<*, *>?
        }
        return accessor.activations ?: emptyMap<Any?, Any?>()
    }

    override fun logger(): Logger = logger

    /**
     * Returns as soon as launch schedules GamTargetingBlock with the given cohort list, without
     * waiting for it to finish.
     */
    override fun recordGamTargeting(cohortIdsAttached: List<*>) {
        sdkScope.launch(block = GamTargetingBlock(this, cohortIdsAttached, null, 1))
    }

    /**
     * blockingMostRecent with Empty as its initial value lets iterator().next() return right away.
     * Before any session id has been mapped it yields Empty, and afterwards the latest mapped
     * value. Empty becomes null, and Just yields its value cast to String.
     */
    override fun sessionId(): String? {
        val dependencies = runningDependencies.get() as RunningDependencies
        val sessionIds = dependencies.sessionTracker.sessionIdObservable
        val sessionId = sessionIds
            .map(GlobalExceptionHandler(SessionIdMapper(14), 22))
            .blockingMostRecent(Empty)
            .iterator()
            .next() as Maybe<*>
        return when (sessionId) {
            is Empty -> null
            is Just -> sessionId.value
        } as String?
    }

    /**
     * Delegates to apiTracker, creating it through apiTrackerLazy on first use.
     */
    override fun <T> trackApiCall(name: ApiCall, func: () -> T): T = apiTracker.trackApiCall(name, func)

    /**
     * Returns the viewId.
     */
    override fun viewId(): String {
        // Reads viewId from the running dependencies' view tracker on every call, so no value is
        // cached here.
        val dependencies = runningDependencies.get() as RunningDependencies
        return dependencies.viewTracker.viewId
    }

    /**
     * Returns the workspaceId.
     */
    override fun workspaceId(): String = workspaceId

    public companion object {
        @JvmStatic
        public fun wrapSdkMetrics(sdk: WelredorSdk): Just<com.welredor.android.metrics.a_2> {
            val dependencies = sdk.runningDependencies.get() as RunningDependencies
            return Just(dependencies.sdkMetrics)
        }
    }
}
