/*
 * Exposes shared components through static LazyValue fields, each created by LazyFactory.lazy from
 * a factory's singleton INSTANCE. Callers use the typed getters, which read one provider's value
 * and cast it to the component type they return. All fields are static and final, so every caller
 * in the process shares the same providers and whatever values they hold.
 */
package app.factory2;

import ai.belmetor.commons.caching.SessionCacheDirectory;
import app.enums.SessionComponent;
import app.enums.StorageComponent;
import app.events4.BaseEventListener;
import app.result.LazyFactory;
import app.result.LazyValue;
import app.settings4.StateComponent;
import state.snapshot.CacheComponent;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    /**
     * These wrappers are all created during class initialization, so the first use of
     * ServiceLocator builds every one of them at once, whichever getter is called.
     */
    public static final LazyValue sessionCacheProvider = LazyFactory.lazy(AltSinkFactory.INSTANCE);
    public static final LazyValue cacheDirectoryProvider = LazyFactory.lazy(DefaultSinkFactory.INSTANCE);
    public static final LazyValue cacheProvider = LazyFactory.lazy(V6ServiceFactory.INSTANCE);
    public static final LazyValue sessionDirectoryProvider = LazyFactory.lazy(OrderedExecutorFactory.INSTANCE);
    public static final LazyValue storageProvider = LazyFactory.lazy(ExecutorBackedFactory.INSTANCE);
    public static final LazyValue networkProvider = LazyFactory.lazy(DefaultHttpClientFactory.INSTANCE);
    public static final LazyValue loggerProvider = LazyFactory.lazy(AuthTokenProviderFactory.INSTANCE);
    public static final LazyValue clockProvider = LazyFactory.lazy(SessionComponentFactory.INSTANCE);
    public static final LazyValue engineProvider = LazyFactory.lazy(DefaultComponentFactory.INSTANCE);
    public static final LazyValue encoderProvider = LazyFactory.lazy(ClientConfigProvider.INSTANCE);
    public static final LazyValue decoderProvider = LazyFactory.lazy(DefaultTransportFactory.INSTANCE);
    public static final LazyValue stateProvider = LazyFactory.lazy(EventLogFactory.INSTANCE);
    public static final LazyValue configProvider = LazyFactory.lazy(OrderedEventFactory.INSTANCE);

    /**
     * Each getter casts without checking, so a provider whose factory yields another type fails
     * with ClassCastException at the call site.
     */
    public static final CacheComponent getCacheComponent() {
        return (CacheComponent) cacheProvider.getValue();
    }

    public static final BaseEventListener getEngineComponent() {
        return (BaseEventListener) engineProvider.getValue();
    }

    public static final SessionCacheDirectory getSessionDirectory() {
        return (SessionCacheDirectory) sessionDirectoryProvider.getValue();
    }

    /**
     * Reads cacheDirectoryProvider, so every caller of getStorageComponent depends on that
     * provider yielding a StorageComponent.
     */
    public static StorageComponent getStorageComponent() {
        return (StorageComponent) cacheDirectoryProvider.getValue();
    }

    public static final SessionComponent getSessionComponent() {
        return (SessionComponent) sessionCacheProvider.getValue();
    }

    public static final StateComponent getStateComponent() {
        return (StateComponent) stateProvider.getValue();
    }
}
