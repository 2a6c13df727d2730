package app.di2;

import android.app.Application;

import androidx.work.Configuration;

import app.supply.TypedSupplier;

import app.worker.WorkerFactoryEntryPoint;

import bin.ghost.gho;

import com.priraro.liskov.MainApplication;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Builds the dependency graph on the first onCreate and pushes its objects into MainApplication
 * fields. get() exposes the same component to TypedSupplier callers. The graph is made by
 * AppComponentFactory, once, when first asked for.
 */
public abstract class BaseApplication extends Application implements TypedSupplier, GeneratedComponentManager<Object>, Configuration.Provider {
    public boolean initialized = false;
    public final Lazy<AppComponent> componentLazy = LazyKt.lazy(() -> AppComponentFactory.create(this));

    static {
        System.loadLibrary("yrf");
        gho.z(true);
    }

    /**
     * Hands out whatever componentLazy holds. Callers cast it to the type they need.
     */
    @Override
    public final Object get() {
        return this.componentLazy.getValue();
    }

    /**
     * The component as Hilt's EntryPoints.get(application, ...) reads it: its entry points (Mavericks'
     * view model factory and the widget read theirs through it), answered by the view models' graph.
     */
    @Override
    public final Object generatedComponent() {
        return ViewModelGraph.of(this).getEntryPoints();
    }

    /**
     * WorkManager's configuration, read when WorkManager is first asked for: the app's workers are
     * made by the component's worker factory.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setWorkerFactory(EntryPoints.get(this, WorkerFactoryEntryPoint.class).workerFactory())
                .build();
    }

    /**
     * The flag limits injection to one run per instance, while super.onCreate() runs on every
     * call.
     */
    @Override
    public void onCreate() {
        if (!this.initialized) {
            // Set before any injection step. If a step below throws, the flag stays true and
            // injection is not attempted again.
            this.initialized = true;
            // This must be a MainApplication. Otherwise a ClassCastException is thrown here.
            MainApplication app = (MainApplication)this;
            AppComponent component = this.componentLazy.getValue();

            app.applicationMode = component.applicationModeProvider().get();
            app.adConfigProvider = component.adConfigProvider().get();
            app.consentRepository = component.consentRepository().get();
            app.appsFlyerDeepLinkSource = component.appsFlyerDeepLinkSourceProvider().get();
            app.twibWidgetConfigRepository = component.twibWidgetConfigRepositoryProvider().get();
            app.offlineSyncManager = component.offlineSyncManagerProvider().get();
            app.offlineSyncTaskCollection = component.offlineSyncTaskCollectionProvider().get();
            app.analyticEngagementProvider = component.analyticEngagementProvider().get();
            app.prewarmWelsaNixUseCase = component.prewarmWelsaNixUseCaseProvider().get();
            app.appLifecycleDispatcherHolder = component.appLifecycleDispatcherHolderProvider().get();
            app.configService = component.configServiceProvider().get();
            app.ioDispatcher = component.ioDispatcherProvider().get();
            app.analyticsUploader = component.analyticsUploaderProvider().get();
            app.convivaAudioAgent = component.convivaAudioAgentProvider().get();
            app.convivaVideoAgent = component.convivaVideoAgentProvider().get();
            app.analyticsRepository = component.analyticsRepositoryImplProvider().get();
            app.belmetorSessionTracker = component.belmetorSessionTrackerProvider().get();
            app.newRelicLogger = component.newRelicLoggerProvider().get();
            app.belmetorConfig = component.belmetorConfigProvider().get();
            app.belmetorLogger = component.belmetorLoggerProvider().get();
            app.timberReleaseTree = component.timberReleaseTreeProvider().get();
            app.servicesEnvironmentProvider = component.servicesEnvironmentProvider().get();
            app.airshipAutopilot = component.airshipAutopilotProvider().get();
            app.coilCacheInterceptor = component.offlineRewriteInterceptorProvider().get();
            app.coilUserAgentInterceptor = component.userAgentInterceptorProvider().get();
            app.billingService = component.billingServiceProvider().get();
            app.purchaseAcknowledgementService = component.purchaseAcknowledgementServiceProvider().get();
            app.iapFcxTokenPrefetcher = component.iapFcxTokenPrefetcherProvider().get();
            app.appStateRepository = component.appStateRepositoryImplProvider().get();
            app.elriFenPluginLifecycleCallbacks = component.elriFenLifecycleCallbacksProvider().get();
            app.elriFenConfigProvider = component.elriFenConfigProvider().get();
            // elriFenClientProvider is read here and again by the lifecycle callbacks and the
            // config; they share a client only because the provider is scoped.
            app.elriFenClient = component.elriFenClientProvider().get();
            app.appSessionHelper = component.appSessionHelperProvider().get();
        }
        // super.onCreate() runs only after every field above has been assigned.
        super.onCreate();
    }
}
