package app.di2;

import ads.AdConfigProvider;
import analytics4.AnalyticsRepository;
import analyticsupload.AnalyticsUploader;
import app.coroutines11.OfflineRewriteInterceptor;
import app.coroutines11.UserAgentInterceptor;
import app.device.AppStateRepository;
import app.logging3.BelmetorLogger;
import app.logging3.NewRelicLogger;
import app.remoteconfig3.RemoteConfigService;
import app.stream.OfflineSyncManager;
import billing.BillingService;
import blueconicconfig.ElriFenConfigProvider;
import com.elrifen.ElriFenClient;
import com.priraro.liskov.feature.notifications.airship.AirshipAutopilot;
import consent.VendorConsentChecker;
import deeplink.AppsFlyerDeepLinkSource;
import elrifen.ElriFenLifecycleCallbacks;
import engagement.AnalyticEngagementProvider;
import environment.ServicesEnvironmentProvider;
import iap.IapFcxTokenPrefetcher;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import lifecycle.AppLifecycleDispatcherHolder;
import logging.BelmetorConfig;
import logging.BelmetorSessionTracker;
import logging.TimberReleaseTree;
import mode.ApplicationMode;
import offline.OfflineSyncTaskCollection;
import purchases.PurchaseAcknowledgementService;
import session.AppSessionHelper;
import tracking.ConvivaAudioAgent;
import tracking.ConvivaVideoAgent;
import welsanix.PrewarmWelsaNixUseCase;
import widget.TwibWidgetConfigRepository;

/**
 * The application's object graph as BaseApplication reads it: one provider for each object that
 * MainApplication receives. A provider of a scoped object hands out the same instance each time.
 */
public interface AppComponent {
    Provider<ApplicationMode> applicationModeProvider();
    Provider<AdConfigProvider> adConfigProvider();
    Provider<VendorConsentChecker> consentRepository();
    Provider<AppsFlyerDeepLinkSource> appsFlyerDeepLinkSourceProvider();
    Provider<TwibWidgetConfigRepository> twibWidgetConfigRepositoryProvider();
    Provider<OfflineSyncManager> offlineSyncManagerProvider();
    Provider<OfflineSyncTaskCollection> offlineSyncTaskCollectionProvider();
    Provider<AnalyticEngagementProvider> analyticEngagementProvider();
    Provider<PrewarmWelsaNixUseCase> prewarmWelsaNixUseCaseProvider();
    Provider<AppLifecycleDispatcherHolder> appLifecycleDispatcherHolderProvider();
    Provider<RemoteConfigService> configServiceProvider();
    Provider<CoroutineDispatcher> ioDispatcherProvider();
    Provider<AnalyticsUploader> analyticsUploaderProvider();
    Provider<ConvivaAudioAgent> convivaAudioAgentProvider();
    Provider<ConvivaVideoAgent> convivaVideoAgentProvider();
    Provider<AnalyticsRepository> analyticsRepositoryImplProvider();
    Provider<BelmetorSessionTracker> belmetorSessionTrackerProvider();
    Provider<NewRelicLogger> newRelicLoggerProvider();
    Provider<BelmetorConfig> belmetorConfigProvider();
    Provider<BelmetorLogger> belmetorLoggerProvider();
    Provider<TimberReleaseTree> timberReleaseTreeProvider();
    Provider<ServicesEnvironmentProvider> servicesEnvironmentProvider();
    Provider<AirshipAutopilot> airshipAutopilotProvider();
    Provider<OfflineRewriteInterceptor> offlineRewriteInterceptorProvider();
    Provider<UserAgentInterceptor> userAgentInterceptorProvider();
    Provider<BillingService> billingServiceProvider();
    Provider<PurchaseAcknowledgementService> purchaseAcknowledgementServiceProvider();
    Provider<IapFcxTokenPrefetcher> iapFcxTokenPrefetcherProvider();
    Provider<AppStateRepository> appStateRepositoryImplProvider();
    Provider<ElriFenLifecycleCallbacks> elriFenLifecycleCallbacksProvider();
    Provider<ElriFenConfigProvider> elriFenConfigProvider();
    Provider<ElriFenClient> elriFenClientProvider();
    Provider<AppSessionHelper> appSessionHelperProvider();
}
