/*
 * Creates the BuildQueueViewModel for Mavericks from a CrashSession container. create casts the
 * state to BuildQueueState and calls build, which reads the session's owner as a
 * ScreenDependencyFactory for variant 0 and as an ArticleFragment for any other value. Both paths
 * start by building a MediaStreamAssembler from the cache reader, the progress DAO and a
 * config-backed TaggedDelegate. Both end with a QueueResolver and the view model. Between those
 * steps, variant 0 assembles all thirty-seven BuildQueueUseCases arguments inline, while the other
 * path gets the whole bundle from the fragment in one call.
 */
package app.di2;

import app.account.AccountRepository;
import app.actions.ActionQueue;
import analytics4.AnalyticsRepository;
import app.audio.AudioUseCase;
import app.audio.progress.AudioProgressTracker;
import app.bridge.BridgeAction;
import app.buildqueue.BuildQueueState;
import app.buildqueue.BuildQueueViewModel;
import app.buildqueue.events.BuildQueueEvents;
import app.buildqueue.usecases.BuildQueueUseCases;
import app.cache3.CacheReader;
import app.common.ValueHolder;
import app.concurrent.dispatchers.DispatcherProvider;
import app.config.ConfigHolder;
import app.connectivity.ConnectivityChecker;
import app.connectivity.status.NetworkStatusSource;
import app.content3.ProgressDao;
import app.device.DeviceRepository;
import javax.inject.Provider;
import app.di5.ComponentProvider;
import app.downloads.DownloadCacheUseCase;
import app.downloads.store.DownloadStore;
import app.experiments.ExperimentRemoteSource;
import app.experiments.ExperimentUseCase;
import app.flow.FlowDispatcher;
import app.flow.FlowTracker;
import app.history.HistoryUseCase;
import app.insights.InsightsReporter;
import app.insights.InsightsTracker;
import app.library.LibraryRepository;
import app.lifecycle.AppLifecycleRepository;
import app.lifecycle.usecase.ObserveAppStateEventUseCase;
import app.media.MediaStreamAssembler;
import app.navigation.state.ScreenManager;
import app.network.NetworkMonitor;
import app.notifications.NotificationRepository;
import app.notifications.usecase.NotificationUseCase;
import app.offline.OfflineContentUseCase;
import app.playback.limits.PlaybackLimiter;
import app.player.PlayerService;
import app.playlist.PlaylistUseCase;
import app.prefetch.PrefetchScheduler;
import app.queue.AudioTrackRepository;
import app.queue.actions.QueueActionUseCase;
import app.queue.actions.QueueItemUseCase;
import app.queue.actions.QueueStatusUseCase;
import app.queue.builder.QueueBuilder;
import app.queue.items.QueueItemsUseCase;
import app.queue.items.QueuePreferences;
import app.queue.items.QueueTrackUseCase;
import app.queue.resolver.QueueResolver;
import app.remote.RemoteConfigSource;
import app.remote.RemoteFeatureFlags;
import app.remoteconfig4.TaskDispatcher;
import app.routing.ScreenRouter;
import app.session.SessionWatcher;
import app.settings.SettingsStore;
import app.storage.KeyValueStore;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import app.transitions.ScreenTransitionManager;
import app.user.UserStateUseCase;
import events3.TaggedDelegate;

/**
 * Builds the build-queue view model; {@code variant} selects which screen component the container holds.
 */
public final class SessionProvider implements ComponentProvider {
    public final Provider container;
    /**
     * Zero selects the inline ScreenDependencyFactory wiring; any other value selects the
     * ArticleFragment path.
     */
    public final int variant;

    public SessionProvider(Provider container, int variant) {
        this.variant = variant;
        this.container = container;
    }

    @Override public final MavericksViewModel create(MavericksState state) {
        switch(variant) {
            case 0:
                return build((BuildQueueState) state);
            default:
                return build((BuildQueueState) state);
        }
    }

    public final BuildQueueViewModel build(BuildQueueState state) { switch(variant) {
        // A container that is not a CrashSession throws ClassCastException before any dependency
        // is fetched.
        case 0: { CrashSession owner = (CrashSession)container;
ScreenDependencyFactory factory = (ScreenDependencyFactory) owner.owner;
AppComponent appComponent = factory.appComponent;
CacheReader cacheReader = (CacheReader) appComponent.cacheReader.get();
ProgressDao progressDao = (ProgressDao) appComponent.progressDao.get();
// reading the shared instance initializes the delegate class before it is constructed
Object delegateInstance = TaggedDelegate.sharedInstance;
TaggedDelegate configDelegate = new TaggedDelegate((ConfigHolder) appComponent.configHolder.get());
// The TaskDispatcher pairs the progress DAO with the config delegate, and the assembler pairs that
// dispatcher with the cache reader. DownloadCacheUseCase below makes its own cacheReader.get()
// call rather than reusing this one.
MediaStreamAssembler contentAssembler = new MediaStreamAssembler(cacheReader, new TaskDispatcher(progressDao, configDelegate));
// Many queue and audio pieces below each make their own audioTrackRepository.get() call, so
// whether they share one repository depends on how that provider is bound.
QueueActionUseCase queueActionUseCase = new QueueActionUseCase((AudioTrackRepository) appComponent.audioTrackRepository.get(), 2);
PlaylistUseCase playlistUseCase = new PlaylistUseCase((AudioTrackRepository) appComponent.audioTrackRepository.get());
AudioUseCase audioUseCase = new AudioUseCase((AudioTrackRepository) appComponent.audioTrackRepository.get());
// PlaybackLimiter and the later ActionQueue take the same three kinds of argument. Each gets its
// own createPlaybackLimiter and createPlaybackManager calls.
PlaybackLimiter playbackLimiter = new PlaybackLimiter((AudioTrackRepository) appComponent.audioTrackRepository.get(), appComponent.createPlaybackLimiter(), factory.createPlaybackManager());
FlowTracker flowTracker = appComponent.createFlowTracker();
QueueItemsUseCase queueItemsUseCase = new QueueItemsUseCase((AudioTrackRepository) appComponent.audioTrackRepository.get(), 1);
// Second PlaylistUseCase, backed by the library repository instead of the track repository. A
// third comes from appComponent.createPlaylistUseCase. All three share a type, so their bundle
// positions (2nd, 7th and 35th) are not checked by the compiler.
PlaylistUseCase libraryPlaylistUseCase = new PlaylistUseCase((LibraryRepository) appComponent.libraryRepository.get());
// ValueHolder appears twice in the bundle: here around the network monitor as the 8th argument,
// and later around the track repository as the 21st.
ValueHolder networkHolder = new ValueHolder((NetworkMonitor) appComponent.networkMonitor.get());
DownloadCacheUseCase downloadCacheUseCase = new DownloadCacheUseCase((CacheReader) appComponent.cacheReader.get());
// A second ConnectivityChecker on the same network monitor provider is built further down and
// passed as the 28th argument; this one is the 10th.
ConnectivityChecker connectivityChecker = new ConnectivityChecker((NetworkMonitor) appComponent.networkMonitor.get());
QueuePreferences queuePreferences = new QueuePreferences((KeyValueStore) appComponent.keyValueStore.get());
SettingsStore settingsStore = new SettingsStore((KeyValueStore) appComponent.keyValueStore.get(), (AccountRepository) appComponent.accountRepository.get());
ActionQueue actionQueue = new ActionQueue((AudioTrackRepository) appComponent.audioTrackRepository.get(), appComponent.createPlaybackLimiter(), factory.createPlaybackManager());
// This BridgeAction wraps a new UserStateUseCase and is the 14th argument; another from
// appComponent.createBridgeAction goes in 34th place.
BridgeAction bridgeAction = new BridgeAction(new UserStateUseCase((PlayerService) appComponent.playerService.get()));
QueueTrackUseCase queueTrackUseCase = new QueueTrackUseCase((AudioTrackRepository) appComponent.audioTrackRepository.get(), 1);
OfflineContentUseCase offlineContentUseCase = new OfflineContentUseCase((ScreenManager) appComponent.screenManager.get(), (AnalyticsRepository) appComponent.analyticsRepository.get(), (AudioTrackRepository) appComponent.audioTrackRepository.get());
// PrefetchScheduler and the later FlowDispatcher each run on a separately fetched
// DispatcherProvider.background().
PrefetchScheduler prefetchScheduler = new PrefetchScheduler(DispatcherProvider.background(), (AudioTrackRepository) appComponent.audioTrackRepository.get(), (RemoteConfigSource) appComponent.remoteConfigSource.get(), (RemoteFeatureFlags) appComponent.remoteFeatureFlags.get());
AudioProgressTracker audioProgressTracker = new AudioProgressTracker(appComponent.createAudioUseCase(), (AudioTrackRepository) appComponent.audioTrackRepository.get());
QueueItemUseCase queueItemUseCase = new QueueItemUseCase((AudioTrackRepository) appComponent.audioTrackRepository.get(), 1);
QueueStatusUseCase queueStatusUseCase = new QueueStatusUseCase((AudioTrackRepository) appComponent.audioTrackRepository.get(), 2);
ValueHolder repositoryHolder = new ValueHolder((AudioTrackRepository) appComponent.audioTrackRepository.get());
UserStateUseCase userStateUseCase = new UserStateUseCase((PlayerService) appComponent.playerService.get());
// This ScreenTransitionManager is built on the key-value store, unlike the device- and
// video-backed managers in the other providers.
ScreenTransitionManager storeTransitionManager = new ScreenTransitionManager((KeyValueStore) appComponent.keyValueStore.get());
// analytics is fetched before the screen manager, unlike the constructor's argument order
AnalyticsRepository routerAnalytics = (AnalyticsRepository) appComponent.analyticsRepository.get();
ScreenManager routerScreenManager = (ScreenManager) appComponent.screenManager.get();
ScreenRouter screenRouter = new ScreenRouter(routerScreenManager, routerAnalytics);
ExperimentRemoteSource experimentRemoteSource = appComponent.createExperimentRemoteSource();
Object trackerInstance = InsightsTracker.sharedInstance;
InsightsTracker insightsTracker = new InsightsTracker((ScreenManager) appComponent.screenManager.get(), (AnalyticsRepository) appComponent.analyticsRepository.get());
// The queue builder and the two playback managers are the only pieces on this path taken from the
// factory rather than from appComponent.
QueueBuilder queueBuilder = factory.createQueueBuilder();
ConnectivityChecker connectivityChecker2 = new ConnectivityChecker((NetworkMonitor) appComponent.networkMonitor.get());
FlowDispatcher flowDispatcher = new FlowDispatcher(DispatcherProvider.background(), (DownloadStore) appComponent.downloadStore.get());
HistoryUseCase historyUseCase = appComponent.createHistoryUseCase();
NotificationUseCase notificationUseCase = new NotificationUseCase((NotificationRepository) appComponent.notificationRepository.get());
InsightsReporter insightsReporter = new InsightsReporter(new NetworkStatusSource((NetworkMonitor) appComponent.networkMonitor.get()), (AudioTrackRepository) appComponent.audioTrackRepository.get());
// ExperimentUseCase reads appComponent.deviceRepository, a different provider from the
// deviceStateRepository used for the CymeDex device transition manager.
ExperimentUseCase experimentUseCase = new ExperimentUseCase((DeviceRepository) appComponent.deviceRepository.get(), 2);
BridgeAction sharedBridgeAction = appComponent.createBridgeAction();
PlaylistUseCase sharedPlaylistUseCase = appComponent.createPlaylistUseCase();
// SessionWatcher and ObserveAppStateEventUseCase each take their own appLifecycleRepository.get()
// result.
SessionWatcher sessionWatcher = new SessionWatcher((AppLifecycleRepository) appComponent.appLifecycleRepository.get());
ObserveAppStateEventUseCase observeAppStateEventUseCase = new ObserveAppStateEventUseCase((AppLifecycleRepository) appComponent.appLifecycleRepository.get());
// Thirty-seven positional arguments. Several types repeat (PlaylistUseCase three times;
// ValueHolder, ConnectivityChecker and BridgeAction twice each), so any reordering must be checked
// by hand against the BuildQueueUseCases constructor.
BuildQueueUseCases useCases = new BuildQueueUseCases(queueActionUseCase, playlistUseCase, audioUseCase, playbackLimiter, flowTracker, queueItemsUseCase, libraryPlaylistUseCase, networkHolder, downloadCacheUseCase, connectivityChecker, queuePreferences, settingsStore, actionQueue, bridgeAction, queueTrackUseCase, offlineContentUseCase, prefetchScheduler, audioProgressTracker, queueItemUseCase, queueStatusUseCase, repositoryHolder, userStateUseCase, storeTransitionManager, screenRouter, experimentRemoteSource, insightsTracker, queueBuilder, connectivityChecker2, flowDispatcher, historyUseCase, notificationUseCase, insightsReporter, experimentUseCase, sharedBridgeAction, sharedPlaylistUseCase, sessionWatcher, observeAppStateEventUseCase);
// QueueResolver is built the same way in both branches, from appComponent and outside the use-case
// bundle.
QueueResolver queueResolver = new QueueResolver((ScreenManager) appComponent.screenManager.get(), (AnalyticsRepository) appComponent.analyticsRepository.get(), (AudioTrackRepository) appComponent.audioTrackRepository.get());
// The view model's events, screen manager, analytics and remote config come from the session's
// appComponent, not the factory's.
BuildQueueViewModel buildQueueViewModel = new BuildQueueViewModel(state, contentAssembler, useCases, queueResolver, (BuildQueueEvents) owner.appComponent.buildQueueEvents.get(), (ScreenManager) owner.appComponent.screenManager.get(), (AnalyticsRepository) owner.appComponent.analyticsRepository.get(), (RemoteConfigSource) owner.appComponent.remoteConfigSource.get());
return buildQueueViewModel;
}
            default:
                { CrashSession owner = (CrashSession)container;
// Same opening steps as variant 0, with ArticleFragment in place of the factory.
ArticleFragment fragment = (ArticleFragment) owner.owner;
AppComponent appComponent = fragment.appComponent;
CacheReader cacheReader = (CacheReader) appComponent.cacheReader.get();
ProgressDao progressDao = (ProgressDao) appComponent.progressDao.get();
// reading the shared instance initializes the delegate class before it is constructed
Object delegateInstance = TaggedDelegate.sharedInstance;
TaggedDelegate configDelegate = new TaggedDelegate((ConfigHolder) appComponent.configHolder.get());
MediaStreamAssembler contentAssembler = new MediaStreamAssembler(cacheReader, new TaskDispatcher(progressDao, configDelegate));
// The fragment supplies the whole use-case bundle, so none of the thirty-seven inline pieces are
// built on this path, and changes to that inline wiring do not affect it.
BuildQueueUseCases useCases = fragment.createBuildQueueUseCases();
QueueResolver queueResolver = new QueueResolver((ScreenManager) appComponent.screenManager.get(), (AnalyticsRepository) appComponent.analyticsRepository.get(), (AudioTrackRepository) appComponent.audioTrackRepository.get());
// Apart from the bundle, the view model gets the same arguments as in variant 0, all read from the
// session's appComponent.
BuildQueueViewModel buildQueueViewModel2 = new BuildQueueViewModel(state, contentAssembler, useCases, queueResolver, (BuildQueueEvents) owner.appComponent.buildQueueEvents.get(), (ScreenManager) owner.appComponent.screenManager.get(), (AnalyticsRepository) owner.appComponent.analyticsRepository.get(), (RemoteConfigSource) owner.appComponent.remoteConfigSource.get());
return buildQueueViewModel2;
}
        } }
}
