/*
 * Builds one of four services on each get call, selected by caseIndex. The first constructor takes
 * the index directly, while the other two fix it at 3 and 2. Every call reads all seven stored
 * providers and constructs a new object, so nothing is cached here. Field names do not match the
 * types they supply, and each branch casts them differently.
 */
package app.article.ui2;

import app.analytics6.IdentifyRepository;
import app.analytics6.UserIdManager;
import app.bridge3.SegmentProcessorMarker;
import app.bridge3.SegmentSinkMarker;
import app.bridge3.SegmentStateMarker;
import app.clientinfo.PlatformDetector;
import app.database.QueryStateDao;
import app.debug.DebugActionRecorder;
import app.di2.AudienceMatchingCache;
import app.di2.SwitchingProvider;
import app.engine.ComponentEngine;
import app.events5.EventWriter;
import app.flow.emit.FlowMarker;
import app.metrics.LookalikeDataDao;
import app.network4.PushGateway;
import app.provider2.ConfigProvider;
import app.tracking.TrackingContext;

import com.welredor.android.EventTrackerImpl;
import com.welredor.android.identify.api.IdentifyApi;
import com.welredor.android.metrics.api.MetricApi;

import kotlin.jvm.functions.Function0;

import pi1.b0_2;

public final class ServiceProvider implements cd1.d_2 {
    public final int caseIndex;
    public final af1.a_2 clientProvider;
    public final af1.a_2 apiProvider;
    public final af1.a_2 configProvider;
    public final af1.a_2 dispatcherProvider;
    public final af1.a_2 sdkProvider;
    public final af1.a_2 storageProvider;
    /**
     * Typed cd1.d_2 rather than af1.a_2 like the other fields, yet every branch calls get on it in
     * the same way.
     */
    public final cd1.d_2 flagProvider;

    @Override
    public final Object get() {
        // caseIndex selects which component this provider builds
        switch (this.caseIndex) {
            case 0: {
                // The value from flagProvider is unboxed to boolean, so a null from it fails with
                // a NullPointerException. Here dispatcherProvider supplies the PlatformDetector.
                return new BannerAdComponents((MetricApi)this.apiProvider.get(), (LookalikeDataDao)this.configProvider.get(), (PushGateway)this.storageProvider.get(), (FlowMarker)this.clientProvider.get(), (ConfigProvider)this.sdkProvider.get(), (boolean)this.flagProvider.get(), (PlatformDetector)this.dispatcherProvider.get());
            }
            case 1: {
                // Three separate providers (clientProvider, sdkProvider and flagProvider) each
                // supply an AudienceMatchingCache, and dispatcherProvider supplies a String.
                return new ComponentEngine((ConfigProvider)this.apiProvider.get(), (Function0)this.configProvider.get(), (b0_2)this.storageProvider.get(), (AudienceMatchingCache)this.clientProvider.get(), (AudienceMatchingCache)this.sdkProvider.get(), (AudienceMatchingCache)this.flagProvider.get(), (String)this.dispatcherProvider.get());
            }
            case 2: {
                // Index 2 is the value the SwitchingProvider constructor sets. In this branch
                // flagProvider yields a UserIdManager and dispatcherProvider a b0_2.
                return new IdentifyRepository((IdentifyApi)this.apiProvider.get(), (QueryStateDao)this.configProvider.get(), (UserIdManager)this.flagProvider.get(), (PushGateway)this.storageProvider.get(), (FlowMarker)this.clientProvider.get(), (DebugActionRecorder)this.sdkProvider.get(), (b0_2)this.dispatcherProvider.get());
            }
            // Any index other than 0, 1 or 2 lands here, including 3 from the second constructor.
            // For example, the first constructor given caseIndex 7 also builds EventTrackerImpl.
            default: {
                return new EventTrackerImpl((SegmentStateMarker)this.apiProvider.get(), (SegmentSinkMarker)this.flagProvider.get(), (EventWriter)this.configProvider.get(), (SegmentProcessorMarker)this.storageProvider.get(), (ConfigProvider)this.clientProvider.get(), (TrackingContext)this.sdkProvider.get(), (FlowMarker)this.dispatcherProvider.get());
            }
        }
    }

    /**
     * Takes caseIndex directly, so a caller can select any branch; the value is not checked
     * against the four cases.
     */
    public ServiceProvider(final af1.a_2 apiProvider, final af1.a_2 configProvider, final af1.a_2 storageProvider, final af1.a_2 clientProvider, final af1.a_2 sdkProvider, final cd1.d_2 flagProvider, final af1.a_2 dispatcherProvider, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.clientProvider = clientProvider;
        this.sdkProvider = sdkProvider;
        this.flagProvider = flagProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Fixes caseIndex at 3, which get handles in its default branch. In this parameter order
     * flagProvider comes second.
     */
    public ServiceProvider(final af1.a_2 apiProvider, final cd1.d_2 flagProvider, final af1.a_2 configProvider, final af1.a_2 storageProvider, final af1.a_2 clientProvider, final af1.a_2 sdkProvider, final af1.a_2 dispatcherProvider) {
        this.caseIndex = 3;
        this.apiProvider = apiProvider;
        this.flagProvider = flagProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.clientProvider = clientProvider;
        this.sdkProvider = sdkProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Fixes caseIndex at 2 and takes a SwitchingProvider for configProvider, which case 2 casts to
     * QueryStateDao.
     */
    public ServiceProvider(final af1.a_2 apiProvider, final SwitchingProvider configProvider, final cd1.d_2 flagProvider, final af1.a_2 storageProvider, final af1.a_2 clientProvider, final af1.a_2 sdkProvider, final cd1.a_2 dispatcherProvider) {
        this.caseIndex = 2;
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
        this.flagProvider = flagProvider;
        this.storageProvider = storageProvider;
        this.clientProvider = clientProvider;
        this.sdkProvider = sdkProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
}
