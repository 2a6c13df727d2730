/*
 * Builds a BuildQueueViewModel for a BuildQueueState, with kind choosing how the SwitchingProvider
 * delegate's parentImpl is read. For kind 0 (ListScope) the whole ChapterController, with 37
 * arguments, is assembled inline from repositories, use cases and wrappers. For any other kind
 * (SyncScope) the scope supplies the ChapterController ready-made. Both branches build the same
 * WeeklyEditionFullUseCase and TrackBuildQueueEventUseCase. Both finish with the same eight
 * constructor arguments, reading the playlist, screen, analytics and podcast singletons from the
 * SwitchingProvider's component. Nothing built here is cached, so each call creates a new graph.
 */
package app.di4;

import analytics.AnalyticsRepository;

import appstate.AppStateRepository;

import articledetail.ArticleDetailByUrlUseCase;

import auth.SessionStateUseCase;

import buildinfo.BuildInfo;

import cache.CacheCleaner;

import chapters.ChapterController;

import com.google.android.gms.internal.ads.o90_2;

import content.ContentEventTracker;

import content.ContentLookupUseCase;

import content.ContentSyncUseCase;

import content.ContentTypeUseCase;

import app.core3.ActionHandler;

import app.core3.TaggedDelegate;

import coroutines.IoDispatcher;

import downloads.DownloadManager;

import edition.EditionSource;

import editions.EditionRepository;

import entitlement.EntitlementRepository;

import app.ads4.EventHandlerAdapter;

import app.ads4.ResponseHolder;

import follow.FollowTopicUseCase;

import follow.FollowedArticlesUseCase;

import history.HistoryUseCase;

import app.podcast2.ArticleRepositoryHolder;

import inject.InstanceProvider;

import issues.IssueDao;

import launch.LaunchStateUseCase;

import listening.ListeningProgressUseCase;

import modules.AppModule;

import app.coroutines6.ViewModelBase;

import mvi.ViewState;

import app.navigation.ScreenManager;

import observers.AppStateObserver;

import offline.OfflineRepository;

import playback.PlaybackRepository;

import player.PlayerStateHolder;

import playlist.PlaylistRepository;

import podcast.EpisodeRepository;

import podcast.PodcastRepository;

import app.prefs.DownloadSettingsRepository;

import progress.ReadingProgressUseCase;

import app.buildqueue.BuildQueueState;

import app.buildqueue.BuildQueueViewModel;

import app.remoteconfig.GetSleepTimerOptionsUseCase;

import remoteconfig.NetworkRequester;

import repository.ArticleRepository;

import saved.SaveArticleUseCase;

import saved.SavedArticlesUseCase;

import screen.ScreenContext;

import status.StatusUseCase;

import storage.LocalStorage;

import subscription.SubscriptionStatusUseCase;

import holders.TaggedHolder;

import time.TimeProvider;

import topics.TopicRepository;

import tracks.ArticleTeaserData;

import app.tracks.TrackBuildQueueEventUseCase;

import transfer.TransferManager;

import viewmodel.ViewModelFactory;

import weekly.WeeklyEditionFullUseCase;

import app.topics.DelegatingWrapper;

public final class ListProvider implements ViewModelFactory {
    public final int kind;
    public final InstanceProvider delegate;

    public ListProvider(InstanceProvider provider2, int i) {
        this.kind = i;
        this.delegate = provider2;
    }

    @Override
    public final ViewModelBase create(ViewState viewState) {
        // Both arms are identical; a state that is not a BuildQueueState throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return buildHandler((BuildQueueState) viewState);
            default:
                return buildHandler((BuildQueueState) viewState);
        }
    }

    public final BuildQueueViewModel buildHandler(BuildQueueState buildQueueState) {
        switch (this.kind) {
            case 0:
                {
                    // delegate must be a SwitchingProvider with a ListScope parent for kind 0, or
                    // these casts throw.
                    SwitchingProvider switchingProvider = (SwitchingProvider) this.delegate;
                    ListScope listScope = (ListScope) switchingProvider.parentImpl;
                    AppComponent appComponent = listScope.appComponent;
                    // WeeklyEditionFullUseCase is built from local storage and an EditionSource.
                    // The EditionSource pairs the edition repository with the issue DAO wrapped in
                    // a DelegatingWrapper. The SyncScope branch builds it the same way.
                    LocalStorage localStorage = (LocalStorage) appComponent.localStorageProvider.get();
                    EditionRepository editionRepository = (EditionRepository) appComponent.editionRepositoryProvider.get();
                    IssueDao issueDao = (IssueDao) appComponent.issueDaoProvider.get();
                    DelegatingWrapper issueWrapper = new DelegatingWrapper(issueDao);
                    EditionSource editionSource = new EditionSource(editionRepository, issueWrapper);
                    WeeklyEditionFullUseCase miveViaFullUseCase = new WeeklyEditionFullUseCase(localStorage, editionSource);
                    AppComponent appComponent2 = listScope.appComponent;
                    // articleRepositoryProvider is asked again for each consumer, fifteen times in
                    // this branch, instead of one local being shared; whether these calls return
                    // one instance is up to the provider.
                    ArticleRepository articleRepository = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    ContentLookupUseCase contentLookupUseCase = new ContentLookupUseCase(articleRepository);
                    ArticleRepository articleRepository2 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    ArticleDetailByUrlUseCase articleDetailByUrlUseCase = new ArticleDetailByUrlUseCase(articleRepository2);
                    ArticleRepository articleRepository3 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    // SavedArticlesUseCase and SaveArticleUseCase both take the constant 2
                    // alongside the repository. These and the other constant integers in this
                    // branch are passed through unchanged.
                    SavedArticlesUseCase savedArticlesUseCase = new SavedArticlesUseCase(articleRepository3, 2);
                    ArticleRepository articleRepository4 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    // This is the first of two createContentSyncUseCase calls. It feeds
                    // ReadingProgressUseCase together with a DownloadManager from the scope.
                    ContentSyncUseCase contentSyncUseCase = appComponent2.createContentSyncUseCase();
                    DownloadManager downloadManager = listScope.downloadManager();
                    // ReadingProgressUseCase combines the fourth article repository lookup with
                    // that content sync use case and download manager; it is ChapterController's
                    // fourth argument.
                    ReadingProgressUseCase readingProgressUseCase = new ReadingProgressUseCase(articleRepository4,
                            contentSyncUseCase, downloadManager);
                    // Two ListeningProgressUseCase objects end up in ChapterController. This one,
                    // from the component factory, is the fifth argument; the one built below from
                    // a dispatcher and three repositories is the seventeenth.
                    ListeningProgressUseCase listeningProgressUseCase = appComponent2.createListeningProgressUseCase();
                    ArticleRepository articleRepository5 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    // StatusUseCase appears three times, from different sources: the article
                    // repository here (sixth argument), the playback repository next (eighth) and
                    // createStatusUseCase near the end (thirty-fourth).
                    StatusUseCase articleStatusUseCase = new StatusUseCase(articleRepository5);
                    DownloadSettingsRepository downloadSettingsRepository = (DownloadSettingsRepository) appComponent2.downloadSettingsRepositoryProvider.get();
                    TaggedDelegate downloadSettingsDelegate = new TaggedDelegate(downloadSettingsRepository);
                    PlaybackRepository playbackRepository = (PlaybackRepository) appComponent2.playbackRepositoryProvider.get();
                    StatusUseCase playbackStatusUseCase = new StatusUseCase(playbackRepository);
                    LocalStorage localStorage2 = (LocalStorage) appComponent2.localStorageProvider.get();
                    // CacheCleaner gets its own LocalStorage lookup, separate from the one used
                    // for WeeklyEditionFullUseCase.
                    CacheCleaner cacheCleaner = new CacheCleaner(localStorage2);
                    PlaybackRepository playbackRepository2 = (PlaybackRepository) appComponent2.playbackRepositoryProvider.get();
                    DelegatingWrapper playbackWrapper = new DelegatingWrapper(playbackRepository2);
                    // The topic repository is fetched three times: for FollowTopicUseCase, for the
                    // o90_2 instance and for the topic DelegatingWrapper.
                    TopicRepository topicRepository = (TopicRepository) appComponent2.topicRepositoryProvider.get();
                    FollowTopicUseCase followTopicUseCase = new FollowTopicUseCase(topicRepository);
                    TopicRepository topicRepository2 = (TopicRepository) appComponent2.topicRepositoryProvider.get();
                    BuildInfo buildInfo = (BuildInfo) appComponent2.buildInfoProvider.get();
                    // The o90_2 instance is built from the topic repository and BuildInfo and
                    // becomes ChapterController's twelfth argument.
                    o90_2 topicAdHelper = new o90_2(topicRepository2, buildInfo);
                    ArticleRepository articleRepository6 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    // A second content sync use case from the component is wrapped by a new
                    // ContentSyncUseCase. The wrapper also takes another article repository and
                    // the result of a second downloadManager() call on the scope.
                    ContentSyncUseCase contentSyncUseCase2 = appComponent2.createContentSyncUseCase();
                    DownloadManager downloadManager2 = listScope.downloadManager();
                    ContentSyncUseCase articleSyncUseCase = new ContentSyncUseCase(articleRepository6, contentSyncUseCase2,
                            downloadManager2);
                    EntitlementRepository entitlementRepository = (EntitlementRepository) appComponent2.entitlementRepositoryProvider.get();
                    // Two SessionStateUseCase instances are made from separate entitlement
                    // lookups. This one reaches ChapterController only inside
                    // SubscriptionStatusUseCase; the one built later is passed directly as the
                    // twenty-second argument.
                    SessionStateUseCase sessionStateUseCase = new SessionStateUseCase(entitlementRepository);
                    SubscriptionStatusUseCase subscriptionStatusUseCase = new SubscriptionStatusUseCase(sessionStateUseCase);
                    ArticleRepository articleRepository7 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    SaveArticleUseCase saveArticleUseCase = new SaveArticleUseCase(articleRepository7, 2);
                    ScreenManager screenManager = (ScreenManager) appComponent2.screenManagerProvider.get();
                    AnalyticsRepository analyticsRepository = (AnalyticsRepository) appComponent2.analyticsRepositoryProvider.get();
                    ArticleRepository articleRepository8 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    // ContentEventTracker, the screen EventHandlerAdapter, ArticleTeaserData and
                    // TrackBuildQueueEventUseCase each receive a screen manager and an analytics
                    // repository from their own get() calls.
                    ContentEventTracker contentEventTracker = new ContentEventTracker(screenManager, analyticsRepository,
                            articleRepository8);
                    // Two IO dispatchers are requested in this branch: this one for the second
                    // ListeningProgressUseCase, and another for the player EventHandlerAdapter.
                    IoDispatcher dispatcher = AppModule.provideIoDispatcher();
                    ArticleRepository articleRepository9 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    PodcastRepository podcastRepository = (PodcastRepository) appComponent2.podcastRepositoryProvider.get();
                    EpisodeRepository episodeRepository = (EpisodeRepository) appComponent2.episodeRepositoryProvider.get();
                    ListeningProgressUseCase listeningProgressUseCase2 = new ListeningProgressUseCase(dispatcher,
                            articleRepository9, podcastRepository, episodeRepository);
                    TransferManager transferManager = appComponent2.createTransferManager();
                    ArticleRepository articleRepository10 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    // ResponseHolder combines a TransferManager from the component factory with
                    // another article repository lookup.
                    ResponseHolder responseHolder = new ResponseHolder(transferManager, articleRepository10);
                    ArticleRepository articleRepository11 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    FollowedArticlesUseCase followedArticlesUseCase = new FollowedArticlesUseCase(articleRepository11, 1);
                    ArticleRepository articleRepository12 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    DelegatingWrapper articleWrapper = new DelegatingWrapper(articleRepository12);
                    // ContentTypeUseCase takes its article repository inline; it is the only
                    // repository lookup here not stored in a local first.
                    ContentTypeUseCase contentTypeUseCase = new ContentTypeUseCase(
                            (ArticleRepository) appComponent2.articleRepositoryProvider.get());
                    EntitlementRepository entitlementRepository2 = (EntitlementRepository) appComponent2.entitlementRepositoryProvider.get();
                    SessionStateUseCase sessionStateUseCase2 = new SessionStateUseCase(entitlementRepository2);
                    TopicRepository topicRepository3 = (TopicRepository) appComponent2.topicRepositoryProvider.get();
                    DelegatingWrapper topicWrapper = new DelegatingWrapper(topicRepository3);
                    AnalyticsRepository analyticsRepository2 = (AnalyticsRepository) appComponent2.analyticsRepositoryProvider.get();
                    ScreenManager screenManager2 = (ScreenManager) appComponent2.screenManagerProvider.get();
                    // EventHandlerAdapter is constructed with two different argument pairs in this
                    // branch. Here it takes the screen manager with analytics; below it takes an
                    // IO dispatcher with the player state holder. They are the twenty-fourth and
                    // twenty-ninth ChapterController arguments.
                    EventHandlerAdapter screenEventHandler = new EventHandlerAdapter(screenManager2, analyticsRepository2);
                    NetworkRequester networkRequester = appComponent2.createNetworkRequester();
                    ScreenManager screenManager3 = (ScreenManager) appComponent2.screenManagerProvider.get();
                    AnalyticsRepository analyticsRepository3 = (AnalyticsRepository) appComponent2.analyticsRepositoryProvider.get();
                    ArticleTeaserData articleTeaserData = new ArticleTeaserData(screenManager3, analyticsRepository3, 0);
                    // The screen context comes from the ListScope, not from the component; it is
                    // the twenty-seventh argument.
                    ScreenContext screenContext = listScope.screenContext();
                    PlaybackRepository playbackRepository3 = (PlaybackRepository) appComponent2.playbackRepositoryProvider.get();
                    // The playback repository is wrapped in a DelegatingWrapper a second time. The
                    // four DelegatingWrapper values (playback, article, topic, playback) fill
                    // ChapterController positions ten, twenty, twenty-three and twenty-eight.
                    DelegatingWrapper playbackWrapper2 = new DelegatingWrapper(playbackRepository3);
                    IoDispatcher playerDispatcher = AppModule.provideIoDispatcher();
                    PlayerStateHolder playerStateHolder = (PlayerStateHolder) appComponent2.playerStateHolderProvider.get();
                    EventHandlerAdapter playerEventHandler = new EventHandlerAdapter(playerDispatcher, playerStateHolder);
                    // HistoryUseCase and the ActionHandler over the offline repository take
                    // positions thirty and thirty-one.
                    HistoryUseCase historyUseCase = appComponent2.createHistoryUseCase();
                    OfflineRepository offlineRepository = (OfflineRepository) appComponent2.offlineRepositoryProvider.get();
                    ActionHandler actionHandler = new ActionHandler(offlineRepository);
                    PlaybackRepository playbackRepository4 = (PlaybackRepository) appComponent2.playbackRepositoryProvider.get();
                    // ArticleRepositoryHolder takes the playback repository with the constant 0.
                    // TaggedHolder then pairs it with yet another article repository lookup.
                    ArticleRepositoryHolder articleRepositoryHolder = new ArticleRepositoryHolder(playbackRepository4, 0);
                    ArticleRepository articleRepository13 = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    TaggedHolder taggedHolder = new TaggedHolder(articleRepositoryHolder, articleRepository13);
                    TimeProvider timeProvider = (TimeProvider) appComponent2.timeProviderProvider.get();
                    GetSleepTimerOptionsUseCase getSleepTimerOptionsUseCase = new GetSleepTimerOptionsUseCase(timeProvider, 1);
                    StatusUseCase statusUseCase = appComponent2.createStatusUseCase();
                    // This second ContentLookupUseCase, from the component factory, is the
                    // thirty-fifth argument; the first, built from the article repository, is the
                    // first argument.
                    ContentLookupUseCase contentLookupUseCase2 = appComponent2.createContentLookupUseCase();
                    AppStateRepository appStateRepository = (AppStateRepository) appComponent2.appStateRepositoryProvider.get();
                    // AppStateObserver and LaunchStateUseCase each get their own
                    // AppStateRepository lookup and close the argument list.
                    AppStateObserver appStateObserver = new AppStateObserver(appStateRepository);
                    AppStateRepository appStateRepository2 = (AppStateRepository) appComponent2.appStateRepositoryProvider.get();
                    LaunchStateUseCase launchStateUseCase = new LaunchStateUseCase(appStateRepository2);
                    // The thirty-seven arguments are positional, and several share a type
                    // (StatusUseCase, DelegatingWrapper, EventHandlerAdapter,
                    // ListeningProgressUseCase, ContentLookupUseCase). Swapping two of the same
                    // type would still compile but pass the wrong object, so check this list
                    // against ChapterController's parameters when editing it.
                    ChapterController chapterController = new ChapterController(contentLookupUseCase,
                            articleDetailByUrlUseCase, savedArticlesUseCase, readingProgressUseCase,
                            listeningProgressUseCase, articleStatusUseCase, downloadSettingsDelegate,
                            playbackStatusUseCase, cacheCleaner, playbackWrapper, followTopicUseCase, topicAdHelper,
                            articleSyncUseCase, subscriptionStatusUseCase, saveArticleUseCase, contentEventTracker,
                            listeningProgressUseCase2, responseHolder, followedArticlesUseCase, articleWrapper,
                            contentTypeUseCase, sessionStateUseCase2, topicWrapper, screenEventHandler,
                            networkRequester, articleTeaserData, screenContext, playbackWrapper2, playerEventHandler,
                            historyUseCase, actionHandler, taggedHolder, getSleepTimerOptionsUseCase, statusUseCase,
                            contentLookupUseCase2, appStateObserver, launchStateUseCase);
                    // TrackBuildQueueEventUseCase is built from the scope's application component,
                    // identically in both branches.
                    AppComponent appComponent3 = listScope.appComponent;
                    ScreenManager screenManager4 = (ScreenManager) appComponent3.screenManagerProvider.get();
                    AnalyticsRepository analyticsRepository4 = (AnalyticsRepository) appComponent3.analyticsRepositoryProvider.get();
                    ArticleRepository articleRepository14 = (ArticleRepository) appComponent3.articleRepositoryProvider.get();
                    TrackBuildQueueEventUseCase trackBuildQueueEventUseCase = new TrackBuildQueueEventUseCase(screenManager4,
                            analyticsRepository4, articleRepository14);
                    // The final four view-model arguments come from the SwitchingProvider's
                    // component, not from the scope's appComponent used above.
                    AppComponent component = switchingProvider.component;
                    PlaylistRepository playlistRepository = (PlaylistRepository) component.playlistRepositoryProvider.get();
                    ScreenManager screenManager5 = (ScreenManager) component.screenManagerProvider.get();
                    AnalyticsRepository analyticsRepository5 = (AnalyticsRepository) component.analyticsRepositoryProvider.get();
                    PodcastRepository podcastRepository2 = (PodcastRepository) component.podcastRepositoryProvider.get();
                    // Both branches pass eight arguments in the same order: the state, the weekly
                    // edition use case, the chapter controller and the tracker, then the playlist,
                    // screen, analytics and podcast singletons.
                    return new BuildQueueViewModel(buildQueueState, miveViaFullUseCase, chapterController,
                            trackBuildQueueEventUseCase, playlistRepository, screenManager5, analyticsRepository5,
                            podcastRepository2);
                }
            default:
                {
                    // In this SyncScope branch, delegate's parentImpl must be a SyncScope or this
                    // cast throws.
                    SwitchingProvider switchingProvider = (SwitchingProvider) this.delegate;
                    SyncScope syncScope = (SyncScope) switchingProvider.parentImpl;
                    AppComponent appComponent = syncScope.appComponent;
                    LocalStorage localStorage = (LocalStorage) appComponent.localStorageProvider.get();
                    EditionRepository editionRepository = (EditionRepository) appComponent.editionRepositoryProvider.get();
                    IssueDao issueDao = (IssueDao) appComponent.issueDaoProvider.get();
                    DelegatingWrapper issueWrapper = new DelegatingWrapper(issueDao);
                    EditionSource editionSource = new EditionSource(editionRepository, issueWrapper);
                    WeeklyEditionFullUseCase miveViaFullUseCase = new WeeklyEditionFullUseCase(localStorage, editionSource);
                    // The SyncScope supplies the ChapterController in place of the inline
                    // construction in the ListScope branch; how that controller is built is up to
                    // SyncScope.
                    ChapterController chapterController = syncScope.chapterController();
                    AppComponent appComponent2 = syncScope.appComponent;
                    ScreenManager screenManager = (ScreenManager) appComponent2.screenManagerProvider.get();
                    AnalyticsRepository analyticsRepository = (AnalyticsRepository) appComponent2.analyticsRepositoryProvider.get();
                    ArticleRepository articleRepository = (ArticleRepository) appComponent2.articleRepositoryProvider.get();
                    TrackBuildQueueEventUseCase trackBuildQueueEventUseCase = new TrackBuildQueueEventUseCase(screenManager,
                            analyticsRepository, articleRepository);
                    AppComponent component = switchingProvider.component;
                    PlaylistRepository playlistRepository = (PlaylistRepository) component.playlistRepositoryProvider.get();
                    ScreenManager screenManager2 = (ScreenManager) component.screenManagerProvider.get();
                    AnalyticsRepository analyticsRepository2 = (AnalyticsRepository) component.analyticsRepositoryProvider.get();
                    PodcastRepository podcastRepository = (PodcastRepository) component.podcastRepositoryProvider.get();
                    // These are the same eight arguments as for kind 0; only the
                    // ChapterController's source differs.
                    return new BuildQueueViewModel(buildQueueState, miveViaFullUseCase, chapterController,
                            trackBuildQueueEventUseCase, playlistRepository, screenManager2, analyticsRepository2,
                            podcastRepository);
                }
        }
    }
}
