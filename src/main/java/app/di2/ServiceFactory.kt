/*
 * Builds Mavericks view models for fifteen screens from one factory class, where the integer kind
 * fixed at construction selects which view model create returns. Each call to create casts the
 * incoming state to the concrete state type its branch expects. It then pulls bindings from two
 * sources reachable through component: component.component directly, and component.scope cast to
 * FeatureComponentImpl. Some bindings are wrapped in small use-case or helper objects before
 * everything is passed to the view model constructor. Nothing is kept between calls: every object
 * built here with a constructor is new on each call, while whether a provider's get returns a
 * shared object depends on its binding.
 */
package app.di2

import app.adapters.SourceAdapter
import app.analytics.events.AnalyticsEventUseCase
import app.analytics.session.AnalyticsSessionTracker
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.MavericksState as UiState
import app.audio.progress.AudioProgressTracker
import app.audio.settings.AudioSettingsUseCase
import auth.debug.AuthDebugUiState
import auth.debug.AuthDebugViewModel
import ui.debug.iaps.AuthDebugIapsUiState
import app.auth.iaps.AuthDebugIapsViewModel
import app.bookmarks.delete.DeleteBookmarkFolderUseCase
import app.bookmarks.folders.BookmarkFolderUseCase
import app.calendar.controller.CalendarEventController
import app.calendar.events.CalendarInteractor
import app.calendar.events.EventLinkResolver
import app.calendar.events.GetEventEndTimeUseCase
import app.calendar.list.ObserveCalendarListUseCase
import app.calendar.usecases.CalendarUseCases
import app.common.DelegatingUseCase
import app.coroutine.blocks.ImagePrefetcher
import app.coroutine.blocks.WeeklyEditionsDependencies
import app.coroutine.blocks.WeeklyFetcher
import app.coroutine.blocks.WeeklyLoader
import app.coroutine.blocks.WeeklyRepositoryHolder
import app.coroutine.blocks.WeeklyRepositoryWrapper
import airship.debug.AirshipDebugUiState
import airship.debug.AirshipDebugViewModel
import app.delivery.debug.DeliveryAttributesReader
import app.delivery.debug.DeliveryChannelReader
import app.delivery.debug.DeliveryStatusReader
import app.delivery.debug.DeliveryTokenReader
import app.delivery.observe.DeliveryObserver
import bridatra.CalveRaState
import bridatra.CalveRaViewModel
import bridatra.BridaTraState
import bridatra.BridaTraViewModel
import app.di.AppModule
import app.di5.AssistedViewModelFactory
import app.downloads.status.DownloadStatusUseCase
import app.editions3.WeeklyEditionsState
import app.editions3.WeeklyEditionsViewModel
import app.environment.EnvironmentLabel
import event.pip.EventUiState
import event.pip.EventUseCases
import event.pip.EventViewModel
import app.event.detail.EventDetailUseCases
import app.feedback.FeedbackSubmitter
import app.follow.FollowTracker
import app.fullscreen.FullscreenIntentFactory
import app.host.CurrentHostResolver
import app.impressions.ImpressionReporter
import app.impressions.ScopedProfileReader
import app.insider.calendar.InsiderCalendarViewModel
import app.insider.calendar.InsiderExtensionsUiState
import insider.event.EventDetailUiState
import insider.event.EventDetailViewModel
import app.insider.usecases.InsiderEventUseCases
import app.main.HomeTabLabels
import app.main.ObserveBookmarksUseCase
import player.analytics.events.MediaEventReporter
import app.media.PlaybackCloseTracker
import app.media.PlayerStateObserver
import app.media.TrackMediaEventUseCase
import app.observe.RepositoryObserver
import app.paywall.state.AccessStateCombiner
import app.pip.EmitPipCloseEventUseCase
import app.pip.IsPipSupportedUseCase
import app.pip.PipEventChannel
import app.pip.PlaybackTracker
import app.pip.UpdatePipModeStateUseCase
import app.pip.state.PipStateReader
import analytics.PositionTracker
import app.player.debug.VideoPlayerDebugUiState
import app.player.debug.VideoPlayerDebugViewModel
import app.player.state.DeleteEventCalendarUseCase
import app.player.state.MediaPlayerUiState
import app.player.state.MediaPlayerViewModel
import app.player.state.QueueStateReducer
import app.player.ui.AudioPlayerUiState
import app.player.ui.AudioPlayerViewModel
import app.player.ui.StateReducers
import app.profile.session.ProfileSessionResolver
import app.queue.source.QueueHistory
import app.events3.TrackSource
import remoteconfig.RemoteConfigState
import remoteconfig.RemoteConfigViewModel
import app.reply.ReplyPrefillUseCase
import app.search.query.SearchQueryRunner
import app.search.ui.SearchUiState
import app.search.ui.SearchViewModel
import app.search.wiring.SearchUseCases
import app.services2.ServicesModule
import app.session.labels.SessionLabels
import app.sleeptimer.SleepTimerManager
import app.toggles.ToggleReader
import app.tracking.TrackingUseCase
import app.usecase.PairedUseCase
import app.video.VerticalVideoViewModel
import app.video.VideoPlayerUiState
import app.video.home.VideoByKeyLoader
import app.video.home.VideoFetcher
import app.video.home.VideoProgressReader
import app.video.home.VideoProgressWriter
import app.weekly.paging.MiveViaRemoteMediator

/**
 * Holds the dependency source and the branch selector. component is read on every create call and
 * never reassigned. kind picks one branch of the when in create, and every value outside 0 to 13
 * falls to the last branch. JvmField exposes both as plain public fields to Java callers instead
 * of getters.
 */
class ServiceFactory(
    @JvmField val component: ServiceProvider,
    @JvmField val kind: Int,
) : AssistedViewModelFactory {
    /**
     * Returns the view model for kind, built around viewModelState. The cast of the state is the
     * first statement of every branch, so a mismatch fails before any dependency is fetched. For
     * example, kind 11 with a RemoteConfigState throws ClassCastException at once. Any later cast
     * of component.scope to FeatureComponentImpl fails the same way if the scope is another
     * implementation.
     */
    override fun create(viewModelState: UiState): ArticleScope =
        when (kind) {
            // kind 0 builds a config screen view model from the app-level logger, config
            // repository and settings source, with the state passed last.
            0 -> {
                val remoteConfigState = viewModelState as RemoteConfigState
                // Reads the logger through component.component, the same expression that the next
                // line stores as appComponent.
                val logger = component.component.defaultLoggerProvider.get()
                val appComponent = component.component
                val configRepository = appComponent.configRepositoryProvider.get()
                val settingsSource = appComponent.settingsSourceProvider.get()
                RemoteConfigViewModel(logger, configRepository, settingsSource, remoteConfigState)
            }

            // kind 1 has the same shape as kind 0. The logger and config repository come from the
            // experiment-specific providers, while the settings source comes from the same
            // settingsSourceProvider that kind 0 uses.
            1 -> {
                val demoState = viewModelState as BridaTraState
                val appComponent = component.component
                val logger = appComponent.experimentLoggerProvider.get()
                val configRepository = appComponent.experimentConfigRepositoryProvider.get()
                val settingsSource = appComponent.settingsSourceProvider.get()
                BridaTraViewModel(logger, configRepository, settingsSource, demoState)
            }

            // kind 2 takes its experiment client and feature flags from providers, but the
            // clipboard manager from a getter method on the app component. Here the state is the
            // second of four constructor arguments, not the last as in kinds 0 and 1.
            2 -> {
                val configState = viewModelState as CalveRaState
                val appComponent = component.component
                val experimentClient = appComponent.experimentClientProvider.get()
                val featureFlags = appComponent.featureFlagSourceProvider.get()
                val clipboardManager = appComponent.getClipboardManager()
                CalveRaViewModel(experimentClient, configState, featureFlags, clipboardManager)
            }

            // kind 3, the vertical video screen, draws on both sources. Dispatchers come from
            // static module functions, the video and progress repositories from
            // feature.appComponent, and session, analytics and playback bindings from
            // component.component.
            3 -> {
                val videoState = viewModelState as VideoPlayerUiState
                // Two different dispatchers are passed, one from AppModule and one from
                // ServicesModule. VerticalVideoViewModel receives them in that order as its second
                // and third arguments.
                val defaultDispatcher = AppModule.provideDefaultDispatcher()
                val serviceDispatcher = ServicesModule.createDispatcher()
                // The feature scope is cast here because the video and progress repositories are
                // read through FeatureComponentImpl.appComponent. If component.scope is another
                // implementation, the cast throws and no view model is built.
                val feature = component.scope as FeatureComponentImpl
                // The video repository binding is fetched twice: once for VideoFetcher, and once
                // wrapped in DelegatingUseCase for VideoByKeyLoader. Each get is its own provider
                // call.
                val videoFetcher = VideoFetcher(feature.appComponent.videoRepositoryProvider.get())
                val appComponent = component.component
                val sessionManager = appComponent.createSessionManager()
                val videoByKeyLoader = VideoByKeyLoader(
                    DelegatingUseCase(feature.appComponent.videoRepositoryProvider.get()),
                )
                val positionStore = appComponent.playbackPositionStoreProvider.get()
                // PositionTracker is constructed here around the main dispatcher, apart from the
                // default and service dispatchers above, so each create call in this branch yields
                // a new tracker.
                val positionTracker = PositionTracker(AppModule.provideMainDispatcher())
                val videoAnalytics = appComponent.createVideoAnalytics()
                val screenManager = appComponent.screenManagerProvider.get()
                val analyticsRepository = appComponent.analyticsRepositoryProvider.get()
                val playbackEnvironment = appComponent.playbackEnvironmentProvider.get()
                val featureAppComponent = feature.appComponent
                // The progress repository is also fetched twice, one get per wrapper, so the
                // reader and the writer are each built around the result of their own provider
                // call.
                val progressReader = VideoProgressReader(featureAppComponent.videoProgressRepositoryProvider.get())
                val progressWriter = VideoProgressWriter(featureAppComponent.videoProgressRepositoryProvider.get())
                VerticalVideoViewModel(
                    videoState,
                    defaultDispatcher,
                    serviceDispatcher,
                    videoFetcher,
                    sessionManager,
                    videoByKeyLoader,
                    positionStore,
                    positionTracker,
                    videoAnalytics,
                    screenManager,
                    analyticsRepository,
                    playbackEnvironment,
                    progressReader,
                    progressWriter,
                )
            }

            // kind 4 builds a debug view model that needs only a session manager and the download
            // repository, both from component.component, with no feature-scope cast.
            4 -> {
                val debugState = viewModelState as VideoPlayerDebugUiState
                // createSessionManager is a method call rather than a provider get, and it runs
                // once per create call in this branch.
                val sessionManager = component.component.createSessionManager()
                val downloadRepository = component.component.downloadRepositoryProvider.get()
                VideoPlayerDebugViewModel(debugState, sessionManager, downloadRepository)
            }

            // kind 5 assembles the weekly editions screen. It builds a remote mediator over the
            // editions API and the app database, plus several wrappers around the weekly
            // repository binding.
            5 -> {
                val editionsState = viewModelState as WeeklyEditionsState
                val dispatcher = AppModule.provideDefaultDispatcher()
                val feature = component.scope as FeatureComponentImpl
                val featureAppComponent = feature.appComponent
                val editionsApi = featureAppComponent.editionsApiProvider.get()
                val database = featureAppComponent.appDatabaseProvider.get()
                val tierResolver = featureAppComponent.tierResolverProvider.get()
                val accessResolver = featureAppComponent.accessResolverProvider.get()
                // All four of the mediator's inputs come from feature.appComponent.
                // tierResolverProvider is read again on the next line for
                // WeeklyEditionsDependencies, so the mediator and the dependencies object each get
                // their own get result.
                val remoteMediator = MiveViaRemoteMediator(editionsApi, database, tierResolver, accessResolver)
                val dependenciesTierResolver = featureAppComponent.tierResolverProvider.get()
                val remoteConfigService = featureAppComponent.remoteConfigServiceProvider.get()
                val dependencies = WeeklyEditionsDependencies(remoteMediator, dependenciesTierResolver, remoteConfigService)
                // weeklyRepositoryProvider.get is called five times in this branch: for the
                // holder, the wrapper, the bare call below, the fetcher and the loader.
                val repositoryHolder = WeeklyRepositoryHolder(featureAppComponent.weeklyRepositoryProvider.get())
                val repositoryWrapper = WeeklyRepositoryWrapper(featureAppComponent.weeklyRepositoryProvider.get())
                // The prefetcher takes no repository, yet the binding is still resolved here.
                featureAppComponent.weeklyRepositoryProvider.get()
                val imagePrefetcher = ImagePrefetcher()
                val appComponent = component.component
                val screenManager = appComponent.screenManagerProvider.get()
                val analyticsRepository = appComponent.analyticsRepositoryProvider.get()
                val fetcher = WeeklyFetcher(featureAppComponent.weeklyRepositoryProvider.get())
                // A second default dispatcher is requested for the loader alone. The one fetched
                // at the start of the branch is the one the view model receives.
                val loaderDispatcher = AppModule.provideDefaultDispatcher()
                val loader = WeeklyLoader(loaderDispatcher, featureAppComponent.weeklyRepositoryProvider.get())
                // This session manager comes from component.component, whereas kind 6 creates its
                // session manager through feature.appComponent.
                val sessionManager = appComponent.createSessionManager()
                // The state is first and the session manager last. Between them come the
                // dependencies bundle, the two repository wrappers, the prefetcher, the screen and
                // analytics bindings, the fetcher and the loader.
                WeeklyEditionsViewModel(
                    editionsState,
                    dispatcher,
                    dependencies,
                    repositoryHolder,
                    repositoryWrapper,
                    imagePrefetcher,
                    screenManager,
                    analyticsRepository,
                    fetcher,
                    loader,
                    sessionManager,
                )
            }

            // kind 6 handles event detail. Eleven collaborators are built first and bundled in
            // EventDetailUseCases, then the view model gets that bundle plus four app-level
            // bindings.
            6 -> {
                val detailState = viewModelState as EventDetailUiState
                val feature = component.scope as FeatureComponentImpl
                val featureAppComponent = feature.appComponent
                val downloadRepository = featureAppComponent.downloadRepositoryProvider.get()
                // createSourceAdapter is called twice in this branch, here and for
                // secondSourceAdapter, so the bundle holds two adapter objects from separate
                // calls.
                val sourceAdapter = feature.createSourceAdapter()
                // PairedUseCase pairs the download repository with the first source adapter. Kind
                // 10 uses the same class to pair a feedback submitter with audio settings.
                val downloadUseCase = PairedUseCase(downloadRepository, sourceAdapter)
                val downloadStatusUseCase = DownloadStatusUseCase(featureAppComponent.downloadRepositoryProvider.get())
                val downloadObserver = RepositoryObserver(featureAppComponent.downloadRepositoryProvider.get())
                val sessionManager = featureAppComponent.createSessionManager()
                // SourceAdapter is constructed directly around the download state store here,
                // while the two other adapters in this bundle come from the feature scope's
                // createSourceAdapter.
                val downloadStateAdapter = SourceAdapter(featureAppComponent.downloadStateStoreProvider.get())
                val debugDataProvider = featureAppComponent.createDebugDataProvider()
                val secondSourceAdapter = feature.createSourceAdapter()
                // The second argument is 2 here, while the search branch builds the same class
                // with 1.
                val analyticsEventUseCase = AnalyticsEventUseCase(featureAppComponent.analyticsRepositoryProvider.get(), 2)
                val analyticsTrackingUseCase = TrackingUseCase(featureAppComponent.analyticsRepositoryProvider.get())
                // createFeatureToggles is called twice: once for ToggleReader, and once for a
                // TrackingUseCase, the same class that wraps the analytics repository just above.
                val toggleReader = ToggleReader(featureAppComponent.createFeatureToggles())
                val toggleTrackingUseCase = TrackingUseCase(featureAppComponent.createFeatureToggles())
                // The argument order must match the EventDetailUseCases constructor. The two
                // createSourceAdapter results have the same type, so swapping them would still
                // compile and go unnoticed.
                val useCases = EventDetailUseCases(
                    downloadUseCase,
                    downloadStatusUseCase,
                    downloadObserver,
                    sessionManager,
                    downloadStateAdapter,
                    debugDataProvider,
                    secondSourceAdapter,
                    analyticsEventUseCase,
                    analyticsTrackingUseCase,
                    toggleReader,
                    toggleTrackingUseCase,
                )
                // Once the bundle is built, the remaining four bindings come from
                // component.component rather than from the feature scope.
                val appComponent = component.component
                val analyticsRepository = appComponent.analyticsRepositoryProvider.get()
                val configRepository = appComponent.configRepositoryProvider.get()
                val screenManager = appComponent.screenManagerProvider.get()
                val featureFlags = appComponent.featureFlagSourceProvider.get()
                // The state is passed first and the use-case bundle second, ahead of the
                // analytics, config, screen and feature flag bindings.
                EventDetailViewModel(detailState, useCases, analyticsRepository, configRepository, screenManager, featureFlags)
            }

            // kind 7 builds the insider calendar. A CalendarEventController is wrapped by a
            // CalendarInteractor, and a separate InsiderEventUseCases bundle covers delivery,
            // profile and follow objects. Both go to the view model with four app-level bindings.
            7 -> {
                val calendarState = viewModelState as InsiderExtensionsUiState
                val feature = component.scope as FeatureComponentImpl
                val featureAppComponent = feature.appComponent
                // calendarRepositoryProvider.get is called four times in this branch: three times
                // for the use cases and once passed straight to the controller.
                val observeCalendarList = ObserveCalendarListUseCase(featureAppComponent.calendarRepositoryProvider.get())
                // GetEventEndTimeUseCase is the only calendar use case here built without the
                // repository.
                val getEventEndTime = GetEventEndTimeUseCase()
                val deleteEventCalendar = DeleteEventCalendarUseCase(featureAppComponent.calendarRepositoryProvider.get())
                val addEventToCalendar = DelegatingUseCase(featureAppComponent.calendarRepositoryProvider.get())
                // CalendarUseCases is created empty and filled by four property assignments. All
                // four run before the object reaches CalendarEventController, so the controller
                // receives it already filled.
                val calendarUseCases = CalendarUseCases()
                calendarUseCases.observeCalendarListUseCase = observeCalendarList
                calendarUseCases.getEventEndTimeUseCase = getEventEndTime
                calendarUseCases.deleteEventCalendar = deleteEventCalendar
                calendarUseCases.addEventToCalendarUseCase = addEventToCalendar
                // The controller gets its profile repository, preferences and deep-link navigator
                // from factory methods on the feature scope. The same methods are called again
                // below for the link resolver and the event use cases, each as a separate call.
                val profileRepository = feature.createProfileRepository()
                val userPreferences = feature.createUserPreferences()
                val environmentLabel = EnvironmentLabel(featureAppComponent.environmentProvider.get())
                // AnalyticsSessionTracker is built twice with the argument 2, once for the
                // controller and once for the interactor, each around its own
                // analyticsRepositoryProvider get.
                val sessionTracker = AnalyticsSessionTracker(featureAppComponent.analyticsRepositoryProvider.get(), 2)
                val calendarRepository = featureAppComponent.calendarRepositoryProvider.get()
                val deepLinkNavigator = feature.createDeepLinkNavigator()
                val eventController = CalendarEventController(
                    calendarUseCases,
                    profileRepository,
                    userPreferences,
                    environmentLabel,
                    sessionTracker,
                    calendarRepository,
                    deepLinkNavigator,
                )
                val sessionManager = featureAppComponent.createSessionManager()
                val interactorSessionTracker =
                    AnalyticsSessionTracker(featureAppComponent.analyticsRepositoryProvider.get(), 2)
                val linkPreferences = feature.createUserPreferences()
                val linkNavigator = feature.createDeepLinkNavigator()
                // EventLinkResolver takes preferences and a navigator from their own factory
                // calls, not the ones handed to the controller.
                val eventLinkResolver = EventLinkResolver(linkPreferences, linkNavigator)
                // eventController is used only here, so within this factory the view model
                // receives the controller only inside the interactor.
                val calendarInteractor =
                    CalendarInteractor(eventController, sessionManager, interactorSessionTracker, eventLinkResolver)
                // eventDeliveryProvider.get is called three times, one per delivery object: an
                // adapter, a reader and an observer.
                val deliveryAdapter = SourceAdapter(featureAppComponent.eventDeliveryProvider.get())
                val deliveryReader = ai.belmetor.apm.f_2(featureAppComponent.eventDeliveryProvider.get())
                val deliveryObserver = DeliveryObserver(featureAppComponent.eventDeliveryProvider.get())
                val eventProfileRepository = feature.createProfileRepository()
                val eventPreferences = feature.createUserPreferences()
                // FollowTracker receives the follow repository and the analytics repository, both
                // fetched from feature.appComponent.
                val followTracker = FollowTracker(
                    featureAppComponent.followRepositoryProvider.get(),
                    featureAppComponent.analyticsRepositoryProvider.get(),
                )
                // This bundle shares no local object with the calendar controller's inputs. Its
                // profile repository and preferences come from separate factory calls.
                val eventUseCases = InsiderEventUseCases(
                    deliveryAdapter,
                    deliveryReader,
                    deliveryObserver,
                    eventProfileRepository,
                    eventPreferences,
                    followTracker,
                )
                val appComponent = component.component
                val featureFlags = appComponent.featureFlagSourceProvider.get()
                val dialogState = appComponent.dialogStateProvider.get()
                val screenManager = appComponent.screenManagerProvider.get()
                val analyticsRepository = appComponent.analyticsRepositoryProvider.get()
                // The state goes first, then the interactor and the event bundle, then the four
                // app-level bindings.
                InsiderCalendarViewModel(
                    calendarState,
                    calendarInteractor,
                    eventUseCases,
                    featureFlags,
                    dialogState,
                    screenManager,
                    analyticsRepository,
                )
            }

            // kind 8 has the smallest feature-scope graph. An AccessStateCombiner joins a content
            // access resolver with the profile state and is bundled with the app state repository.
            8 -> {
                val eventState = viewModelState as EventUiState
                val feature = component.scope as FeatureComponentImpl
                val featureAppComponent = feature.appComponent
                val appStateRepository = featureAppComponent.appStateRepositoryProvider.get()
                val accessResolver = featureAppComponent.createContentAccessResolver()
                val profileState = feature.createProfileState()
                val accessStateCombiner = AccessStateCombiner(accessResolver, profileState)
                val eventUseCases = EventUseCases(appStateRepository, accessStateCombiner)
                // EventViewModel takes only the state and the bundle, with the state first.
                EventViewModel(eventState, eventUseCases)
            }

            // kind 9 builds the audio player, whose constructor takes twenty-three arguments. Most
            // are fetched directly, and several helpers are composed from further provider and
            // factory calls: a progress tracker, track source, queue history, tab labels, playback
            // tracker, state observer and close tracker.
            9 -> {
                val playerState = viewModelState as AudioPlayerUiState
                // This branch makes two default and two main dispatcher requests. The view model
                // takes the first of each, the second default goes to AudioProgressTracker, and
                // the second main goes to PlayerStateObserver.
                val dispatcher = AppModule.provideDefaultDispatcher()
                val mainDispatcher = AppModule.provideMainDispatcher()
                val appComponent = component.component
                val eventSink = appComponent.playerEventSinkProvider.get()
                val screenManager = appComponent.screenManagerProvider.get()
                val analyticsRepository = appComponent.analyticsRepositoryProvider.get()
                val dialogState = appComponent.dialogStateProvider.get()
                val featureFlags = appComponent.featureFlagSourceProvider.get()
                val feature = component.scope as FeatureComponentImpl
                val queueSource = feature.createQueueSource()
                val sessionState = appComponent.createSessionState()
                val logger = appComponent.defaultLoggerProvider.get()
                val playbackStateStore = appComponent.playbackStateStoreProvider.get()
                val audioTrackRepository = appComponent.audioTrackRepositoryProvider.get()
                val stateReducers = StateReducers()
                // audioSettingsProvider.get runs twice here, once for the view model and once for
                // AudioProgressTracker.
                val audioSettings = appComponent.audioSettingsProvider.get()
                val audioStrategyDecider = appComponent.audioStrategyDeciderProvider.get()
                val progressDispatcher = AppModule.provideDefaultDispatcher()
                val progressAudioSettings = appComponent.audioSettingsProvider.get()
                val offlineDownloads = appComponent.offlineDownloadsProvider.get()
                val audioProgressTracker = AudioProgressTracker(progressDispatcher, progressAudioSettings, offlineDownloads)
                val profileRepository = feature.createProfileRepository()
                val profileState = feature.createProfileState()
                // ProfileSessionResolver is built twice from separate profile repository and
                // profile state calls, once for TrackSource and once for QueueHistory.
                val profileSession = ProfileSessionResolver(profileRepository, profileState)
                val featureAppComponent = feature.appComponent
                val playbackSessionController = featureAppComponent.playbackSessionControllerProvider.get()
                val playbackAudioSource = featureAppComponent.createPlaybackAudioSource()
                val sessionManager = featureAppComponent.createSessionManager()
                // TrackSource combines the profile session with a playback controller, an audio
                // source and a session manager, all three taken from feature.appComponent.
                val trackSource = TrackSource(profileSession, playbackSessionController, playbackAudioSource, sessionManager)
                val historyProfileRepository = feature.createProfileRepository()
                val historyProfileState = feature.createProfileState()
                val historyProfileSession = ProfileSessionResolver(historyProfileRepository, historyProfileState)
                val historyAudioSource = featureAppComponent.createPlaybackAudioSource()
                val queueHistory = QueueHistory(historyProfileSession, historyAudioSource)
                // SessionLabels and HomeTabLabels are assembled the same way as in kind 10: a new
                // session manager feeds the labels, which are paired with feature flags.
                val labelsSessionManager = featureAppComponent.createSessionManager()
                val sessionLabels = SessionLabels(labelsSessionManager)
                val labelFlags = featureAppComponent.featureFlagSourceProvider.get()
                val tabLabels = HomeTabLabels(sessionLabels, labelFlags)
                // appStateRepositoryProvider is read from component.component here, while kinds 8
                // and 10 read it from feature.appComponent.
                val appStateRepository = appComponent.appStateRepositoryProvider.get()
                val playbackTracker = PlaybackTracker(appStateRepository)
                val playerStateHolder = featureAppComponent.playerStateHolderProvider.get()
                val observerDispatcher = AppModule.provideMainDispatcher()
                val playerStateObserver = PlayerStateObserver(playerStateHolder, observerDispatcher)
                val webContentSource = featureAppComponent.createWebContentSource()
                val playbackHistory = featureAppComponent.playbackHistoryProvider.get()
                val playbackCloseTracker = PlaybackCloseTracker(webContentSource, playbackHistory)
                // The argument order must follow the constructor exactly, because dispatchers,
                // repositories and trackers sit side by side in a long positional list.
                AudioPlayerViewModel(
                    playerState,
                    dispatcher,
                    mainDispatcher,
                    eventSink,
                    screenManager,
                    analyticsRepository,
                    dialogState,
                    featureFlags,
                    queueSource,
                    sessionState,
                    logger,
                    playbackStateStore,
                    audioTrackRepository,
                    stateReducers,
                    audioSettings,
                    audioStrategyDecider,
                    audioProgressTracker,
                    trackSource,
                    queueHistory,
                    tabLabels,
                    playbackTracker,
                    playerStateObserver,
                    playbackCloseTracker,
                )
            }

            // kind 10 builds the media player. PiP handling alone takes five objects, each around
            // its own appStateRepositoryProvider get. A sleep timer manager is composed from a
            // playback syncer, a paired feedback and audio-settings use case, and an audio
            // settings use case.
            10 -> {
                val mediaState = viewModelState as MediaPlayerUiState
                val dispatcher = AppModule.provideDefaultDispatcher()
                val appComponent = component.component
                // playbackSyncerProvider is read from component.component for the view model, and
                // again from feature.appComponent for the sleep timer.
                val playbackSyncer = appComponent.playbackSyncerProvider.get()
                val feature = component.scope as FeatureComponentImpl
                val queueSource = feature.createQueueSource()
                val audioSettings = appComponent.audioSettingsProvider.get()
                val stateReducer = QueueStateReducer()
                val featureAppComponent = feature.appComponent
                val sessionManager = featureAppComponent.createSessionManager()
                val sessionLabels = SessionLabels(sessionManager)
                val labelFlags = featureAppComponent.featureFlagSourceProvider.get()
                val tabLabels = HomeTabLabels(sessionLabels, labelFlags)
                val dialogState = appComponent.dialogStateProvider.get()
                val featureFlags = appComponent.featureFlagSourceProvider.get()
                val analyticsRepository = appComponent.analyticsRepositoryProvider.get()
                val screenManager = appComponent.screenManagerProvider.get()
                val emitPip = EmitPipCloseEventUseCase(featureAppComponent.appStateRepositoryProvider.get())
                val isPipSupported = IsPipSupportedUseCase(featureAppComponent.appStateRepositoryProvider.get())
                val updatePip = UpdatePipModeStateUseCase(featureAppComponent.appStateRepositoryProvider.get())
                val pipEventChannel = PipEventChannel(featureAppComponent.appStateRepositoryProvider.get())
                val pipStateReader = PipStateReader(featureAppComponent.appStateRepositoryProvider.get())
                // createWebContentSource is called twice, once each for TrackMediaEventUseCase and
                // MediaEventReporter.
                val trackMediaEvent = TrackMediaEventUseCase(featureAppComponent.createWebContentSource())
                val mediaEventReporter = MediaEventReporter(featureAppComponent.createWebContentSource())
                // mediaReporterProvider is read from the feature scope itself, not from its
                // appComponent.
                val mediaReporter = feature.mediaReporterProvider.get()
                val timerSyncer = featureAppComponent.playbackSyncerProvider.get()
                val feedbackSubmitter = featureAppComponent.createFeedbackSubmitter()
                // audioSettingsProvider is read three times in this branch: once from
                // component.component for the view model, and twice from feature.appComponent for
                // the paired and settings use cases.
                val pairedAudioSettings = featureAppComponent.audioSettingsProvider.get()
                val pairedUseCase = PairedUseCase(feedbackSubmitter, pairedAudioSettings)
                // AudioSettingsUseCase gets the argument 1 here.
                val audioSettingsUseCase = AudioSettingsUseCase(featureAppComponent.audioSettingsProvider.get(), 1)
                val sleepTimerManager = SleepTimerManager(timerSyncer, pairedUseCase, audioSettingsUseCase)
                val videoRegistry = featureAppComponent.videoRegistryProvider.get()
                // FullscreenIntentFactory wraps the video registry and becomes the last
                // constructor argument.
                val intentFactory = FullscreenIntentFactory(videoRegistry)
                MediaPlayerViewModel(
                    mediaState,
                    dispatcher,
                    playbackSyncer,
                    queueSource,
                    audioSettings,
                    stateReducer,
                    tabLabels,
                    dialogState,
                    featureFlags,
                    analyticsRepository,
                    screenManager,
                    emitPip,
                    isPipSupported,
                    updatePip,
                    pipEventChannel,
                    pipStateReader,
                    trackMediaEvent,
                    mediaEventReporter,
                    mediaReporter,
                    sleepTimerManager,
                    intentFactory,
                )
            }

            // kind 11 builds search. A fourteen-member SearchUseCases bundle is built from
            // feature-scope bindings, then passed with the screen and analytics bindings and
            // feature flags.
            11 -> {
                val searchState = viewModelState as SearchUiState
                val appComponent = component.component
                val screenManager = appComponent.screenManagerProvider.get()
                val analyticsRepository = appComponent.analyticsRepositoryProvider.get()
                val feature = component.scope as FeatureComponentImpl
                val featureAppComponent = feature.appComponent
                val searchRepository = featureAppComponent.searchRepositoryProvider.get()
                val userPreferences = feature.createUserPreferences()
                val searchQueryRunner = SearchQueryRunner(searchRepository, userPreferences)
                val feedbackRepository = featureAppComponent.feedbackRepositoryProvider.get()
                // FeedbackSubmitter is created with no arguments and receives its repository by
                // property assignment. The assignment comes before the submitter is placed in
                // SearchUseCases, so the bundle gets it already set. Kind 10 takes its submitter
                // from createFeedbackSubmitter instead.
                val feedbackSubmitter = FeedbackSubmitter()
                feedbackSubmitter.feedbackRepository = feedbackRepository
                // The bookmark repository is fetched twice: for ObserveBookmarksUseCase, and for a
                // RepositoryObserver, the same observer class kind 6 wraps around the download
                // repository.
                val observeBookmarksUseCase = ObserveBookmarksUseCase(featureAppComponent.bookmarkRepositoryProvider.get())
                val bookmarkObserver = RepositoryObserver(featureAppComponent.bookmarkRepositoryProvider.get())
                val analyticsEventUseCase = AnalyticsEventUseCase(featureAppComponent.analyticsRepositoryProvider.get(), 1)
                val mediaImpressionTracker = featureAppComponent.mediaImpressionTrackerProvider.get()
                val impressionSessionState = featureAppComponent.createSessionState()
                val impressionReporter = ImpressionReporter(mediaImpressionTracker, impressionSessionState)
                // Two BookmarkFolderUseCase graphs are built in this branch. This first one goes
                // into SearchUseCases directly, and the second is wrapped by
                // DeleteBookmarkFolderUseCase. Each graph uses two createSessionScope calls: one
                // for the use case itself and one for its ScopedProfileReader.
                val folderScope = feature.createSessionScope()
                val readerScope = feature.createSessionScope()
                val readerProfileRepository = feature.createProfileRepository()
                val profileReader = ScopedProfileReader(readerScope, readerProfileRepository)
                val credentialsProvider = feature.createCredentialsProvider()
                val bookmarkFolderUseCase = BookmarkFolderUseCase(folderScope, profileReader, credentialsProvider)
                val deepLinkHandler = featureAppComponent.deepLinkHandlerProvider.get()
                // createSessionState is called three times in this branch: for the impression
                // reporter, here, and for the bundle.
                val replyPrefillUseCase = ReplyPrefillUseCase(featureAppComponent.createSessionState())
                val deleteFolderScope = feature.createSessionScope()
                val deleteReaderScope = feature.createSessionScope()
                val deleteProfileRepository = feature.createProfileRepository()
                val deleteProfileReader = ScopedProfileReader(deleteReaderScope, deleteProfileRepository)
                val deleteCredentialsProvider = feature.createCredentialsProvider()
                val deleteFolderUseCase =
                    BookmarkFolderUseCase(deleteFolderScope, deleteProfileReader, deleteCredentialsProvider)
                // DeleteBookmarkFolderUseCase combines the deep-link handler, the reply prefill
                // use case and the second folder use case.
                val deleteBookmarkFolderUseCase =
                    DeleteBookmarkFolderUseCase(deepLinkHandler, replyPrefillUseCase, deleteFolderUseCase)
                val productCatalog = feature.createProductCatalog()
                val sessionManager = featureAppComponent.createSessionManager()
                val sessionState = featureAppComponent.createSessionState()
                val deepLinkNavigator = feature.createDeepLinkNavigator()
                val hostConfig = featureAppComponent.hostConfigProvider.get()
                val serverSelector = featureAppComponent.createServerSelector()
                val apiServer = featureAppComponent.createApiServer()
                val hostOverrides = featureAppComponent.hostOverridesProvider.get()
                // CurrentHostResolver combines four host inputs: the provided host config and host
                // overrides, and a server selector and API server from factory methods.
                val currentHostResolver = CurrentHostResolver(hostConfig, serverSelector, apiServer, hostOverrides)
                // The search bundle takes its calendar controller from the feature scope's
                // createCalendarEventController, whereas kind 7 assembles its
                // CalendarEventController inline.
                val calendarEventController = feature.createCalendarEventController()
                val searchUseCases = SearchUseCases(
                    searchQueryRunner,
                    feedbackSubmitter,
                    observeBookmarksUseCase,
                    bookmarkObserver,
                    analyticsEventUseCase,
                    impressionReporter,
                    bookmarkFolderUseCase,
                    deleteBookmarkFolderUseCase,
                    productCatalog,
                    sessionManager,
                    sessionState,
                    deepLinkNavigator,
                    currentHostResolver,
                    calendarEventController,
                )
                // featureFlags is read from component.component only after the bundle is built,
                // and the view model receives it last.
                val featureFlags = appComponent.featureFlagSourceProvider.get()
                SearchViewModel(searchState, screenManager, analyticsRepository, searchUseCases, featureFlags)
            }

            // kind 12 builds the delivery debug screen. Four readers are made, each around its own
            // eventDeliveryProvider get from feature.appComponent, then passed with four app-level
            // bindings and the state last.
            12 -> {
                val airshipState = viewModelState as AirshipDebugUiState
                val feature = component.scope as FeatureComponentImpl
                // The first two readers use feature.appComponent inline, and the next two use the
                // featureAppComponent alias; both forms are the same expression.
                val statusReader = DeliveryStatusReader(feature.appComponent.eventDeliveryProvider.get())
                val tokenReader = DeliveryTokenReader(feature.appComponent.eventDeliveryProvider.get())
                val featureAppComponent = feature.appComponent
                val channelReader = DeliveryChannelReader(featureAppComponent.eventDeliveryProvider.get())
                val attributesReader = DeliveryAttributesReader(featureAppComponent.eventDeliveryProvider.get())
                val appComponent = component.component
                val debugDataProvider = appComponent.createDebugDataProvider()
                val clipboardManager = appComponent.getClipboardManager()
                val featureFlags = appComponent.featureFlagSourceProvider.get()
                val debugInfo = appComponent.debugInfoProvider.get()
                AirshipDebugViewModel(
                    statusReader,
                    tokenReader,
                    channelReader,
                    attributesReader,
                    debugDataProvider,
                    clipboardManager,
                    featureFlags,
                    debugInfo,
                    airshipState,
                )
            }

            // kind 13 casts component.scope twice, once for each factory call. The profile state
            // and profile repository come from separate FeatureComponentImpl method calls.
            13 -> {
                val authState = viewModelState as AuthDebugUiState
                val profileState = (component.scope as FeatureComponentImpl).createProfileState()
                val profileRepository = (component.scope as FeatureComponentImpl).createProfileRepository()
                val debugDataProvider = component.component.createDebugDataProvider()
                // The state goes last here, as in kinds 0, 1 and 12 and the default branch, while
                // most other branches put it first.
                AuthDebugViewModel(profileState, profileRepository, debugDataProvider, authState)
            }

            else -> {
                // Any kind outside 0 to 13, including negative values, lands here, so the state
                // must be an AuthDebugIapsUiState. For example, kind 14 and kind -1 both build
                // AuthDebugIapsViewModel, and any such kind paired with another state type fails
                // at this cast.
                val iapsState = viewModelState as AuthDebugIapsUiState
                // The only dependency is an IAP products source from component.component, so this
                // branch needs no feature-scope cast.
                val iapProductsSource = component.component.createIapProductsSource()
                AuthDebugIapsViewModel(iapProductsSource, iapsState)
            }
        }
}
