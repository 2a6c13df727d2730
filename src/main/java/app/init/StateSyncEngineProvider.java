/*
 * Builds a new PrivacyComplianceRepository each time get is called, from twenty-two dependency
 * sources held as final fields. The constructor only stores the sources; get asks twenty-one of
 * them for their current value in a fixed order, casts each to the type the repository takes, and
 * passes the dispatcher source on as it is. Nothing built is cached, so two get calls give two
 * repositories, sharing instances only where a source itself returns the same one.
 */
package app.init;

import javax.inject.Provider;
import app.events5.PipelineState;
import app.events5.SegmentTracker;
import app.events5.SessionManager2;
import app.callbacks5.NetworkStateMonitor;
import app.identify.IdentifyService;
import app.lookalike.LookalikeSource;
import app.metrics.IdentifyServiceSupplier;
import app.metrics.MetricTracker;
import app.welredor.data.LookalikeRepository;
import app.welredor.sync.SoltaVanStore;
import app.welredor.sync.ThirdPartyRepository;
import app.statesync.StateSyncRepository;
import app.statesync.SyncDependencies;
import app.ui.provider.Supplier;
import com.welredor.android.device.DeviceArchitecture;
import config.ConfigProvider;
import dispatchers.DispatcherHolderProvider;
import welredor.log.Logger2;
import storage.EventStoreBase;

public final class StateSyncEngineProvider implements Provider {
    /**
     * The fields are never reassigned after construction, so one provider keeps the same sources
     * for its whole life and keeps no other state between get calls.
     */
    public final Supplier architectureSupplier;
    public final Supplier configProviderSupplier;
    public final Supplier dispatcherHolderSupplier;
    public final Supplier eventStoreSupplier;
    public final Supplier identifyServiceSupplier;
    public final Supplier loggerSupplier;
    public final Supplier lookalikeRepositorySupplier;
    public final Supplier lookalikeSourceSupplier;
    public final Supplier metricTrackerSupplier;
    public final Supplier networkStateMonitorSupplier;
    public final Supplier pipelineStateSupplier;
    public final Supplier scriptProviderSupplier;
    public final Supplier segmentTrackerSupplier;
    public final Supplier sessionManagerSupplier;
    public final Provider stateResolverProvider;
    public final Supplier stateStreamSupplier;
    public final Supplier stateSyncRepositorySupplier;
    public final Supplier subjectSupplier;
    public final Supplier syncDependenciesSupplier;
    public final Supplier soltaVanStoreSupplier;
    public final Supplier thirdPartyRepositorySupplier;
    public final Supplier userStateDependenciesSupplier;

    /**
     * Parameters follow the repository constructor's order rather than the field order.
     * identifyServiceSupplier and dispatcherHolderSupplier have narrower declared types,
     * IdentifyServiceSupplier and DispatcherHolderProvider, which must be Supplier subtypes for
     * the assignments to compile. Nothing is checked for null here; a null source other than the
     * dispatcher one fails with NullPointerException only when get reaches it.
     */
    public StateSyncEngineProvider(Supplier subjectSupplier, Supplier sessionManagerSupplier, Supplier scriptProviderSupplier, Supplier configProviderSupplier, Supplier stateSyncRepositorySupplier, Supplier syncDependenciesSupplier, Supplier pipelineStateSupplier, Supplier segmentTrackerSupplier, Supplier lookalikeSourceSupplier, Supplier soltaVanStoreSupplier, Supplier thirdPartyRepositorySupplier, Supplier eventStoreSupplier, IdentifyServiceSupplier identifyServiceSupplier, Supplier lookalikeRepositorySupplier, Supplier networkStateMonitorSupplier, Supplier metricTrackerSupplier, Supplier loggerSupplier, Supplier stateStreamSupplier, DispatcherHolderProvider dispatcherHolderSupplier, Supplier architectureSupplier, Supplier userStateDependenciesSupplier, Provider stateResolverProvider) {
        // Each assignment copies a reference; no source is called here, so building the provider
        // does not trigger any of them.
        this.subjectSupplier = subjectSupplier;
        this.sessionManagerSupplier = sessionManagerSupplier;
        this.scriptProviderSupplier = scriptProviderSupplier;
        this.configProviderSupplier = configProviderSupplier;
        this.stateSyncRepositorySupplier = stateSyncRepositorySupplier;
        this.syncDependenciesSupplier = syncDependenciesSupplier;
        this.pipelineStateSupplier = pipelineStateSupplier;
        this.segmentTrackerSupplier = segmentTrackerSupplier;
        this.lookalikeSourceSupplier = lookalikeSourceSupplier;
        this.soltaVanStoreSupplier = soltaVanStoreSupplier;
        this.thirdPartyRepositorySupplier = thirdPartyRepositorySupplier;
        this.eventStoreSupplier = eventStoreSupplier;
        this.identifyServiceSupplier = identifyServiceSupplier;
        this.lookalikeRepositorySupplier = lookalikeRepositorySupplier;
        this.networkStateMonitorSupplier = networkStateMonitorSupplier;
        this.metricTrackerSupplier = metricTrackerSupplier;
        this.loggerSupplier = loggerSupplier;
        this.stateStreamSupplier = stateStreamSupplier;
        this.dispatcherHolderSupplier = dispatcherHolderSupplier;
        this.architectureSupplier = architectureSupplier;
        this.userStateDependenciesSupplier = userStateDependenciesSupplier;
        this.stateResolverProvider = stateResolverProvider;
    }

    @Override
    public final Object get() {
        // Sources are read in constructor-argument order; if a source throws or a cast fails with
        // ClassCastException, get stops there, the values already fetched are dropped and no
        // repository is built.
        io.reactivex.subjects.b_2 subject = (io.reactivex.subjects.b_2) this.subjectSupplier.get();
        SessionManager2 sessionManager2 = (SessionManager2) this.sessionManagerSupplier.get();
        ScriptProvider scriptProvider = (ScriptProvider) this.scriptProviderSupplier.get();
        ConfigProvider configProvider = (ConfigProvider) this.configProviderSupplier.get();
        StateSyncRepository stateSyncRepository = (StateSyncRepository) this.stateSyncRepositorySupplier.get();
        SyncDependencies syncDependencies = (SyncDependencies) this.syncDependenciesSupplier.get();
        PipelineState pipelineState = (PipelineState) this.pipelineStateSupplier.get();
        SegmentTracker segmentTracker = (SegmentTracker) this.segmentTrackerSupplier.get();
        LookalikeSource lookalikeSource = (LookalikeSource) this.lookalikeSourceSupplier.get();
        SoltaVanStore soltaVanStore = (SoltaVanStore) this.soltaVanStoreSupplier.get();
        ThirdPartyRepository thirdPartyRepository = (ThirdPartyRepository) this.thirdPartyRepositorySupplier.get();
        EventStoreBase eventStoreBase = (EventStoreBase) this.eventStoreSupplier.get();
        IdentifyService identifyService = (IdentifyService) this.identifyServiceSupplier.get();
        LookalikeRepository lookalikeRepository = (LookalikeRepository) this.lookalikeRepositorySupplier.get();
        NetworkStateMonitor networkStateMonitor = (NetworkStateMonitor) this.networkStateMonitorSupplier.get();
        MetricTracker metricTracker = (MetricTracker) this.metricTrackerSupplier.get();
        Logger2 logger2 = (Logger2) this.loggerSupplier.get();
        io.reactivex.x_2 stateStream = (io.reactivex.x_2) this.stateStreamSupplier.get();
        DeviceArchitecture deviceArchitecture = (DeviceArchitecture) this.architectureSupplier.get();
        UserStateDependencies userStateDependencies = (UserStateDependencies) this.userStateDependenciesSupplier.get();
        // The resolver comes through a Provider rather than a Supplier, but it is still resolved
        // once per get call like the others.
        StateResolver stateResolver = (StateResolver) this.stateResolverProvider.get();
        // dispatcherHolderSupplier is the one argument passed unresolved, so the repository
        // receives the source itself rather than a value from it; every other argument is a value
        // fetched above.
        PrivacyComplianceRepository privacyComplianceRepository = new PrivacyComplianceRepository(subject, sessionManager2, scriptProvider, configProvider, stateSyncRepository, syncDependencies, pipelineState,
                segmentTracker, lookalikeSource, soltaVanStore,
                thirdPartyRepository, eventStoreBase, identifyService,
                lookalikeRepository, networkStateMonitor,
                metricTracker, logger2, stateStream,
                this.dispatcherHolderSupplier, deviceArchitecture,
                userStateDependencies, stateResolver);
        // A fresh repository is returned on each call, so callers that need one shared repository
        // have to keep it themselves.
        return privacyComplianceRepository;
    }
}
