/*
 * Provider that assembles the SDK's central coordinator. Each call to get pulls one value from
 * every stored supplier and factory, adds a new EventQueue and a new ActivationSegmentsMapper, and
 * passes all thirty-three values to the SdkCoordinator constructor in a fixed order. The graph
 * holds only suppliers, never built objects, so whether a dependency is shared or rebuilt is up to
 * each supplier. A second call to get builds a second coordinator with its own queue and mapper.
 */
package app.sources;

import app.analytics6.AliasStorageContext;
import app.analytics6.GeoContext;
import app.analytics6.IdentityBootstrap;
import app.analytics6.UserIdManager;
import app.article.ArticleComponents;
import app.article.IndexedProvider;
import app.bridge3.ContextualInformationProvider;
import app.bridge.EventSink;
import app.bridge3.EventSyncContext;
import app.bridge.EventSyncContextFactory;
import app.bridge3.SegmentProcessorMarker;
import app.bridge3.SessionTracker;
import app.bridge3.UserEventContext;
import app.clientinfo.ClientInfoBuilder;
import app.clientinfo.ClientInfoSink;
import kotlinx.coroutines.CoroutineScope;
import app.debug.DebugActionRecorder;
import app.di.AliasStorageContextFactory;
import app.di.QueryCacheDepsFactory;
import app.di.ServiceProvider;
import app.flow.emit.FlowMarker;
import app.engine.EngineController;
import app.engine.EngineState;
import app.errorlog.ProviderFactory;
import app.events.EventQueue;
import welredor.provider.Provider2;
import app.lookalike.LookalikeRepository;
import app.lookalike.SoltaVanRepositoryFactory;
import app.mapping.ActivationSegmentsMapper;
import app.network4.PushGateway;
import app.network.UserEventContextFactory;
import app.di2.PreferencesStore;
import app.pipeline.EventPipeline;
import app.providers.ComponentProvider;
import app.provider2.ConfigProvider;
import app.query.cache.QueryCacheDeps;
import app.query.cache.SoltaVanRepository;
import app.supplier.Supplier;
import app.tasks2.ObserveContentUserDataCollectionUseCase;

import com.welredor.android.EventTrackerImpl;
import com.welredor.android.common.room.WelredorDb;

import retrofit2.Retrofit;

public final class DependencyGraph implements Provider2 {
    /**
     * Yields the Retrofit instance passed as the coordinator's first argument.
     */
    public final Supplier retrofit;
    /**
     * get casts its value to a type from the Moshi package and passes it second.
     */
    public final Supplier moshi;
    public final Supplier configProvider;
    /**
     * Despite the name, get reads a PreferencesStore from it.
     */
    public final Supplier persistedProperty;
    /**
     * Yields the WelredorDb, which get keeps in a local called config.
     */
    public final Supplier welredorDb;
    public final Supplier flowMarker;
    public final Supplier pushGateway;
    public final Supplier clientInfoBuilder;
    /**
     * Despite the name, its value is used as a ClientInfoSink and passed as settings.
     */
    public final Supplier config;
    public final Supplier debugActionRecorder;
    public final Supplier coroutineScope;
    public final Supplier queryCacheDeps;
    public final Supplier soltaVanRepository;
    public final Supplier sessionTracker;
    /**
     * Its value goes to the metrics argument, not to an event tracker.
     */
    public final Supplier eventTracker;
    public final Supplier eventSink;
    /**
     * Resolves to the EngineController, unlike WelredorSdk.sdkStateHolder, which the source
     * classes store as a Scope.
     */
    public final Supplier sdkStateHolder;
    public final Supplier eventPipeline;
    public final Supplier eventTrackerImpl;
    public final Supplier eventSyncContext;
    public final Supplier articleComponents;
    /**
     * Built from an AliasStorageContextFactory; its value is the AliasStorageContext.
     */
    public final Supplier identifierStore;
    public final Supplier userEventContext;
    public final Supplier engineState;
    public final Supplier lookalikeRepository;
    /**
     * Its value is the ObserveContentUserDataCollectionUseCase, not a provider.
     */
    public final ProviderFactory provider;
    public final Supplier userIdManager;
    public final Supplier segmentProcessorMarker;
    /**
     * Yields the ContextualInformationProvider argument.
     */
    public final Supplier segmentsBridge;
    /**
     * Its value is used as a GeoContext.
     */
    public final ServiceProvider serviceProvider;
    /**
     * Its value is used as the IdentityBootstrap, the final constructor argument.
     */
    public final ComponentProvider componentProvider;

    /**
     * Only stores the suppliers, several of them factory types kept in Supplier fields; nothing is
     * resolved until get runs, so building the graph asks no dependency for a value.
     */
    public DependencyGraph(Supplier retrofit, Supplier moshi, Supplier configProvider, Supplier persistedProperty, Supplier welredorDb, Supplier flowMarker, Supplier pushGateway, Supplier clientInfoBuilder, Supplier config, Supplier debugActionRecorder, Supplier coroutineScope, QueryCacheDepsFactory queryCacheDeps, SoltaVanRepositoryFactory soltaVanRepository, Supplier sessionTracker, Supplier eventTracker, Supplier eventSink, Supplier sdkStateHolder, Supplier eventPipeline, IndexedProvider eventTrackerImpl, EventSyncContextFactory eventSyncContext, IndexedProvider articleComponents, AliasStorageContextFactory identifierStore, UserEventContextFactory userEventContext, Supplier engineState, Supplier lookalikeRepository, ProviderFactory provider, Supplier userIdManager, Supplier segmentProcessorMarker, Supplier segmentsBridge, ServiceProvider serviceProvider, ComponentProvider componentProvider) {
        this.retrofit = retrofit;
        this.moshi = moshi;
        this.configProvider = configProvider;
        this.persistedProperty = persistedProperty;
        this.welredorDb = welredorDb;
        this.flowMarker = flowMarker;
        this.pushGateway = pushGateway;
        this.clientInfoBuilder = clientInfoBuilder;
        this.config = config;
        this.debugActionRecorder = debugActionRecorder;
        this.coroutineScope = coroutineScope;
        this.queryCacheDeps = queryCacheDeps;
        this.soltaVanRepository = soltaVanRepository;
        this.sessionTracker = sessionTracker;
        this.eventTracker = eventTracker;
        this.eventSink = eventSink;
        this.sdkStateHolder = sdkStateHolder;
        this.eventPipeline = eventPipeline;
        this.eventTrackerImpl = eventTrackerImpl;
        this.eventSyncContext = eventSyncContext;
        this.articleComponents = articleComponents;
        this.identifierStore = identifierStore;
        this.userEventContext = userEventContext;
        this.engineState = engineState;
        this.lookalikeRepository = lookalikeRepository;
        this.provider = provider;
        this.userIdManager = userIdManager;
        this.segmentProcessorMarker = segmentProcessorMarker;
        this.segmentsBridge = segmentsBridge;
        this.serviceProvider = serviceProvider;
        this.componentProvider = componentProvider;
    }

    @Override // welredor.provider.Provider2
    public final Object get() {
        // Each dependency is fetched once per call in the order written; if a supplier creates its
        // object on demand, moving these lines changes which objects are built first.
        Retrofit api = (Retrofit) this.retrofit.get();
        com.squareup.moshi.m0_2 processor = (com.squareup.moshi.m0_2) this.moshi.get();
        ConfigProvider provider = (ConfigProvider) this.configProvider.get();
        PreferencesStore snapshotFacade = (PreferencesStore) this.persistedProperty.get();
        WelredorDb config = (WelredorDb) this.welredorDb.get();
        FlowMarker platformRegistry = (FlowMarker) this.flowMarker.get();
        PushGateway pushGateway = (PushGateway) this.pushGateway.get();
        ClientInfoBuilder factory = (ClientInfoBuilder) this.clientInfoBuilder.get();
        ClientInfoSink settings = (ClientInfoSink) this.config.get();
        DebugActionRecorder debugActionRecorder = (DebugActionRecorder) this.debugActionRecorder.get();
        CoroutineScope scope = (CoroutineScope) this.coroutineScope.get();
        // Made here instead of supplied, so each coordinator gets its own queue.
        EventQueue eventQueue = new EventQueue();
        QueryCacheDeps deps = (QueryCacheDeps) this.queryCacheDeps.get();
        SoltaVanRepository repository = (SoltaVanRepository) this.soltaVanRepository.get();
        SessionTracker sessionTracker = (SessionTracker) this.sessionTracker.get();
        com.welredor.android.metrics.a_2 metrics = (com.welredor.android.metrics.a_2) this.eventTracker.get();
        EventSink eventSink = (EventSink) this.eventSink.get();
        EngineController engineController = (EngineController) this.sdkStateHolder.get();
        EventPipeline pipeline = (EventPipeline) this.eventPipeline.get();
        EventTrackerImpl eventTrackerImpl = (EventTrackerImpl) this.eventTrackerImpl.get();
        EventSyncContext eventSyncContext = (EventSyncContext) this.eventSyncContext.get();
        ArticleComponents articleComponents = (ArticleComponents) this.articleComponents.get();
        AliasStorageContext aliasStorageContext = (AliasStorageContext) this.identifierStore.get();
        UserEventContext userEventContext = (UserEventContext) this.userEventContext.get();
        EngineState engineState = (EngineState) this.engineState.get();
        LookalikeRepository lookalikeRepository = (LookalikeRepository) this.lookalikeRepository.get();
        // Reads the ProviderFactory field this.provider, not the ConfigProvider local of the same
        // name.
        ObserveContentUserDataCollectionUseCase useCase = (ObserveContentUserDataCollectionUseCase) this.provider.get();
        // Holds a UserIdManager despite the local's name.
        UserIdManager sessionDao = (UserIdManager) this.userIdManager.get();
        SegmentProcessorMarker segmentProcessorMarker = (SegmentProcessorMarker) this.segmentProcessorMarker.get();
        ContextualInformationProvider contextualInformationProvider = (ContextualInformationProvider) this.segmentsBridge.get();
        // Built inline with a fixed constructor argument, so every coordinator gets a new mapper
        // instead of one shared through a supplier.
        ActivationSegmentsMapper mapper = new ActivationSegmentsMapper(27);
        GeoContext geoContext = (GeoContext) this.serviceProvider.get();
        IdentityBootstrap identityBootstrap = (IdentityBootstrap) this.componentProvider.get();
        // The coordinator takes its arguments by position, so this order must follow its
        // constructor's parameter list; eventQueue goes twelfth and mapper thirty-first.
        return new SdkCoordinator(api, processor, provider, snapshotFacade, config, platformRegistry, pushGateway, factory, settings, debugActionRecorder, scope, eventQueue, deps, repository, sessionTracker, metrics, eventSink, engineController, pipeline, eventTrackerImpl, eventSyncContext, articleComponents, aliasStorageContext, userEventContext, engineState, lookalikeRepository, useCase, sessionDao, segmentProcessorMarker, contextualInformationProvider, mapper, geoContext, identityBootstrap);
    }
}
