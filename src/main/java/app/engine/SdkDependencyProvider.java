/*
 * Wires the engine's collaborators together: the constructor stores one supplier per dependency,
 * and each get call resolves them and builds a DaoHolderL from the results. Resolution happens in
 * get rather than at construction, so a supplier that is not ready yet only matters once get runs.
 * The argument order in get follows the DaoHolderL constructor, not the field list. Nothing is
 * cached here, so each get call yields a new holder.
 */
package app.engine;

import com.welredor.android.device.DeviceArchitecture;

import app.consent.ConsentManager;
import app.events.EventTracker;
import app.provider2.ConfigProvider;
import app.query.cache.UsageRecorder;
import app.query.cache.UsageTracker;
import app.queryengine.QueryCache;
import app.queryengine.QueryManager;
import app.sdkevents.SdkEventManager;
import app.segments.SegmentStore;
import app.settings.SettingsSupplier;
import app.setup.ConfigurationManager;
import app.setup.TargetingManagerSupplier;
import app.state.DeviceStateStore;
import app.state.SessionStore;
import app.state.UserStateStore;
import app.supplier.Supplier;
import app.targeting.TargetingManager;
import app.user.IdentityManager;
import welredor.provider.Provider2;

public final class SdkDependencyProvider implements Provider2 {
    public final Supplier abTestProvider;
    public final Supplier architectureProvider;
    public final Supplier configProvider;
    public final Supplier configurationProvider;
    public final Supplier consentProvider;
    public final Supplier deviceStateProvider;
    public final Supplier engineProvider;
    public final Supplier eventProvider;
    public final Supplier identityProvider;
    public final Supplier queryCache;
    public final Supplier queryProvider;
    public final Supplier scheduler;
    public final Supplier sdkEventProvider;
    public final Supplier segmentProvider;
    public final Supplier sessionProvider;
    public final Supplier settingsProvider;
    /**
     * Its value is cast in get to a reactive subject rather than a store, so this supplier must
     * hand back a subject instance.
     */
    public final Supplier stateSubject;
    public final Supplier targetingProvider;
    public final Supplier usageProvider;
    public final Supplier userStateProvider;
    public final Supplier usageRecordProvider;
    /**
     * Typed as Provider2 rather than Supplier; get calls its get and casts the result to Pipeline,
     * so any Provider2 that yields a Pipeline fits here.
     */
    public final Provider2 pipelineProvider;

    /**
     * Parameters arrive in a different order from the field declarations, and nearly all share the
     * type Supplier, so two swapped arguments at a call site compile silently and fail only as a
     * ClassCastException in get. TargetingManagerSupplier and SettingsSupplier are taken in their
     * narrower types but stored as plain Supplier.
     */
    public SdkDependencyProvider(Supplier stateSubject, Supplier userStateProvider, Supplier configProvider, Supplier abTestProvider, Supplier queryProvider, Supplier queryCache, Supplier sessionProvider, Supplier deviceStateProvider, Supplier eventProvider, Supplier usageProvider, Supplier usageRecordProvider, Supplier segmentProvider, TargetingManagerSupplier targetingProvider, Supplier consentProvider, Supplier identityProvider, Supplier configurationProvider, Supplier sdkEventProvider, Supplier scheduler, SettingsSupplier settingsProvider,
                                  Supplier architectureProvider, Supplier engineProvider, Provider2 pipelineProvider) {
        this.stateSubject = stateSubject;
        this.userStateProvider = userStateProvider;
        this.configProvider = configProvider;
        this.abTestProvider = abTestProvider;
        this.queryProvider = queryProvider;
        this.queryCache = queryCache;
        this.sessionProvider = sessionProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.eventProvider = eventProvider;
        this.usageProvider = usageProvider;
        this.usageRecordProvider = usageRecordProvider;
        this.segmentProvider = segmentProvider;
        this.targetingProvider = targetingProvider;
        this.consentProvider = consentProvider;
        this.identityProvider = identityProvider;
        this.configurationProvider = configurationProvider;
        this.sdkEventProvider = sdkEventProvider;
        this.scheduler = scheduler;
        this.settingsProvider = settingsProvider;
        this.architectureProvider = architectureProvider;
        this.engineProvider = engineProvider;
        this.pipelineProvider = pipelineProvider;
    }

    /**
     * Calls get on each supplier in constructor order and casts every result to the type its
     * DaoHolderL argument position takes; a cast failure surfaces here when get runs, not at
     * construction.
     */
    @Override // welredor.provider.Provider2
    public final Object get() {
        // settingsProvider is handed on as a provider, not resolved here
        return new DaoHolderL((io.reactivex.subjects.b_2) this.stateSubject.get(), (UserStateStore) this.userStateProvider.get(), (EngineConfig) this.configProvider.get(), (ConfigProvider) this.abTestProvider.get(), (QueryManager) this.queryProvider.get(), (QueryCache) this.queryCache.get(), (SessionStore) this.sessionProvider.get(), (DeviceStateStore) this.deviceStateProvider.get(), (EventTracker) this.eventProvider.get(), (UsageTracker) this.usageProvider.get(), (UsageRecorder) this.usageRecordProvider.get(), (SegmentStore) this.segmentProvider.get(), (TargetingManager) this.targetingProvider.get(), (ConsentManager) this.consentProvider.get(), (IdentityManager) this.identityProvider.get(), (ConfigurationManager) this.configurationProvider.get(), (SdkEventManager) this.sdkEventProvider.get(), (io.reactivex.x_2) this.scheduler.get(), this.settingsProvider, (DeviceArchitecture) this.architectureProvider.get(), (EngineFactory) this.engineProvider.get(), (Pipeline) this.pipelineProvider.get());
    }
}
