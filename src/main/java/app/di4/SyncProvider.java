/*
 * Builds a TopicViewModel for a ScreenState by wiring a long chain of objects on each call. kind
 * selects how the SwitchingProvider's parentImpl is read: 0 means ListScope and anything else
 * means SyncScope. The two branches build the same graph except for the source of the auth session
 * use case. Within a branch, mappers and trackers feed a q_2 instance, which feeds an AdLoader.
 * The AdLoader, together with the request, preload and pager pieces, then becomes a TopicViewModel
 * constructor argument. Everything constructed here is new per call; whether provider get()
 * results are shared depends on those providers.
 */
package app.di4;

import adconfig.AdConfigRepository;

import ads.AdLoader;

import adrequests.AdRequestBuilder;

import adsdata.AdRepository;

import analytics.AnalyticsRepository;

import audience.AudienceFilter;

import audience.AudienceMapper;

import auth.AuthSessionUseCase;

import buildinfo.BuildInfo;

import com.google.android.gms.internal.ads.o90_2;

import connectivity.NetworkStatusTracker;

import consent.ConsentMapper;

import content.ContentTypeUseCase;

import app.core3.ActionHandler;

import app.core3.TaggedDelegate;

import coroutines.IoDispatcher;

import database.DaoHolder;

import device.DeviceMapper;

import app.dialog.AlertDialogManager;

import events.UserStatusUseCase;

import experiments.ExperimentManager;

import inject.InstanceProvider;

import locale.LocaleProvider;

import modules.AppModule;

import app.coroutines6.ViewModelBase;

import mvi.ViewState;

import app.navigation.ScreenManager;

import network.CheckIsNetworkAvailableUseCase;

import pager.PagerStore;

import placement.PlacementMapper;

import preload.PreloadAdUseCase;

import preload.PreloadScheduler;

import prefs.PreferenceStore;

import privacy.PrivacySettings;

import app.article.ui.StringResourceProvider;

import screen.ScreenContext;

import segments.ActivationSegmentsMapper;

import targeting.KeywordMapper;

import time.TimeProvider;

import app.article.state.ScreenState;

import app.article.state.TopicViewModel;

import user.UserRepository;

import viewmodel.ViewModelFactory;

import app.prefetch.WorkManagerHolder;

import app.prefetch.WorkScheduler;

public final class SyncProvider implements ViewModelFactory {
    public final int kind;
    public final InstanceProvider delegate;

    public SyncProvider(InstanceProvider provider2, int i) {
        this.kind = i;
        this.delegate = provider2;
    }

    @Override
    public final ViewModelBase create(ViewState viewState) {
        // Both arms call buildSyncer the same way; a ViewState that is not a ScreenState throws
        // ClassCastException before any dependency is built.
        switch (this.kind) {
            case 0:
                return buildSyncer((ScreenState) viewState);
            default:
                return buildSyncer((ScreenState) viewState);
        }
    }

    public final TopicViewModel buildSyncer(ScreenState screenState) {
        switch (this.kind) {
            case 0:
                {
                    // This dispatcher is for the view model itself; the WorkScheduler below gets a
                    // separate one from its own provideIoDispatcher call.
                    IoDispatcher dispatcher = AppModule.provideIoDispatcher();
                    // delegate must be a SwitchingProvider whose parentImpl is a ListScope for
                    // kind 0, or the casts throw. From here on two component references are used:
                    // the scope's appComponent and the SwitchingProvider's component.
                    SwitchingProvider switchingProvider = (SwitchingProvider) this.delegate;
                    ListScope listScope = (ListScope) switchingProvider.parentImpl;
                    ScreenContext screenContext = listScope.screenContext();
                    // daoHolderProvider is queried twice, once for WorkManagerHolder and once for
                    // WorkScheduler, instead of one local being reused.
                    DaoHolder daoHolder = (DaoHolder) listScope.appComponent.daoHolderProvider.get();
                    WorkManagerHolder workManagerHolder = new WorkManagerHolder(daoHolder);
                    IoDispatcher workDispatcher = AppModule.provideIoDispatcher();
                    DaoHolder daoHolder2 = (DaoHolder) listScope.appComponent.daoHolderProvider.get();
                    // WorkScheduler pairs its own dispatcher with the second DAO holder, while
                    // WorkManagerHolder receives only a DAO holder.
                    WorkScheduler workScheduler = new WorkScheduler(workDispatcher, daoHolder2);
                    // The screen manager, analytics, preferences, string resources and dialog
                    // manager, plus the pager store at the end, are read from the
                    // SwitchingProvider's component. The ad graph below reads from
                    // listScope.appComponent instead.
                    AppComponent component = switchingProvider.component;
                    ScreenManager screenManager = (ScreenManager) component.screenManagerProvider.get();
                    AnalyticsRepository analyticsRepository = (AnalyticsRepository) component.analyticsRepositoryProvider.get();
                    PreferenceStore preferenceStore = (PreferenceStore) component.preferenceStoreProvider.get();
                    StringResourceProvider stringResourceProvider = (StringResourceProvider) component.stringResourceProviderProvider.get();
                    AlertDialogManager alertDialogManager = (AlertDialogManager) component.alertDialogManagerProvider.get();
                    Object adLoaderDefault = AdLoader.DEFAULT;
                    // Six mappers are built with the integer arguments given. Together with the
                    // auth session use case, a network status tracker, an audience filter and a
                    // locale provider, they form the ten q_2 constructor arguments, in that order.
                    KeywordMapper keywordMapper = new KeywordMapper(5);
                    PlacementMapper placementMapper = new PlacementMapper(5);
                    ConsentMapper consentMapper = new ConsentMapper();
                    DeviceMapper deviceMapper = new DeviceMapper(6);
                    AudienceMapper audienceMapper = new AudienceMapper(5);
                    ActivationSegmentsMapper segmentsMapper = new ActivationSegmentsMapper(5);
                    AppComponent appComponent = listScope.appComponent;
                    // In this ListScope branch the auth session use case is created from the
                    // application component, while the network check comes from the scope.
                    AuthSessionUseCase authSessionUseCase = appComponent.createAuthSessionUseCase();
                    CheckIsNetworkAvailableUseCase networkCheck = listScope.checkIsNetworkAvailableUseCase();
                    BuildInfo buildInfo = (BuildInfo) appComponent.buildInfoProvider.get();
                    // NetworkStatusTracker combines the scope's network check with a BuildInfo.
                    NetworkStatusTracker networkStatusTracker = new NetworkStatusTracker(networkCheck, buildInfo);
                    AudienceFilter audienceFilter = new AudienceFilter();
                    BuildInfo buildInfo2 = (BuildInfo) appComponent.buildInfoProvider.get();
                    LocaleProvider localeProvider = new LocaleProvider(buildInfo2);
                    // The q_2 instance built here becomes AdLoader's first argument below.
                    com.google.firebase.messaging.q_2 welsaNix = new com.google.firebase.messaging.q_2(keywordMapper,
                            placementMapper, consentMapper, deviceMapper, audienceMapper, segmentsMapper,
                            authSessionUseCase, networkStatusTracker, audienceFilter, localeProvider);
                    // BuildInfo is fetched from its provider again for AdLoader. There are four
                    // separate get() calls, feeding the tracker, the locale provider, AdLoader and
                    // AdRequestBuilder.
                    AdConfigRepository adConfigRepository = (AdConfigRepository) appComponent.adConfigRepositoryProvider.get();
                    BuildInfo buildInfo3 = (BuildInfo) appComponent.buildInfoProvider.get();
                    UserRepository userRepository = (UserRepository) appComponent.userRepositoryProvider.get();
                    UserStatusUseCase userStatusUseCase = appComponent.createUserStatusUseCase();
                    ContentTypeUseCase contentTypeUseCase = appComponent.createContentTypeUseCase();
                    ExperimentManager experimentManager = (ExperimentManager) appComponent.experimentManagerProvider.get();
                    o90_2 adHelper = appComponent.createAdHelper();
                    TimeProvider timeProvider = (TimeProvider) appComponent.timeProviderProvider.get();
                    // AdLoader's action handler comes from createActionHandler. The
                    // ActionHandler(11) built later is a separate instance, passed to
                    // TopicViewModel.
                    ActionHandler actionHandler = appComponent.createActionHandler();
                    PrivacySettings privacySettings = (PrivacySettings) appComponent.privacySettingsProvider.get();
                    // Privacy settings reach AdLoader only through this TaggedDelegate wrapper, as
                    // its last argument.
                    TaggedDelegate privacyDelegate = new TaggedDelegate(privacySettings);
                    AdLoader adLoader = new AdLoader(welsaNix, adConfigRepository, buildInfo3, userRepository,
                            userStatusUseCase, contentTypeUseCase, experimentManager, adHelper, timeProvider,
                            actionHandler, privacyDelegate);
                    AppComponent appComponent2 = listScope.appComponent;
                    AdRepository adRepository = (AdRepository) appComponent2.adRepositoryProvider.get();
                    BuildInfo buildInfo4 = (BuildInfo) appComponent2.buildInfoProvider.get();
                    // AdRequestBuilder is built from the ad repository and the fourth BuildInfo
                    // lookup, independently of AdLoader.
                    AdRequestBuilder adRequestBuilder = new AdRequestBuilder(adRepository, buildInfo4);
                    // PreloadAdUseCase takes a constant 0, and PreloadScheduler takes only a
                    // TimeProvider fetched again from the scope's component.
                    PreloadAdUseCase preloadAdUseCase = new PreloadAdUseCase(0);
                    Object schedulerDefault = PreloadScheduler.DEFAULT;
                    TimeProvider timeProvider2 = (TimeProvider) listScope.appComponent.timeProviderProvider.get();
                    PreloadScheduler preloadScheduler = new PreloadScheduler(timeProvider2);
                    ActionHandler actionHandler2 = new ActionHandler(11);
                    // The pager store comes from the SwitchingProvider's component, like the other
                    // shared singletons, not from the scope.
                    PagerStore pagerStore = (PagerStore) component.pagerStoreProvider.get();
                    // The sixteen arguments are positional: the dispatcher, state and screen
                    // context first, then the two work pieces, five singletons, four ad and
                    // preload pieces, the action handler and the pager store.
                    return new TopicViewModel(dispatcher, screenState, screenContext, workManagerHolder, workScheduler,
                            screenManager, analyticsRepository, preferenceStore, stringResourceProvider,
                            alertDialogManager, adLoader, adRequestBuilder, preloadAdUseCase, preloadScheduler,
                            actionHandler2, pagerStore);
                }
            default:
                {
                    // Builds the same graph as the ListScope branch, from a SyncScope; delegate's
                    // parentImpl must be a SyncScope or the cast below throws.
                    IoDispatcher dispatcher = AppModule.provideIoDispatcher();
                    SwitchingProvider switchingProvider = (SwitchingProvider) this.delegate;
                    SyncScope syncScope = (SyncScope) switchingProvider.parentImpl;
                    ScreenContext screenContext = syncScope.screenContext();
                    DaoHolder daoHolder = (DaoHolder) syncScope.appComponent.daoHolderProvider.get();
                    WorkManagerHolder workManagerHolder = new WorkManagerHolder(daoHolder);
                    IoDispatcher workDispatcher = AppModule.provideIoDispatcher();
                    DaoHolder daoHolder2 = (DaoHolder) syncScope.appComponent.daoHolderProvider.get();
                    WorkScheduler workScheduler = new WorkScheduler(workDispatcher, daoHolder2);
                    AppComponent component = switchingProvider.component;
                    ScreenManager screenManager = (ScreenManager) component.screenManagerProvider.get();
                    AnalyticsRepository analyticsRepository = (AnalyticsRepository) component.analyticsRepositoryProvider.get();
                    PreferenceStore preferenceStore = (PreferenceStore) component.preferenceStoreProvider.get();
                    StringResourceProvider stringResourceProvider = (StringResourceProvider) component.stringResourceProviderProvider.get();
                    AlertDialogManager alertDialogManager = (AlertDialogManager) component.alertDialogManagerProvider.get();
                    Object adLoaderDefault = AdLoader.DEFAULT;
                    KeywordMapper keywordMapper = new KeywordMapper(5);
                    PlacementMapper placementMapper = new PlacementMapper(5);
                    ConsentMapper consentMapper = new ConsentMapper();
                    DeviceMapper deviceMapper = new DeviceMapper(6);
                    AudienceMapper audienceMapper = new AudienceMapper(5);
                    ActivationSegmentsMapper segmentsMapper = new ActivationSegmentsMapper(5);
                    // Here both the auth session use case and the network check come from the
                    // SyncScope, which is the one wiring difference from kind 0.
                    AuthSessionUseCase authSessionUseCase = syncScope.authSessionUseCase();
                    CheckIsNetworkAvailableUseCase networkCheck = syncScope.checkIsNetworkAvailableUseCase();
                    AppComponent appComponent = syncScope.appComponent;
                    BuildInfo buildInfo = (BuildInfo) appComponent.buildInfoProvider.get();
                    NetworkStatusTracker networkStatusTracker = new NetworkStatusTracker(networkCheck, buildInfo);
                    AudienceFilter audienceFilter = new AudienceFilter();
                    BuildInfo buildInfo2 = (BuildInfo) appComponent.buildInfoProvider.get();
                    LocaleProvider localeProvider = new LocaleProvider(buildInfo2);
                    com.google.firebase.messaging.q_2 welsaNix = new com.google.firebase.messaging.q_2(keywordMapper,
                            placementMapper, consentMapper, deviceMapper, audienceMapper, segmentsMapper,
                            authSessionUseCase, networkStatusTracker, audienceFilter, localeProvider);
                    AdConfigRepository adConfigRepository = (AdConfigRepository) appComponent.adConfigRepositoryProvider.get();
                    BuildInfo buildInfo3 = (BuildInfo) appComponent.buildInfoProvider.get();
                    UserRepository userRepository = (UserRepository) appComponent.userRepositoryProvider.get();
                    UserStatusUseCase userStatusUseCase = appComponent.createUserStatusUseCase();
                    ContentTypeUseCase contentTypeUseCase = appComponent.createContentTypeUseCase();
                    ExperimentManager experimentManager = (ExperimentManager) appComponent.experimentManagerProvider.get();
                    o90_2 adHelper = appComponent.createAdHelper();
                    TimeProvider timeProvider = (TimeProvider) appComponent.timeProviderProvider.get();
                    ActionHandler actionHandler = appComponent.createActionHandler();
                    PrivacySettings privacySettings = (PrivacySettings) appComponent.privacySettingsProvider.get();
                    TaggedDelegate privacyDelegate = new TaggedDelegate(privacySettings);
                    // AdLoader receives the same eleven arguments, in the same order, as in the
                    // other branch.
                    AdLoader adLoader = new AdLoader(welsaNix, adConfigRepository, buildInfo3, userRepository,
                            userStatusUseCase, contentTypeUseCase, experimentManager, adHelper, timeProvider,
                            actionHandler, privacyDelegate);
                    AppComponent appComponent2 = syncScope.appComponent;
                    AdRepository adRepository = (AdRepository) appComponent2.adRepositoryProvider.get();
                    BuildInfo buildInfo4 = (BuildInfo) appComponent2.buildInfoProvider.get();
                    AdRequestBuilder adRequestBuilder = new AdRequestBuilder(adRepository, buildInfo4);
                    PreloadAdUseCase preloadAdUseCase = new PreloadAdUseCase(0);
                    Object schedulerDefault = PreloadScheduler.DEFAULT;
                    TimeProvider timeProvider2 = (TimeProvider) syncScope.appComponent.timeProviderProvider.get();
                    PreloadScheduler preloadScheduler = new PreloadScheduler(timeProvider2);
                    ActionHandler actionHandler2 = new ActionHandler(11);
                    PagerStore pagerStore = (PagerStore) component.pagerStoreProvider.get();
                    // The returned view model has the same shape as in kind 0, so any change to
                    // TopicViewModel's constructor has to be made in both branches.
                    return new TopicViewModel(dispatcher, screenState, screenContext, workManagerHolder, workScheduler,
                            screenManager, analyticsRepository, preferenceStore, stringResourceProvider,
                            alertDialogManager, adLoader, adRequestBuilder, preloadAdUseCase, preloadScheduler,
                            actionHandler2, pagerStore);
                }
        }
    }
}
