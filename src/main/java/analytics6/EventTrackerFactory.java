/*
 * Builds a PipelineCoordinator from thirty-one injected providers. The constructor only stores the
 * providers. Each call to get asks every provider for one value, casts it to the type the
 * coordinator expects, and adds a new CohortFlowProvider and a new functions adapter. It then
 * passes all thirty-three values to the coordinator's constructor in a fixed order. Nothing is
 * cached here, so every get builds a new coordinator; whether its parts are shared depends on what
 * the providers return.
 */
package analytics6;

import com.welredor.android.EventTrackerImpl;
import com.welredor.android.common.room.WelredorDb;

import retrofit2.Retrofit;

import aaid.AaidLogger;
import javax.inject.Provider;
import app.events5.ContextualInformationSource;
import app.events5.EventDependencies;
import app.events5.EventProcessingContext;
import app.events5.SegmentRepository;
import app.events5.ServiceFactory;
import app.events5.SessionManager2;
import app.events5.UserEventDependencies;
import app.init.QueryStateRepository;
import app.init.ScriptLoader;
import app.media.callback.ClientInfoBuilder;
import app.media.callback.MediaSelectionListener;
import app.ui.provider.Supplier;
import async.SdkCoroutineScope;
import app.cohorts.CohortFlowProvider;
import configs.ConfigSource;
import configs.SessionFactory;
import app.privacy.ConsentStore;
import factories.MetricsFactoryProvider;
import factories.ProviderFactory;
import factories.ViewFactory;
import app.core3.AppServiceHub;
import app.identify.AliasCacheContext;
import app.identify.GeoInformationLoader;
import app.identify.IdentityDependencies;
import app.identify.PersistentUserIdProvider;
import app.lookalike.LookalikeModuleFactory;
import app.lookalike.LookalikeRepositoryImpl;
import app.metrics.MetricsDependencies;
import metricsource.MetricsSourceFactory;
import welredor.log.Logger2;
import app.welredor.data.PreferencesRepository;
import services.AppServiceHubFactory;
import app.callbacks5.MessagingFacade;
import services.UserEventDependenciesFactory;
import app.welredor.sync.SoltaVanContext;
import app.welredor.sync.UsageSyncState;

public final class EventTrackerFactory implements Provider {
	/**
	 * The field names do not tell what each provider yields; the cast in get is what counts. For
	 * example, clockProvider's value is used as the metrics factory and schedulerProvider's as the
	 * ConsentStore.
	 */
	public final Supplier retrofitProvider;
	public final Supplier moshiProvider;
	public final Supplier sessionStoreProvider;
	public final Supplier userStoreProvider;
	public final Supplier databaseProvider;
	public final Supplier eventBuilderProvider;
	public final Supplier sessionRepoProvider;
	public final Supplier cacheProvider;
	public final Supplier cacheConfigProvider;
	public final Supplier schedulerProvider;
	public final Supplier dispatcherProvider;
	public final Supplier metricsFactoryProvider;
	public final Supplier segmentProvider;
	public final Supplier pageProvider;
	public final Supplier clockProvider;
	public final Supplier stateProvider;
	public final Supplier remoteProvider;
	public final Supplier uploadProvider;
	public final Supplier trackerProvider;
	public final Supplier sinkProvider;
	public final Supplier storeProvider;
	public final Supplier sourceProvider;
	public final Supplier loggerProvider;
	public final Supplier httpProvider;
	public final Supplier flagProvider;
	/**
	 * One of three fields kept at its concrete factory type instead of Supplier. get reads its
	 * value as the AppServiceHub.
	 */
	public final AppServiceHubFactory imageProvider;
	public final Supplier configProvider;
	public final Supplier contextProvider;
	public final Supplier handlerProvider;
	/**
	 * get reads this as the GeoInformationLoader.
	 */
	public final ViewFactory viewProvider;
	/**
	 * get reads this as the IdentityDependencies, the last coordinator argument.
	 */
	public final SessionFactory sessionProvider;

	/**
	 * Arguments are bound purely by position, and most share the Supplier type. Swapping two of
	 * them still compiles and only fails later, as a ClassCastException when get casts the values.
	 */
	public EventTrackerFactory(Supplier supplier, Supplier supplier2, Supplier supplier3, Supplier supplier4, Supplier supplier5, Supplier supplier6, Supplier supplier7, Supplier supplier8, Supplier supplier9, Supplier supplier10, Supplier supplier11, MetricsFactoryProvider metricsFactoryProvider2, LookalikeModuleFactory lookalikeModuleFactory, Supplier supplier12, Supplier supplier13, Supplier supplier14, Supplier supplier15, Supplier supplier16, MetricsSourceFactory metricsSourceFactory, ServiceFactory serviceFactory, MetricsSourceFactory metricsSourceFactory2, ProviderFactory providerFactory, UserEventDependenciesFactory userEventDependenciesFactory, Supplier supplier17, Supplier supplier18, AppServiceHubFactory appServiceHubFactory, Supplier supplier19, Supplier supplier20, Supplier supplier21, ViewFactory viewFactory, SessionFactory sessionFactory) {
		this.retrofitProvider = supplier;
		this.moshiProvider = supplier2;
		this.sessionStoreProvider = supplier3;
		this.userStoreProvider = supplier4;
		this.databaseProvider = supplier5;
		this.eventBuilderProvider = supplier6;
		this.sessionRepoProvider = supplier7;
		this.cacheProvider = supplier8;
		this.cacheConfigProvider = supplier9;
		this.schedulerProvider = supplier10;
		this.dispatcherProvider = supplier11;
		// Typed as MetricsFactoryProvider at the parameter but stored as a Supplier; get reads its
		// value as the UsageSyncState.
		this.metricsFactoryProvider = metricsFactoryProvider2;
		// Holds a LookalikeModuleFactory that yields a SoltaVanContext in get.
		this.segmentProvider = lookalikeModuleFactory;
		this.pageProvider = supplier12;
		this.clockProvider = supplier13;
		this.stateProvider = supplier14;
		this.remoteProvider = supplier15;
		this.uploadProvider = supplier16;
		// The two MetricsSourceFactory arguments go to separate fields: this first one feeds the
		// EventTrackerImpl, and the second feeds the MetricsDependencies.
		this.trackerProvider = metricsSourceFactory;
		this.sinkProvider = serviceFactory;
		this.storeProvider = metricsSourceFactory2;
		this.sourceProvider = providerFactory;
		this.loggerProvider = userEventDependenciesFactory;
		this.httpProvider = supplier17;
		this.flagProvider = supplier18;
		this.imageProvider = appServiceHubFactory;
		this.configProvider = supplier19;
		this.contextProvider = supplier20;
		this.handlerProvider = supplier21;
		this.viewProvider = viewFactory;
		this.sessionProvider = sessionFactory;
	}

	@Override
	public final Object get() {
		Retrofit retrofit = (Retrofit) this.retrofitProvider.get();
		com.squareup.moshi.l0 moshi = (com.squareup.moshi.l0) this.moshiProvider.get();
		ConfigSource configSource = (ConfigSource) this.sessionStoreProvider.get();
		PreferencesRepository preferencesRepository = (PreferencesRepository) this.userStoreProvider.get();
		// Each cast is checked only at run time. A provider that yields another type makes this
		// get throw ClassCastException before any coordinator exists.
		WelredorDb welredorDb = (WelredorDb) this.databaseProvider.get();
		Logger2 logger2 = (Logger2) this.eventBuilderProvider.get();
		MessagingFacade messagingFacade = (MessagingFacade) this.sessionRepoProvider.get();
		ClientInfoBuilder clientInfoBuilder = (ClientInfoBuilder) this.cacheProvider.get();
		MediaSelectionListener mediaSelectionListener = (MediaSelectionListener) this.cacheConfigProvider.get();
		ConsentStore consentStore = (ConsentStore) this.schedulerProvider.get();
		SdkCoroutineScope scope = (SdkCoroutineScope) this.dispatcherProvider.get();
		// Not injected: a new CohortFlowProvider is made on every call, so coordinators never
		// share one through this factory.
		CohortFlowProvider cohortFlowProvider = new CohortFlowProvider();
		UsageSyncState usageSyncState = (UsageSyncState) this.metricsFactoryProvider.get();
		SoltaVanContext soltaVanContext = (SoltaVanContext) this.segmentProvider.get();
		SessionManager2 sessionManager2 = (SessionManager2) this.pageProvider.get();
		com.welredor.android.metrics.a_2 metricsFactory = (com.welredor.android.metrics.a_2) this.clockProvider.get();
		EventProcessingContext eventProcessingContext = (EventProcessingContext) this.stateProvider.get();
		QueryStateRepository queryStateRepository = (QueryStateRepository) this.remoteProvider.get();
		AaidLogger aaidLogger = (AaidLogger) this.uploadProvider.get();
		EventTrackerImpl eventTrackerImpl = (EventTrackerImpl) this.trackerProvider.get();
		EventDependencies eventDependencies = (EventDependencies) this.sinkProvider.get();
		MetricsDependencies metricsDependencies = (MetricsDependencies) this.storeProvider.get();
		AliasCacheContext aliasCacheContext = (AliasCacheContext) this.sourceProvider.get();
		UserEventDependencies userEventDependencies = (UserEventDependencies) this.loggerProvider.get();
		ScriptLoader scriptLoader = (ScriptLoader) this.httpProvider.get();
		LookalikeRepositoryImpl lookalikeRepositoryImpl = (LookalikeRepositoryImpl) this.flagProvider.get();
		AppServiceHub appServiceHub = (AppServiceHub) this.imageProvider.get();
		PersistentUserIdProvider persistentUserIdProvider = (PersistentUserIdProvider) this.configProvider.get();
		SegmentRepository segmentRepository = (SegmentRepository) this.contextProvider.get();
		ContextualInformationSource contextualInformationSource = (ContextualInformationSource) this.handlerProvider.get();
		// Also made here instead of injected, with the fixed argument 29. It fills the slot
		// between the contextual information source and the geo loader.
		io.talbelia.internal.functions.a_2 functionsAdapter = new io.talbelia.internal.functions.a_2(29);
		GeoInformationLoader geoInformationLoader = (GeoInformationLoader) this.viewProvider.get();
		IdentityDependencies identityDependencies = (IdentityDependencies) this.sessionProvider.get();
		// This argument order must match the coordinator's constructor. The values go in the order
		// they were fetched, with the two locally made objects in their own slots.
		return new PipelineCoordinator(retrofit, moshi, configSource, preferencesRepository, welredorDb, logger2, messagingFacade, clientInfoBuilder, mediaSelectionListener, consentStore, scope, cohortFlowProvider, usageSyncState, soltaVanContext, sessionManager2, metricsFactory, eventProcessingContext, queryStateRepository, aaidLogger, eventTrackerImpl, eventDependencies, metricsDependencies, aliasCacheContext, userEventDependencies, scriptLoader, lookalikeRepositoryImpl, appServiceHub, persistentUserIdProvider, segmentRepository, contextualInformationSource, functionsAdapter, geoInformationLoader, identityDependencies);
	}
}
