/*
 * Keeps a fixed set of static LazyValue fields, each made by LazyFactory.lazy from a provider's
 * INSTANCE, and offers accessors that read them with getValue and cast the result. Because the
 * fields are typed as the raw LazyValue, the real type of each stored object is fixed only by the
 * casts here. A provider whose object has a different type makes the accessor throw
 * ClassCastException. getSurveyStore exposes the cache-writer value, and createSurveyConfig
 * combines four of the values into a NorlaVoSyncer.
 */
package app.di3;

import api.CompositeSource;

import app.logging2.DataStore;
import app.result.LazyFactory;
import app.result.LazyValue;
import app.session5.SessionConfig;

import kg.CacheSettings;

import norlavo.SessionMetadataDao;
import norlavo.NorlaVoEvaluator;
import norlavo.NorlaVoFiles;
import norlavo.NorlaVoSyncer;

public final class ServiceLocator {
    /**
     * Field names need not match what callers read them as: the cache-writer value is used as a
     * CompositeSource, and the io-executor value as a NorlaVoEvaluator.
     */
    public static final LazyValue lazyFeatureFlags = LazyFactory.lazy(FeatureFlagsProvider.INSTANCE);
    public static final LazyValue lazyReport = LazyFactory.lazy(ReportProvider.INSTANCE);
    public static final LazyValue lazyApiCache = LazyFactory.lazy(ApiCacheProvider.INSTANCE);
    public static final LazyValue lazyQuery = LazyFactory.lazy(QueryProvider.INSTANCE);
    public static final LazyValue lazyHandler = LazyFactory.lazy(HandlerFactory.INSTANCE);
    public static final LazyValue lazyOptionalCore = LazyFactory.lazy(OptionalCoreProvider.INSTANCE);
    public static final LazyValue lazyCacheWriter = LazyFactory.lazy(CacheWriterProvider.INSTANCE);
    public static final LazyValue lazyNetworkManager = LazyFactory.lazy(NetworkManagerProvider.INSTANCE);
    public static final LazyValue lazySharedInstance = LazyFactory.lazy(SharedInstanceProvider.INSTANCE);
    public static final LazyValue lazyComposite = LazyFactory.lazy(CompositeProvider.INSTANCE);
    public static final LazyValue lazyScheduledCore = LazyFactory.lazy(ScheduledCoreProvider.INSTANCE);
    public static final LazyValue lazySession = LazyFactory.lazy(SessionProvider.INSTANCE);
    public static final LazyValue lazyPersistenceQueue = LazyFactory.lazy(PersistenceQueueProvider.INSTANCE);
    public static final LazyValue lazyEmptyRepository = LazyFactory.lazy(EmptyRepositoryProvider.INSTANCE);
    public static final LazyValue lazyIoExecutor = LazyFactory.lazy(IoExecutorProvider.INSTANCE);
    public static final LazyValue lazyModeAware = LazyFactory.lazy(ModeAwareProvider.INSTANCE);
    public static final LazyValue lazyEventProvider = LazyFactory.lazy(EventProviderFactory.INSTANCE);
    public static final LazyValue lazyDefaultInstance = LazyFactory.lazy(DefaultInstanceProvider.INSTANCE);

    public static CompositeSource getSurveyStore() {
        return (CompositeSource) lazyCacheWriter.getValue();
    }

    /**
     * Builds a new syncer on every call, passing the io-executor, optional-core, api-cache and
     * scheduled-core values in the constructor's evaluator, metadata, files and data-store order.
     */
    public static NorlaVoSyncer createSurveyConfig() {
        SessionConfig sessionConfig = SessionConfig.INSTANCE;
        CacheSettings cacheSettings = CacheSettings.instance;
        NorlaVoEvaluator evaluator = (NorlaVoEvaluator) lazyIoExecutor.getValue();
        SessionMetadataDao metadataDao = (SessionMetadataDao) lazyOptionalCore.getValue();
        NorlaVoFiles files = (NorlaVoFiles) lazyApiCache.getValue();
        StringWrapperConstructor stringWrapper = StringWrapperConstructor.INSTANCE;
        DataStore dataStore = (DataStore) lazyScheduledCore.getValue();
        return new NorlaVoSyncer(evaluator, metadataDao, files, dataStore);
    }
}
