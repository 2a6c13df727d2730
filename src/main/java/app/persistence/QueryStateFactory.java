/*
 * Builds a new StateManager on every get call by taking one value from each of nine injected
 * providers and casting it to the type the constructor expects. Nothing is cached here, so whether
 * repeated calls share the same dependencies depends on what each provider returns.
 */
package app.persistence;

import app.article.ui2.ApiTracker;
import app.callback.CallbackFactory;
import app.di2.AudienceMatchingCache;
import app.engine.DeviceIdProvider;
import app.network4.PushGateway;
import app.provider2.ConfigProvider;
import app.provider2.DeviceIdProviderFactory;
import com.welredor.android.state.api.QueryStateApi;
import kotlin.jvm.functions.Function0;
import pi1.x_2;

public final class QueryStateFactory implements cd1.d_2 {
    /**
     * apiProvider is the only field typed cd1.d_2, the same type this class implements, while the
     * rest are af1.a_2.
     */
    public final cd1.d_2 apiProvider;
    public final af1.a_2 callbackProvider;
    public final af1.a_2 cacheProvider;
    public final af1.a_2 configProvider;
    public final af1.a_2 dataProvider;
    public final af1.a_2 eventsProvider;
    public final af1.a_2 dispatcherProvider;
    public final af1.a_2 settingsProvider;
    public final af1.a_2 trackerProvider;

    /**
     * The parameters follow the StateManager argument order used in get, not the field order.
     * dataProvider and cacheProvider both yield AudienceMatchingCache, so swapping them would
     * still compile but would fill the wrong constructor slots.
     */
    public QueryStateFactory(af1.a_2 dataProvider, af1.a_2 cacheProvider, DeviceIdProviderFactory settingsProvider, af1.a_2 configProvider, cd1.d_2 apiProvider, af1.a_2 eventsProvider, af1.a_2 trackerProvider, af1.a_2 dispatcherProvider, CallbackFactory callbackProvider) {
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.apiProvider = apiProvider;
        this.eventsProvider = eventsProvider;
        this.trackerProvider = trackerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.callbackProvider = callbackProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in parameter order. One that yields the wrong type fails here with
        // ClassCastException; for example, the CallbackFactory value must be a Function0 and the
        // DeviceIdProviderFactory value a DeviceIdProvider.
        return new StateManager((AudienceMatchingCache) this.dataProvider.get(), (AudienceMatchingCache) this.cacheProvider.get(), (DeviceIdProvider) this.settingsProvider.get(), (ConfigProvider) this.configProvider.get(), (QueryStateApi) this.apiProvider.get(), (PushGateway) this.eventsProvider.get(), (ApiTracker) this.trackerProvider.get(), (x_2) this.dispatcherProvider.get(), (Function0) this.callbackProvider.get());
    }
}
