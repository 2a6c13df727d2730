/*
 * Drives the home feed screen as an MVI view model. UI actions arrive in handleAction, which
 * updates state through setState reducers, sends one-off events, or launches coroutines in
 * viewModelScope. Loaded collections pass through onHomeCollectionsLoaded, which may insert ad
 * slots via insertAds, maps collections to teasers, filters and enriches them, and publishes them
 * through publishHomeState. It then restarts the per-teaser observers: quick links, show list,
 * continue listening, insider event and podcast shows. Each observer lives in a Job field so every
 * reload cancels the previous one first, and onCleared releases ads, jobs and video players.
 */
package home

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import adconfig.AdSlotsResult
import adhelper.LiskovAdHelper
import ads2.AdParam
import adsconfig.HomeV2Config
import adsfactory.LiskovAdsFactory
import adsize.AdSize
import adsizes.HomeAdsConfigProvider
import analytics.AnalyticsRepository
import analytics.AnalyticsTracker
import app.ads.errors.ErrorEvent
import appstate.AppStateRepository
import appstate.AppStateRepositoryImpl
import app.article.ui3.ArticleSuspendBlock
import articlepager.ArticlePagerData
import articleprefetch.PrefetchArticleDataUseCase
import app.model.article.Article
import autoplay.ComposableHolder
import callbacks.CallbackHandler
import collectioncontent.DeviceType
import collections.CollectionArticleType
import collections.CollectionType
import app.sync.HomeCollectionsSyncCoroutine
import collectiontypes.isAdCollection
import collectiontypes.isContinueListening
import collectiontypes.isPlayCollection
import collectiontypes.isPodcastCarousel
import collectiontypes.isWorldInBrief
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.podcast.PodcastSponsor
import com.google.android.gms.internal.ads.o90_2
import com.google.android.gms.internal.measurement.k4_2
import components.ComponentType
import contentstate.ContentState
import app.continuelistening.ActionContinuation
import continuations.FlagChangeCollector
import app.continuelistening.SeriesLoadContinuation
import app.video2.AdComponent
import app.video2.ComponentController
import app.video2.ComponentControllerProvider
import app.video2.InlineVideoComponent
import app.video2.VideoAutoPlayCoordinatorComponent
import cookies.SetFcxWebViewCookieUseCase
import app.util7.CoreUtils
import customevents.CustomEvent
import app.deeplink2.DeepLinkMapper
import deeplinkparams.ResolveDeeplinkParam
import deeplinks.DeeplinkRepository
import deeplinks.DeeplinkStatus
import destinations.AnalyticsDataDestination
import destinations.CollectionSource
import destinations.SourcedDestination
import destinations.TrackedLinkDestination
import app.dialog.AlertDialogManager
import dialogs.AlertDialogManagerImpl
import dialogs.DialogActions
import dialogs.ErrorDialog
import dialogs.SingleButtonActions
import dialogs.TwoButtonActions
import downloads.DownloadHelper
import downloadstate.DownloadContentType
import downloadstate.DownloadState
import errorchecks.AppUtilsAlias
import app.error.DisplayError
import app.error.ErrorKind
import errors.Feature
import app.error.NetworkErrorKind
import sdk.error.SdkBaseException
import app.remoteconfig.FlagParam
import app.remoteconfig.StickyFlagParam
import homeads.HomePageAdsManager
import homedata.CollectionDataUtil
import app.config3.HomeCollectionResult
import homestate.ArticleClicked
import homestate.ArticleMenuClicked
import homestate.CarouselEpisodeClicked
import app.home.CloseDeleteDownloadConfirmation
import homestate.CollectionArticleClicked
import homestate.CollectionCtaClicked
import homestate.DeleteDownloadConfirmed
import app.home.EmbedLinkClicked
import app.home.GenericError
import homestate.HomeAction
import app.home.HomeFeatureFlags
import homestate.HomeInteractive
import app.home.HomeUiState
import app.home.InsiderEventClicked
import app.home.InsiderSponsorshipBannerClicked
import app.home.InsiderSponsorshipBannerViewed
import app.home.LoadingState
import app.home.NetworkState
import homestate.OpenShowcase
import app.home.OpenWebView
import homestate.PlayAudio
import app.home.PodcastCarouselSponsorshipBannerViewed
import app.home.PodcastEpisodeDownloadClicked
import app.home.PodcastEpisodeItemClicked
import app.home.PodcastEpisodePlayToggleClicked
import homestate.PodcastShowClicked
import app.home.PromotePlayerToPrimary
import app.home.QuickLinkClicked
import homestate.RefreshRequested
import app.home.RouteToDestination
import homestate.ShowAccessRestriction
import app.home.ShowCardClicked
import app.home.ShowListFilterSelected
import homestate.ShowcaseClicked
import app.home.Success
import app.home.VideoClicked
import homestate.VideoCollectionViewed
import homestate.VideoTrackingTask
import app.launch.HomeUseCases
import images.ImageRequest
import app.download.InsiderActionCoroutine
import io.ktor.utils.io.j0_2
import java.io.Closeable
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.debug.iaps.ListReducerLambda
import logging.AppLog
import mapping.toTeasers
import app.mvi.BaseMviViewModel
import app.analytics.info.NavigationInfo
import pageview.PageViewIdReducer
import pager.ArticlePagerSessionWriter
import pagetracking.WelredorPageTracker
import partition.TeaserPartition
import app.performance2.PerformanceEvent
import performance.PerformanceEventWrapper
import performance.PerformanceTracker
import welredor.WelredorTracker
import selsalio.HomeWelredorPage
import playback.articleSurfaceItem
import playback.episodeSurfaceItem
import prefetch.ArticlePrefetcher
import app.brirarix.sync.SurfaceItemsParam
import providers.ObserveShouldRefreshHomePageUseCase
import providers.PermutiveConfigProvider
import quicklinks.QuickLinksData
import welredor.readiness.WelredorReadinessChecker
import reducers.HomeTask
import app.pdfviewer.ReducerLambda
import app.coroutines2.ResumeBlock
import app.coroutines3.ResumableTask
import retry.RetryAction
import screens.ScreenInfo
import app.navigation.ScreenManager
import screens.ScreenManagerImpl
import videohome.ScopedWorkLambda
import session.GetWelsaNixValuesUseCase
import session.HomeSessionProvider
import showlist.ShowListController
import showlistfilters.ShowListFilter
import sponsorship.toBannerOrNull
import startup.AppStartupRecorders
import startup.StartupPhase
import startup.StartupTimeline
import app.article.ui.StringResourceProvider
import strings.StringResourceProviderImpl
import app.sync.model.PlaybackSurface
import surfaces.SurfaceItem
import welsanix.cache.WelsaNixCache
import app.collection.teaser.AdsCollectionTeaser
import app.collection.teaser.CarouselTeaser
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.CollectionTeaserInfo
import app.collection.teaser.ContinueListeningCollectionTeaser
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import app.collection.teaser.HomeFeaturedVideoCollectionTeaser
import app.collection.teaser.HomeVideoCarouselCollectionTeaser
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser
import app.collection.teaser.PodcastCarouselCollectionTeaser
import app.collection.teaser.QuickLinksCollectionTeaser
import app.collection.teaser.ShowListCollectionTeaser
import teasers.VideoCollectionInfo
import teasertransforms.mergeWith
import teasertransforms.withFilter
import teasertransforms.withQuickLinks
import topics.TopicFilter
import video.VideoUiController
import video.VideoUiControllerProvider

/**
 * Remote config flags are read once into val fields during construction, so a changed flag value
 * only affects these fields in a newly created instance. The class also implements
 * ComponentControllerProvider, so composables obtain ad, inline video and autoplay controllers
 * through getController and getControllerOrNull.
 */
class HomeViewModel(
    val ioDispatcher: CoroutineDispatcher,
    val homeUseCases: HomeUseCases,
    val prefetchArticleDataUseCase: PrefetchArticleDataUseCase,
    val liskovAdsFactory: LiskovAdsFactory,
    val screenManager: ScreenManager,
    val alertDialogManager: AlertDialogManager,
    val stringResourceProvider: StringResourceProvider,
    val analyticsRepository: AnalyticsRepository,
    val welredorConfigProvider: PermutiveConfigProvider,
    val welredorTracker: WelredorTracker,
    val welredorReadinessChecker: WelredorReadinessChecker,
    val collectionDataUtil: CollectionDataUtil,
    val deeplinkRepository: DeeplinkRepository,
    val limitedAdsConfigProvider: o90_2,
    val homeAdsConfigProvider: HomeAdsConfigProvider,
    val homePageAdsManager: HomePageAdsManager,
    val downloadHelper: DownloadHelper,
    val observeShouldRefreshHomePageUseCase: ObserveShouldRefreshHomePageUseCase,
    val liskovAdHelper: LiskovAdHelper,
    val pageViewIdManager: HomeSessionProvider,
    val appStartupRecorders: AppStartupRecorders,
    val getHomeStartupCacheInfoUseCase: HomeSessionProvider,
    val getWelsaNixValuesUseCase: GetWelsaNixValuesUseCase,
    videoUiControllerProvider: VideoUiControllerProvider,
    val showListController: ShowListController,
    val setFcxWebViewCookieUseCase: SetFcxWebViewCookieUseCase,
    val savedStateHandle: SavedStateHandle,
    val articlePagerSessionWriter: ArticlePagerSessionWriter,
    val appStateRepository: AppStateRepository,
) : BaseMviViewModel<HomeUiState, HomeAction>(), ComponentControllerProvider {

    // Quick links data applied to the quick links teaser on every load; while null, the mapped
    // teaser is used as it stands.
    var quickLinksData: QuickLinksData? = null
    // Relaunched on each load that contains a show list teaser, and cancelled first on every load.
    var showListJob: Job? = null
    // Unlike showListJob, this job is kept across loads while it is active; it is cancelled and
    // nulled only when a load has no show list teaser.
    var showListFilterJob: Job? = null
    var isPrepared = false
    // Replaced by each preloadAdsV2 call that passes its flag checks; the previous preload is
    // cancelled first.
    var adsPreloadJob: Job? = null
    // Holds the refresh started by resumeRefresh; a new one is not started while this job is
    // active.
    var refreshJob: Job? = null
    // Marks a deferred refresh; resumeRefresh consumes it only when the app is in the foreground
    // and no load is pending, and refresh clears it.
    var isRefreshRequested = false
    var isStarted = false
    // Set from updatedAt of the latest successful result; a result without updatedAt leaves the
    // previous value in place.
    var lastUpdatedAt: Long? = null
    var teasersUserDataJob: Job? = null
    var insiderEventJob: Job? = null
    var trackingJob: Job? = null
    // Reset to false on every collections load and in onCleared.
    var hasTrackedSponsor = false
    // Reset by resetHomeState and onCleared.
    var isCtaShown = false
    var adsLoadJob: Job? = null
    var podcastShowsJob: Job? = null
    var homeVisibleJob: Job? = null
    var continueListeningJob: Job? = null
    // Chooses the ads configuration in getAdsConfig and is one of the three conditions of
    // isPlayHomeAdsEnabled.
    var isPlayTabActive = false
    var quickLinksJob: Job? = null
    // Created in init and again in onHomeVisible whenever it is null; closed and set to null in
    // onCleared.
    var welredorPageTracker: WelredorPageTracker? = null
    // Set to true right before a load is launched from init or RefreshRequested; while it is true,
    // resumeRefresh starts no refresh.
    var isLoadPending = false
    var refreshObserverJob: Job? = null

    val isLoadingFlow = MutableStateFlow(false)
    val mutableItemStates = MutableStateFlow(emptyMap<String, Any?>())
    // The same MutableStateFlow instance as mutableItemStates, not a read-only view, so a write
    // through either name is seen through both.
    val itemStates = mutableItemStates
    val articlePrefetcher = ArticlePrefetcher(13)
    // Lazily filled cache for getAudioArticles; emptied at the end of every collections load so
    // the next call rebuilds it from the new teasers.
    var audioArticles: List<Article> = emptyList()
    // The teasers of the last load with ad collections removed; reinsertAds recomputes ad
    // positions from this list.
    var teasersWithoutAds: List<CollectionTeaser> = emptyList()
    // Keyed by the collection info id and kept in insertion order; updateImpression removes an
    // entry once its visibility drops below 75 percent.
    val impressionTrackers = LinkedHashMap<String, ImpressionTracker>()
    // Cleared at the start of each load's tracking phase so ids are tracked afresh for the new
    // teasers.
    val trackedIds = LinkedHashSet<String>()

    // Each flag is evaluated once here with a default of false; later remote config changes do not
    // update these fields.
    val isAdsEnabled = homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.ADS_HOME_CONFIG, false))
    val isAdsV2Enabled = homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.ADS_V2_ENABLED, false))
    val isAdsObservabilityEnabled =
        homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.ADS_OBSERVABILITY_ENABLED, false))
    val isPageViewIdEnabled =
        homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.ADS_PAGEVIEW_ID_ENABLED, false))

    // Attached to viewModelScope at construction, returned for VideoAutoPlayCoordinatorComponent
    // requests, and its job is cancelled in onCleared.
    val videoAutoPlayCoordinator: ComposableHolder = ComposableHolder(
        this::findAudioContentForAutoPlay,
        SeriesLoadContinuation(this, null, 2),
        ActionContinuation(1, null, this),
    ).apply { attach(viewModelScope) }

    // Shares the autoplay coordinator and the provider's player pool; resumed in onHomeVisible,
    // serves InlineVideoComponent controllers, and is released in onCleared.
    val videoUiController = VideoUiController(
        viewModelScope,
        videoUiControllerProvider.playerPool,
        videoAutoPlayCoordinator,
    )

    val isHomeAds2Enabled = homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.ADS_HOME_2_ENABLED))
    val isPlayHomeEnabled =
        homeUseCases.getStickyFlag.isEnabled(StickyFlagParam(RemoteConfigKey.HOME_PLAY_ENABLED, false))
    val isAmplitudePodcastCarouselEnabled = homeUseCases.getStickyFlag.isEnabled(
        StickyFlagParam(RemoteConfigKey.AMPLITUDE_HOME_PODCAST_CAROUSEL_ENABLED, false),
    )
    val isGlobalLaunchEnabled =
        homeUseCases.getStickyFlag.isEnabled(StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true))
    val isContinueListeningEnabled = homeUseCases.getStickyFlag.isEnabled(
        StickyFlagParam(RemoteConfigKey.AMPLITUDE_PLAY_HOME_CONTINUE_LISTENING_SECTION_ENABLED, false),
    )
    // Quick links are enabled only when both their own sticky flag and the global launch flag are
    // on.
    val isQuickLinksEnabled =
        homeUseCases.getStickyFlag.isEnabled(StickyFlagParam(RemoteConfigKey.QUICK_LINKS_ENABLED, false)) &&
            isGlobalLaunchEnabled
    val isAdsPlayHomeEnabled = homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.ADS_PLAY_HOME_ENABLED))

    // dataReadyAt is stamped in publishHomeState; onHomeInteractive reports it at most once,
    // guarded by isReported.
    val performanceTracker = PerformanceTracker()

    init {
        // Runs first so a fresh page view id is in state before any load, ad targeting or page
        // view event reads it.
        resetHomeState()
        if (welredorPageTracker == null) {
            welredorPageTracker = CoreUtils.startWelredorPageTracking(
                welredorTracker,
                HomeWelredorPage(),
                welredorConfigProvider,
                welredorReadinessChecker,
            )
        }
        // This reducer is applied only when neither the home ads 2 flag nor play-home ads are
        // active.
        if (!isHomeAds2Enabled && !isPlayHomeAdsEnabled()) {
            setState(HomeCollectionsReducer(2))
        }
        // Set before the load coroutine is launched so a resumeRefresh in the meantime cannot
        // start a second load.
        isLoadPending = true
        viewModelScope.launch(block = ResumeBlock(this, true, null, 7))
        viewModelScope.launch(block = HomeSuspendLambda(this, null, 4))
        viewModelScope.launch(block = HomeSuspendLambda(this, null, 8))
        viewModelScope.launch(block = HomeSuspendLambda(this, null, 0))
        setState(HomeStateReducer(this, 5))
        // The flow returned by k4_2.D for the sticky flag source is collected through
        // FlagChangeCollector for the lifetime of viewModelScope.
        k4_2.D(homeUseCases.getStickyFlag)
            .onEach(FlagChangeCollector(this, null, 2))
            .launchIn(viewModelScope)
        // Any previous observer is cancelled before the new one is stored, so at most one refresh
        // observer job is referenced.
        refreshObserverJob?.cancel()
        refreshObserverJob = viewModelScope.launch(block = HomeSuspendLambda(this, null, 10))
        viewModelScope.launch(block = HomeSuspendLambda(this, null, 5))
        viewModelScope.launch(block = HomeSuspendLambda(this, null, 6))
        // The download callback is bound to this instance here and set back to null in onCleared.
        downloadHelper.callback = CallbackHandler(this, 24)
        viewModelScope.launch(block = HomeSuspendLambda(this, null, 3))
    }

    companion object {
        @JvmStatic
        fun isEmptyTeaser(teaser: CollectionTeaser): Boolean =
            teaser is ContinueListeningCollectionTeaser && teaser.episodes.isEmpty() ||
                teaser is ShowListCollectionTeaser && teaser.shows == null

        @JvmStatic
        fun createGenericError(cause: SdkBaseException): GenericError = GenericError("AHM-" + cause.errorCode())

        /** Replaces the quick links and show list teasers of [current] with the ones found in [updated]. */
        @JvmStatic
        fun mergePlaceholders(
            current: List<CollectionTeaser>,
            updated: List<CollectionTeaser>,
        ): List<CollectionTeaser> {
            // Only the first teaser of each kind in updated is used; further quick links or show
            // list teasers there are ignored.
            val quickLinks = updated.firstOrNull { it is QuickLinksCollectionTeaser }
            val showList = updated.firstOrNull { it is ShowListCollectionTeaser }
            // With neither placeholder present in updated, the current list is returned as the
            // same instance.
            if (quickLinks == null && showList == null) {
                return current
            }
            // Order and length of current are kept. For example, current [QL-old, A, SL-old] and
            // updated [QL-new] give [QL-new, A, SL-old], because the show list is replaced only
            // when updated has one.
            return current.map { teaser ->
                if (teaser is QuickLinksCollectionTeaser) {
                    quickLinks ?: teaser
                } else if (teaser is ShowListCollectionTeaser && showList != null) {
                    showList
                } else {
                    teaser
                }
            }
        }
    }

    /** Pairs the id of every ad teaser with the id of the teaser placed before it. */
    fun adjacentAdPairs(teasers: List<CollectionTeaser>): ArrayList<Pair<String?, String>> =
        teasers.mapIndexedNotNullTo(ArrayList()) { index, teaser ->
            if (teaser.type.isAdCollection()) {
                // The previous teaser's id is paired with the ad's id; an ad at index 0 gives
                // (null, adId) since getOrNull(-1) is null. For [A, Ad1, B, Ad2] the result is (A,
                // Ad1), (B, Ad2).
                teasers.getOrNull(index - 1)?.id to teaser.id
            } else {
                null
            }
        }

    // Resolves ad slots for a feed of count standard placeholder collections, so positions can be
    // computed without real content. At most config.maxAds insertions are kept, and the returned
    // requests are in the same order as the returned insertions.
    suspend fun reconcileAds(count: Int, config: HomeV2Config): Pair<List<Any>, List<AdParam>> {
        val placeholders = ArrayList<HomeCollection>(count)
        for (i in 0 until count) {
            placeholders.add(HomeCollection("reconcile-$i", "", CollectionType.STANDARD))
        }
        val slots: AdSlotsResult = homeUseCases.adSlotResolver.resolve(placeholders, config)
        // The login state is turned into the "logged_in" or "logged_out" value used for ad
        // targeting.
        val userStatus = if (homeUseCases.loginState.isLoggedIn()) "logged_in" else "logged_out"
        val isLimited = limitedAdsConfigProvider.l()
        val insertions = slots.insertions.take(config.maxAds)
        val requests = insertions.map { createAdRequest(it.adParam, userStatus, isLimited) }
        return insertions to requests
    }

    suspend fun routeDeeplink(url: String, teaser: CollectionTeaser, position: Int) {
        val uri = Uri.parse(url)
        // A URL not recognised as an app URL is resolved as external.
        val isExternal = !homeUseCases.urlMatcher.isAppUrl(uri.toString())
        var destination = homeUseCases.resolveDeeplink.resolve(ResolveDeeplinkParam(isExternal, uri)).getOrNull()
        // For analytics and tracked-link destinations a new destination is built from the teaser's
        // type, title and position plus one, so the first collection (position 0) is reported as
        // 1.
        if (destination is AnalyticsDataDestination) {
            destination = AnalyticsDataDestination(
                mapOf(
                    "collection_type" to teaser.type.value,
                    "collection_title" to teaser.title,
                    "collection_position" to position + 1,
                ),
            )
        } else if (destination is TrackedLinkDestination) {
            destination = TrackedLinkDestination(
                mapOf(
                    "collection_type" to teaser.type.value,
                    "collection_title" to teaser.title,
                    "collection_position" to position + 1,
                ),
            )
        } else if (destination is SourcedDestination) {
            // Sourced destinations keep their own fields and only get a CollectionSource with the
            // 1-based position, the current screen position and the "home" label.
            destination = destination.copy(
                source = CollectionSource(position + 1, currentScreen().position, teaser.type.value, teaser.title, "home"),
            )
        }
        // A failed resolution and a destination that DeepLinkMapper cannot map both log the same
        // warning and send no navigation event.
        if (destination != null) {
            val target = DeepLinkMapper.map(destination).getOrNull()
            if (target != null) {
                sendEvent(RouteToDestination(target))
            } else {
                AppLog.logger.warn("Deeplink not found in home navigation")
            }
        } else {
            AppLog.logger.warn("Deeplink not found in home navigation")
        }
    }

    suspend fun playAudio(
        audioId: String,
        track: audio.AudioTrack,
        request: audiorequests.AudioAccessRequest,
        queue: List<Any?>,
    ): Boolean {
        // A non-null restriction blocks playback: the restriction is shown and false is returned,
        // so callers can tell whether a PlayAudio event was sent.
        val restriction = homeUseCases.checkAudioAccess.check(request)
        if (restriction != null) {
            sendEvent(ShowAccessRestriction(restriction, false))
            return false
        }
        sendEvent(PlayAudio(audioId, track, queue))
        return true
    }

    fun showNetworkErrorDialog(feature: Feature, retryAction: RetryAction?) {
        // The dialog always reports NETWORK_OFFLINE for the given feature, whatever caused the
        // call.
        val error = DisplayError(feature, SdkBaseException(NetworkErrorKind.NETWORK_OFFLINE.errorKind, null, null, null))
        // stringResourceProvider and alertDialogManager are cast to their Impl classes, so this
        // method requires those concrete types.
        val strings = stringResourceProvider as StringResourceProviderImpl
        val title = strings.getString(R.string.error_dialog_title_no_internet)
        val message = strings.getString(R.string.video_network_error_dialog_message)
        // With a retry action the dialog has close and retry buttons; without one it has a single
        // close button.
        val actions: DialogActions = if (retryAction != null) {
            TwoButtonActions(
                strings.getString(R.string.error_dialog_action_close),
                HomeEventHandler(this, 8),
                strings.getString(R.string.error_dialog_action_retry),
                retryAction,
            )
        } else {
            SingleButtonActions(strings.getString(R.string.error_dialog_action_close), null, HomeEventHandler(this, 9))
        }
        val dialog = ErrorDialog(error, message, title, HomeEventHandler(this, 10), actions, null)
        (alertDialogManager as AlertDialogManagerImpl).show(dialog)
    }

    // Null when the content is not Success or has no continue listening teaser.
    fun continueListeningTeaser(): ContinueListeningCollectionTeaser? =
        currentTeasers().filterIsInstance<ContinueListeningCollectionTeaser>().firstOrNull()

    // Returns null unless the content is Success; otherwise builds the pager from the first world
    // in brief teaser.
    fun buildArticlePagerData(): ArticlePagerData? {
        val content = (store().state.value as HomeUiState).content
        if (content is Success) {
            val titles = HashMap<String, Any?>()
            val worldInBrief = content.teasers.firstOrNull { it.type.isWorldInBrief() }
            val firstArticle = worldInBrief?.articles()?.firstOrNull()
            // At most one title is stored, for the first world in brief article, and only while
            // the TWIB 2.0 flag is off.
            if (!homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.TWIB_2_0_ENABLED)) && firstArticle != null) {
                titles[firstArticle.id] = firstArticle.title
            }
            // With no world in brief teaser or no items in it, the pager gets an empty article
            // list.
            val loadData = if (worldInBrief != null && worldInBrief.items().isNotEmpty()) {
                worldInBrief.articles().map { article ->
                    if (article.source.isInternal()) SymeZaData(article.id) else SymeZaData(article.articleId)
                }
            } else {
                emptyList()
            }
            return ArticlePagerData(titles, loadData)
        }
        return null
    }

    // Play-home ads take precedence; otherwise the home v2 config is used only when the play tab
    // is not active. The result is null when the play tab is active but play-home ads are off,
    // which disables ad insertion in every caller.
    fun getAdsConfig(): HomeV2Config? {
        if (isPlayHomeAdsEnabled()) {
            val config = homeUseCases.getAdsPlayHomeConfig.remoteConfig.getAdsPlayHomeConfig()
            return HomeV2Config(config.interval, config.startPosition, config.maxAds)
        }
        if (!isPlayTabActive) {
            val config = homeUseCases.getHomeAdsV2Config.remoteConfig.getHomeAdsV2Config()
            return HomeV2Config(config.interval, config.startPosition, config.maxAds)
        }
        return null
    }

    // Combines the previous and current screen names from the screen manager with the given
    // positions and the name and position of the screen on top of the stack.
    fun createNavigationInfo(position: Int? = null, subPosition: Int? = null): NavigationInfo {
        val screen = currentScreen()
        val manager = screenManager as ScreenManagerImpl
        return NavigationInfo(
            manager.previousScreenName,
            manager.currentScreenName,
            position,
            subPosition,
            screen.name,
            screen.position,
        )
    }

    fun currentScreen(): ScreenInfo = (screenManager as ScreenManagerImpl).screenStack.current()

    // Called each time home becomes visible: restores Welredor tracking, re-evaluates
    // impressions, records startup once, resumes video, tracks the page view, then refreshes
    // prefetching, playback progress and observers.
    fun onHomeVisible() {
        if (welredorPageTracker == null) {
            welredorPageTracker = CoreUtils.startWelredorPageTracking(
                welredorTracker,
                HomeWelredorPage(),
                welredorConfigProvider,
                welredorReadinessChecker,
            )
        }
        for (entry in impressionTrackers.entries.toList()) {
            updateImpression(entry.value)
        }
        val recorder = appStartupRecorders.homeRecorder
        val homeType = (store().state.value as HomeUiState).deviceType.name.lowercase(Locale.ROOT)
        try {
            // isPending is cleared before record runs, so the startup record happens at most once
            // even if record throws.
            if (recorder.isPending) {
                recorder.isPending = false
                recorder.record(null, homeType, true)
            }
        } catch (e: Exception) {
            val log = AppLog.logger
            log.tag("startup_performance")
            log.error(e, "onHomeAlreadyShowing error")
        }
        videoUiController.resume()
        // While a deeplink is being resolved, the home page view is not tracked and the screen
        // manager is not set to home.
        if (deeplinkRepository.status != DeeplinkStatus.IN_PROGRESS) {
            val topicFilter = TopicFilter.FOR_YOU_ALL_TOPICS
            (screenManager as ScreenManagerImpl).setScreen("home", "home")
            val event = PerformanceEventWrapper(
                navigationInfo = createNavigationInfo(),
                attributes = mapOf("pageview_id" to pageViewIdManager.currentPageViewId()),
            )
            (analyticsRepository as AnalyticsTracker).track(event, null)
        } else {
            AppLog.logger.debug("*** deeplink resolution in progress, bypass home page view tracking ***")
        }
        prefetchArticles()
        syncPlaybackProgress(false)
        viewModelScope.launch(block = HomeSuspendLambda(this, null, 1))
        // The previous visibility job is cancelled so only one runs at a time.
        homeVisibleJob?.cancel()
        homeVisibleJob = viewModelScope.launch(block = InsiderActionCoroutine(this, null))
        observeContinueListening(currentTeasers())
        // Runs last so a deferred refresh starts after the visibility work above has been
        // launched.
        resumeRefresh()
    }

    suspend fun prepareAdsV2(
        result: HomeCollectionResult?,
        config: HomeV2Config,
        predicate: AdPlacementPredicate,
    ): HomeCollectionResult? {
        // A null result, or a result without collections, is returned unchanged with no ads
        // resolved or preloaded.
        if (result == null) {
            return result
        }
        val collections = result.collections ?: return result
        // Collections matching the predicate are held aside during slot resolution and put back by
        // restore, so ads are placed only relative to the remaining collections.
        val partition = TeaserPartition(collections, predicate)
        val slots = homeUseCases.adSlotResolver.resolve(partition.remaining, config)
        val restored = partition.restore(slots.collections)
        val userStatus = if (homeUseCases.loginState.isLoggedIn()) "logged_in" else "logged_out"
        val isLimited = limitedAdsConfigProvider.l()
        // Each slot gets ad sizes for its position from the play-home or home table, depending on
        // isPlayHomeAdsEnabled, plus targeting built from the same user status and value from l().
        val requests = slots.insertions.map { slot ->
            val sizes: Array<AdSize> = if (isPlayHomeAdsEnabled()) {
                homeAdsConfigProvider.playHomeAdSizes(slot.adParam.position)
            } else {
                homeAdsConfigProvider.homeAdSizes(slot.adParam.position)
            }
            val adParam = slot.adParam
            adParam.withTargeting(buildWelsaNix(adParam.position, userStatus, isLimited), sizes)
        }
        // Only the first config.maxAds requests are preloaded into liskovAdHelper, whose
        // controllers getController later returns.
        liskovAdHelper.preload(requests.take(config.maxAds), viewModelScope)
        return result.copy(collections = restored)
    }

    // Play-home ads need the sticky play-home flag, the play-home ads flag, and the play tab to be
    // active.
    fun isPlayHomeAdsEnabled(): Boolean = isPlayHomeEnabled && isAdsPlayHomeEnabled && isPlayTabActive

    // Turns a load result into published teasers. Ads are inserted first, collections are mapped
    // and filtered, per-type teasers are enriched, state is published, and then trackers and
    // per-teaser jobs are restarted for the new list.
    suspend fun onHomeCollectionsLoaded(
        result: Result<HomeCollectionResult>,
        isRefresh: Boolean,
        syncProgress: Boolean,
    ) {
        val controller = showListController
        val config = getAdsConfig()
        // Ads are inserted only with a config and either play-home ads or both the home ads and
        // home ads 2 flags; a null config from getAdsConfig disables them.
        val shouldInsertAds = config != null && (isPlayHomeAdsEnabled() || isAdsEnabled && isHomeAds2Enabled)
        val filter: ShowListFilter? = controller.selectedFilter
        val preparation = insertAds(result.getOrNull(), config, shouldInsertAds, filter)
        var collectionResult = preparation.result
        val continueListeningEpisodes = preparation.continueListeningEpisodes
        val error = collectionResult?.error
        // The previous content is read before publishing so the old quick links teaser can be
        // merged into the new one.
        val content = (store().state.value as HomeUiState).content
        val success = if (content is Success) content else null
        val previousQuickLinks =
            success?.teasers?.filterIsInstance<QuickLinksCollectionTeaser>()?.firstOrNull()
        val collections = collectionResult?.collections ?: emptyList()
        val isLargeScreen = (store().state.value as HomeUiState).flags.isLargeScreen
        val isLandscape = (store().state.value as HomeUiState).flags.isLandscape
        val mapped = toTeasers(
            collections,
            collectionDataUtil,
            stringResourceProvider::getStringWithArguments,
            isLargeScreen,
            isLandscape,
        )
        // Podcast carousels and play collections are dropped when their flags are off; other
        // teasers need an article, external link or game item, unless shouldShowCollection allows
        // that type to be empty.
        val visible = mapped.filter { teaser ->
            if (teaser.type.isPodcastCarousel() && !isAmplitudePodcastCarouselEnabled ||
                teaser.type.isPlayCollection() && !isGlobalLaunchEnabled
            ) {
                false
            } else {
                val hasContent = teaser.items().any { item ->
                    val articleType = item.content.articleType
                    articleType == CollectionArticleType.ARTICLE ||
                        articleType == CollectionArticleType.EXTERNAL_LINK ||
                        articleType == CollectionArticleType.GAME
                }
                shouldShowCollection(teaser.type, hasContent)
            }
        }
        val teasers = ArrayList<CollectionTeaser>(visible.size)
        for (item in visible) {
            var teaser = item
            // Episodes preloaded in insertAds replace the teaser's own, so the teaser shows what
            // ad placement was computed against; with none preloaded the mapped episodes stay.
            if (teaser is ContinueListeningCollectionTeaser && continueListeningEpisodes.isNotEmpty()) {
                teaser = teaser.copy(episodes = continueListeningEpisodes)
            } else if (teaser is QuickLinksCollectionTeaser) {
                val data = quickLinksData
                var quickLinks: QuickLinksCollectionTeaser = teaser
                teaser = quickLinks
                if (data != null) {
                    quickLinks = quickLinks.withQuickLinks(data)
                    teaser = quickLinks
                }
                if (previousQuickLinks != null) {
                    teaser = quickLinks.mergeWith(previousQuickLinks)
                }
            } else if (teaser is ShowListCollectionTeaser) {
                // The currently selected show list filter is applied to the new show list teaser.
                teaser = teaser.withFilter(filter)
            }
            teasers.add(teaser)
        }
        // Tracking state is reset so sponsors and ids are tracked again for the new teasers.
        trackedIds.clear()
        hasTrackedSponsor = false
        for (carousel in teasers.filterIsInstance<MixedEpisodeCarouselCollectionTeaser>()) {
            val sponsoredEpisodes = carousel.sponsoredEpisodes
            val firstArticleId = carousel.info.items.firstOrNull()?.content?.article?.articleId
            var sponsor: PodcastSponsor? = if (firstArticleId != null) sponsoredEpisodes[firstArticleId] else null
            // A sponsor counts only when the carousel's first article has a sponsor entry that
            // converts to a banner; otherwise it is treated as null.
            if (sponsor == null || sponsor.toBannerOrNull() == null) {
                sponsor = null
            }
            val builder = StringBuilder()
            builder.append("mixedEpisodeCarousel=" + carousel.info.id + " variant=" + carousel.variant)
            builder.append(" sponsoredEpisodes=" + sponsoredEpisodes.size)
            builder.append(" firstArticleId=" + firstArticleId)
            if (sponsor != null) {
                builder.append(" show=" + carousel.shows[firstArticleId])
            }
            com.bumptech.glide.c_2.M("Home", builder.toString(), sponsor)
        }
        // State is published before the jobs below start; observeTeasersUserData, for instance,
        // checks that the stored content is Success.
        publishHomeState(teasers, error)

        val loaded = result.getOrNull()
        if (loaded != null) {
            val updatedAt = loaded.updatedAt
            if (updatedAt != null) {
                lastUpdatedAt = updatedAt.toLong()
            }
        }
        // Ad collections are removed here so reinsertAds can later rebuild positions from content
        // teasers alone.
        teasersWithoutAds = teasers.filter { !it.type.isAdCollection() }
        // The V1 path loads ad content for the published slots; with V2 enabled the requests were
        // already preloaded in prepareAdsV2.
        if (shouldInsertAds && !isAdsV2Enabled) {
            loadAds(teasers)
        }
        trackVideoCollections(teasers, isRefresh)
        // The insider event job is cancelled on every load and relaunched only when a featured
        // insider event teaser is present.
        insiderEventJob?.cancel()
        if (teasers.indexOfFirst { it is FeaturedInsiderEventCollectionTeaser } != -1) {
            val event = homeUseCases.getFeaturedInsiderEvent.get()
            insiderEventJob = viewModelScope.launch(block = ResumeBlock(this, isRefresh, event, null, 6))
        } else {
            AppLog.logger.debug("No Featured Insider Event Collection Teaser found, skipping observer")
        }
        observeContinueListening(teasers)
        // The quick links job is cancelled on every load, even when quick links are disabled, and
        // relaunched only with a placeholder teaser present.
        quickLinksJob?.cancel()
        if (isQuickLinksEnabled) {
            if (teasers.any { it is QuickLinksCollectionTeaser }) {
                quickLinksJob = viewModelScope.launch(block = ResumeBlock(this, collectionResult, isRefresh, null, 8))
            } else {
                AppLog.logger.debug("No Quick Links placeholder found, skipping load")
            }
        }
        showListJob?.cancel()
        if (teasers.any { it is ShowListCollectionTeaser }) {
            val filterJob = showListFilterJob
            if (filterJob == null || !filterJob.isActive) {
                showListFilterJob = viewModelScope.launch(block = HomeSuspendLambda(this, null, 2))
            }
            showListJob = viewModelScope.launch(block = InlineAdLoaderLambda(this, isRefresh, null))
        } else {
            // Without a show list teaser the filter observer stops and the selected filter is
            // cleared, so a later show list starts unfiltered.
            showListFilterJob?.cancel()
            showListFilterJob = null
            controller.selectedFilter = null
        }
        observeTeasersUserData(collectionResult)
        podcastShowsJob?.cancel()
        // Show ids are collected from podcast and mixed carousels and deduplicated by toSet; no
        // job is started when there are none.
        val showIds = teasers
            .filter { it is PodcastCarouselCollectionTeaser || it is MixedEpisodeCarouselCollectionTeaser }
            .flatMap { it.items() }
            .mapNotNull { it.content.article.showId }
            .toSet()
        if (showIds.isNotEmpty()) {
            podcastShowsJob = viewModelScope.launch(block = ResumableTask(this, showIds, null, 27))
        }
        prefetchArticles()
        syncPlaybackProgress(syncProgress)
        // The audio cache is emptied so getAudioArticles rebuilds it from the new teasers.
        audioArticles = emptyList()
    }

    // Index is the position in the passed list, not in the feed; VideoCollectionViewed passes a
    // single teaser, so its index is 0. Featured video teasers count only while their flag is on,
    // and entries with an empty video id are dropped before tracking.
    fun trackVideoCollections(teasers: List<CollectionTeaser>, isRefresh: Boolean) {
        val indexed = teasers.mapIndexed { index, teaser -> Pair(index, teaser) }
        val videoCollections = indexed.filter { (_, teaser) ->
            teaser is HomeVideoCarouselCollectionTeaser ||
                teaser is HomeFeaturedVideoCollectionTeaser &&
                homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.FEATURED_VIDEO_HOME_ENABLED))
        }
        val infos = videoCollections.map { (index, teaser) ->
            val kind = if (teaser is HomeVideoCarouselCollectionTeaser) {
                "vertical-carousel"
            } else if (teaser is HomeFeaturedVideoCollectionTeaser) {
                "spotlight"
            } else {
                ""
            }
            VideoCollectionInfo(index, teaser.videoId() ?: "", kind, teaser.title)
        }.filter { it.id.length > 0 }
        viewModelScope.launch(block = VideoTrackingTask(infos, this, isRefresh, null, 1))
    }

    // Cancels the previous ad load so only the latest teaser list has its ads loaded.
    fun loadAds(teasers: List<CollectionTeaser>) {
        adsLoadJob?.cancel()
        adsLoadJob = viewModelScope.launch(block = ResumableTask(this, teasers, null, 26))
    }

    fun observeContinueListening(teasers: List<CollectionTeaser>) {
        // The job is cancelled before the flag check, so disabling continue listening also stops
        // an existing observer.
        continueListeningJob?.cancel()
        if (!isContinueListeningEnabled) {
            return
        }
        // indexOfLast is only used as a presence test; any continue listening teaser starts the
        // observer.
        if (teasers.indexOfLast { it is ContinueListeningCollectionTeaser } != -1) {
            continueListeningJob = viewModelScope.launch(block = ArticleSuspendBlock(this, null, 4))
            return
        }
        AppLog.logger.debug("No Continue Listening Collection Teaser found, skipping observer")
    }

    fun observeTeasersUserData(result: HomeCollectionResult?) {
        // The old observer is always stopped; a new one starts only when there is a result and the
        // stored content is Success.
        teasersUserDataJob?.cancel()
        teasersUserDataJob = null
        if (result != null && (store().state.value as HomeUiState).content is Success) {
            AppLog.logger.debug("Start observe teasers user data")
            teasersUserDataJob = viewModelScope.launch(block = ResumableTask(this, result, null, 28))
        }
    }

    suspend fun insertAds(
        result: HomeCollectionResult?,
        config: HomeV2Config?,
        shouldInsertAds: Boolean,
        filter: ShowListFilter?,
    ): HomeAdsPreparationResult {
        // Without ads or a config, the result passes through untouched and no continue listening
        // episodes are preloaded.
        if (!shouldInsertAds || config == null) {
            return HomeAdsPreparationResult(result, emptyList())
        }
        val filtered = if (result != null) {
            // Applies the same visibility rules as onHomeCollectionsLoaded, so ad positions are
            // computed over the collections that will actually be shown.
            result.copy(
                collections = result.collections?.filter { collection ->
                    if (collection.type.isPodcastCarousel() && !isAmplitudePodcastCarouselEnabled ||
                        collection.type.isPlayCollection() && !isGlobalLaunchEnabled
                    ) {
                        false
                    } else {
                        val hasContent = collection.items.any {
                            it.type == CollectionArticleType.ARTICLE ||
                                it.type == CollectionArticleType.EXTERNAL_LINK ||
                                it.type == CollectionArticleType.GAME
                        }
                        shouldShowCollection(collection.type, hasContent)
                    }
                },
            )
        } else {
            null
        }
        val collections = filtered?.collections ?: emptyList()
        val hasContinueListening = collections.any { it.type.isContinueListening() }
        val episodes = if (!isContinueListeningEnabled || !hasContinueListening) {
            emptyList()
        } else {
            // Takes only the first emission of the episodes flow, limited to the repository's
            // fetch limit; any failure is logged and yields an empty list, so ad insertion still
            // goes ahead.
            runCatching {
                val repository = homeUseCases.continueListeningRepository
                val limit = repository.fetchLimit().toInt()
                repository.observeEpisodes(limit).first().map { it.item }
            }.getOrElse { error ->
                AppLog.logger.error(error, "Failed to pre-load ContinueListening episodes for ad positioning")
                emptyList()
            }
        }
        // The predicate built from the preloaded episodes and the selected filter decides which
        // collections the partition holds aside from ad placement.
        val predicate = AdPlacementPredicate(episodes, filter, 0)
        if (!isAdsV2Enabled) {
            var updated = filtered
            if (updated != null) {
                val list = updated.collections
                if (list != null) {
                    val partition = TeaserPartition(list, predicate)
                    // When the partition holds nothing aside, ads are inserted into the whole
                    // result; otherwise they are inserted into the remaining collections and the
                    // held-aside ones are restored.
                    updated = if (partition.remaining.size == list.size) {
                        homePageAdsManager.insertAdCollections(updated, config)
                    } else {
                        val withAds = homePageAdsManager.insertAdCollections(
                            updated.copy(collections = partition.remaining),
                            config,
                        )
                        withAds.copy(collections = partition.restore(withAds.collections))
                    }
                }
            }
            return HomeAdsPreparationResult(updated, episodes)
        }
        // The V2 path resolves slots and preloads ad requests instead of inserting ad collections
        // through the page ads manager.
        return HomeAdsPreparationResult(prepareAdsV2(filtered, config, predicate), episodes)
    }

    fun preloadAdsV2() {
        // Preloading happens only with V2 on, a config present, and the same ads gating used in
        // onHomeCollectionsLoaded; an earlier preload is cancelled first.
        if (isAdsV2Enabled) {
            val config = getAdsConfig()
            if (config != null && (isPlayHomeAdsEnabled() || isAdsEnabled && isHomeAds2Enabled)) {
                adsPreloadJob?.cancel()
                adsPreloadJob = viewModelScope.launch(block = ArticleSuspendBlock(this, config, null, 7))
            }
        }
    }

    fun refresh(isRefresh: Boolean) {
        // Drops any running or deferred refresh before launching a new load, so a deferred request
        // cannot run again afterwards.
        refreshJob?.cancel()
        refreshJob = null
        isRefreshRequested = false
        viewModelScope.launch(block = ResumeBlock(this, isRefresh, null, 9))
    }

    fun resumeRefresh() {
        // A deferred refresh waits until the app is in the foreground and no load is pending; the
        // flag is cleared only when a refresh actually starts.
        if (isRefreshRequested && !(appStateRepository as AppStateRepositoryImpl).isInBackground && !isLoadPending) {
            val job = refreshJob
            if (job == null || !job.isActive) {
                isRefreshRequested = false
                refreshJob = viewModelScope.launch(block = j0_2(this, null))
            }
        }
    }

    fun reinsertAds() {
        val config = getAdsConfig()
        // Runs only on the V1 ads path, with a config and the same ads gating as
        // onHomeCollectionsLoaded.
        if (config == null || !isPlayHomeAdsEnabled() && (!isAdsEnabled || !isHomeAds2Enabled) || isAdsV2Enabled) {
            return
        }
        // Teasers matching the predicate are held aside; ads are placed among the remaining ones
        // and the held-aside teasers are put back afterwards.
        val partition = TeaserPartition(teasersWithoutAds, HomeCollectionsReducer(this, 12))
        val remaining = partition.remaining
        var teasers: List<CollectionTeaser> = remaining
        if (remaining.isNotEmpty()) {
            val startPosition = config.startPosition
            var interval = config.interval
            // An interval below 1 is raised to 1 so consecutive ads always have at least one
            // teaser between them.
            if (interval < 1) {
                interval = 1
            }
            val maxAds = config.maxAds
            val withAds = teasers.toMutableList()
            val size = withAds.size
            var adCount = 0
            // With startPosition 3, interval 2, maxAds 2 and five teasers, the first ad goes at
            // index 2 and the list grows to six; the next goes at index 5 and the list grows to
            // seven, leaving two teasers between the ads.
            var index = (startPosition - 1).coerceIn(0, size)
            // The bound includes withAds.size, so an ad may be appended at the end; ads are
            // numbered home_ad_1, home_ad_2 and so on.
            while (index <= withAds.size && adCount < maxAds) {
                adCount++
                withAds.add(
                    index,
                    AdsCollectionTeaser(
                        CollectionTeaserInfo("home_ad_$adCount", "AD", CollectionType.AD, emptyList()),
                    ),
                )
                index += interval + 1
            }
            teasers = withAds
        }
        val restored = partition.restore(teasers)
        // State is updated only while the content is Success, but ad loading below runs either
        // way.
        if ((store().state.value as HomeUiState).content is Success) {
            setState(ListReducerLambda(this, restored, 9))
        }
        loadAds(restored)
    }

    suspend fun publishHomeState(teasers: ArrayList<CollectionTeaser>, error: SdkBaseException?) {
        if (error != null) {
            (analyticsRepository as AnalyticsTracker).trackError(ErrorEvent(error.describe(Feature.HOME_FEED)))
        }
        // Any non-empty teaser list wins, even when an error came with it; an empty list with no
        // error is still shown as an internal error.
        val content: ContentState = if (teasers.isNotEmpty()) {
            Success(teasers)
        } else if (error != null && AppUtilsAlias.isNetworkError(error)) {
            NetworkState
        } else if (error != null) {
            createGenericError(error)
        } else {
            createGenericError(SdkBaseException(ErrorKind.INTERNAL_ERROR))
        }
        // The data-ready time is stamped before state is set, so startup timing measures data
        // arrival rather than rendering.
        performanceTracker.dataReadyAt = SystemClock.uptimeMillis()
        val cacheInfo = getHomeStartupCacheInfoUseCase.loadStartupCacheInfo()
        StartupTimeline.mark(StartupPhase.HOME_DATA_READY)
        // Cache hit, cache age and GraphQL duration are recorded only when cache info exists and
        // each value is present.
        if (cacheInfo != null) {
            StartupTimeline.recordFlag(cacheInfo.cacheHit, "home_page_cache_hit")
            val cacheAge = cacheInfo.cacheAgeMs
            if (cacheAge != null) {
                StartupTimeline.recordDuration(cacheAge.toLong(), "home_page_cache_age_ms")
            }
            val graphqlMs = cacheInfo.graphqlMs
            if (graphqlMs != null) {
                StartupTimeline.recordDuration(graphqlMs.toLong(), "graphql_home_ms")
            }
        }
        val recorder = appStartupRecorders.homeRecorder
        val homeType = (store().state.value as HomeUiState).deviceType.name.lowercase(Locale.ROOT)
        try {
            // isPending is cleared before recording, so home startup is recorded once; it counts
            // as a cache hit only when cache info exists and reports a hit.
            if (recorder.isPending) {
                recorder.isPending = false
                val cacheHit = cacheInfo != null && cacheInfo.cacheHit
                recorder.record(cacheInfo?.cacheAgeMs, homeType, cacheHit)
            }
        } catch (e: Exception) {
            val log = AppLog.logger
            log.tag("startup_performance")
            log.error(e, "onHomeDataReady error")
        }
        val interactiveRecorder = appStartupRecorders.interactiveRecorder
        try {
            // The interactive recorder stores the data-ready time and cache info while tracking;
            // onHomeInteractive reads them and then resets them.
            if (interactiveRecorder.isTracking) {
                interactiveRecorder.dataReadyAt = SystemClock.uptimeMillis()
                interactiveRecorder.cacheInfo = cacheInfo
            }
        } catch (e: Exception) {
            val log = AppLog.logger
            log.tag("startup_performance")
            log.error(e, "onHomeDataReady error")
        }
        setState(ReducerLambda(content, 16))
    }

    // Home starts in LoadingState on the mobile device type with default feature flags.
    override fun createInitialState(): HomeUiState = HomeUiState(
        LoadingState,
        "",
        emptySet(),
        emptyMap(),
        null,
        null,
        4,
        HomeFeatureFlags(),
        null,
        false,
        DeviceType.MOBILE,
        false,
    )

    // A teaser with content is always shown. Without content it is shown only for vertical video,
    // TWIB podcast and ad collections, featured video or featured insider event with their flags
    // on, continue listening or quick links when enabled, and show list; every other empty type is
    // hidden.
    fun shouldShowCollection(type: CollectionType, hasContent: Boolean): Boolean {
        if (!hasContent) {
            if (type != CollectionType.VERTICAL_VIDEO_COLLECTION) {
                if (type != CollectionType.TWIB_PODCAST_COLLECTION && !type.isAdCollection()) {
                    if (type != CollectionType.FEATURED_VIDEO_COLLECTION ||
                        !homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.FEATURED_VIDEO_HOME_ENABLED))
                    ) {
                        if ((
                                type != CollectionType.FEATURED_INSIDER_EVENT ||
                                    !homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.INSIDER_FEATURED_HOME_ENABLED))
                                ) &&
                            (!type.isContinueListening() || !isContinueListeningEnabled)
                        ) {
                            if (type != CollectionType.QUICK_LINKS || !isQuickLinksEnabled) {
                                return type == CollectionType.SHOW_LIST
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ComponentController> getController(type: ComponentType<T>, id: String): T {
        if (type is AdComponent) {
            val controller = liskovAdHelper.getController(id)
                ?: throw IllegalStateException(
                    "No AdUnitController found for slotKey: $id. Ensure preload() was called.",
                )
            return controller as T
        }
        if (type is InlineVideoComponent) {
            return videoUiController.getController(id) as T
        }
        // Types other than ad, inline video and autoplay coordinator fall back to the interface's
        // default implementation.
        if (type !is VideoAutoPlayCoordinatorComponent) {
            return super<ComponentControllerProvider>.getController(type, id)
        }
        return videoAutoPlayCoordinator as T
    }

    fun resetHomeState() {
        // Each reset creates a new page view id, so later ad targeting and page view events belong
        // to a new page view.
        isCtaShown = false
        val pageViewId = pageViewIdManager.newPageViewId()
        setState(PageViewIdReducer(pageViewId, 28))
    }

    fun syncPlaybackProgress(force: Boolean) {
        val useCase = homeUseCases.syncPlaybackProgress
        val surface = PlaybackSurface.HOME
        val teasers = currentTeasers()
        val items = ArrayList<SurfaceItem>()
        for (teaser in teasers) {
            // Quick links and carousel teasers add no surface items; continue listening
            // contributes its episodes and every other teaser its articles.
            val teaserItems: List<SurfaceItem> = if (teaser !is QuickLinksCollectionTeaser && teaser !is CarouselTeaser) {
                if (teaser is ContinueListeningCollectionTeaser) {
                    teaser.episodes.mapNotNull { episodeSurfaceItem(it.episode) }
                } else {
                    teaser.articles().mapNotNull { articleSurfaceItem(it) }
                }
            } else {
                emptyList()
            }
            items.addAll(teaserItems)
        }
        // distinctBy keeps the first item with each id, so an article shown in several teasers is
        // synced once.
        val uniqueItems = items.distinctBy { it.id }
        useCase.execute(SurfaceItemsParam(surface, uniqueItems, force, viewModelScope, true))
    }

    fun onCollectionArticleClicked(article: Article, collectionArticleType: CollectionArticleType) {
        viewModelScope.launch(block = ArticleSuspendBlock(this, article, collectionArticleType, null, 8))
    }

    // Quick actions such as web views and showcases only send events; longer work runs in a
    // coroutine per action, and dialog state changes go through setState.
    override fun handleAction(action: HomeAction) {
        when (action) {
            is ArticleClicked -> {
                val article = action.article
                val screen = currentScreen()
                viewModelScope.launch(block = ArticleSuspendBlock(this, article, screen, null, 5))
            }
            is CollectionArticleClicked -> {
                val article = action.article
                val articleType = action.articleType
                val teaser = action.teaser
                viewModelScope.launch(block = ArticleOpenLambda(article, this, teaser, articleType, null))
            }
            is ArticleMenuClicked -> {
                viewModelScope.launch(block = ResumableTask(this, action.article, null, 29))
            }
            is VideoClicked -> {
                viewModelScope.launch(block = ScopedWorkLambda(this, action.video, action.position, null, 5))
            }
            is VideoCollectionViewed -> {
                trackVideoCollections(listOf(action.teaser), true)
            }
            is CollectionCtaClicked -> {
                viewModelScope.launch(block = CollectionCtaLambda(action.teaser, this, action.position, null))
            }
            is EmbedLinkClicked -> {
                sendEvent(OpenWebView(action.url))
            }
            is RefreshRequested -> {
                resetHomeState()
                isLoadPending = true
                viewModelScope.launch(block = ResumeBlock(this, false, null, 7))
            }
            is QuickLinkClicked -> {
                viewModelScope.launch(block = ScopedWorkLambda(this, action.url, action.position, null, 3))
            }
            is InsiderEventClicked -> {
                viewModelScope.launch(block = ScopedWorkLambda(this, action.event, action.position, null, 4))
            }
            is InsiderSponsorshipBannerClicked -> {
                viewModelScope.launch(block = j0_2(action.id, this, action.url, action.context, null, 2))
            }
            is PodcastCarouselSponsorshipBannerViewed -> {
                viewModelScope.launch(block = SponsorObserverLambda(this, action.id, null))
            }
            is InsiderSponsorshipBannerViewed -> {
                viewModelScope.launch(block = ArticleSuspendBlock(this, action.id, action.context, null, 6))
            }
            is HomeInteractive -> onHomeInteractive()
            is PodcastEpisodeDownloadClicked -> {
                val helper = downloadHelper
                val scope = viewModelScope
                val episodeId = action.episodeId
                val showId = action.showId
                val autoStart = action.autoStart
                // The stored download state wins; otherwise the continue listening episode's state
                // is used, and NOT_DOWNLOADED when neither is found.
                val downloads = (store().state.value as HomeUiState).downloads[DownloadContentType.PODCAST_EPISODE]
                val info = downloads?.get(episodeId)
                val state = if (info != null) {
                    info.state
                } else {
                    val episode = continueListeningTeaser()?.episodes
                        ?.firstOrNull { it.episode.id == episodeId }
                    episode?.episode?.download?.state ?: DownloadState.NOT_DOWNLOADED
                }
                helper.toggleDownload(scope, episodeId, showId, autoStart, state)
            }
            is PodcastEpisodeItemClicked -> {
                viewModelScope.launch(
                    block = HomeCollectionsSyncCoroutine(this, action.collectionId, action.episodeId, null),
                )
            }
            is CarouselEpisodeClicked -> {
                val teaser = findPodcastCarousel(action.collectionId)
                if (teaser != null) {
                    // An unknown article id ends handleAction here without any event.
                    val item = teaser.items().firstOrNull { it.content.article.articleId == action.articleId } ?: return
                    val content = item.content
                    viewModelScope.launch(
                        block = ArticleOpenLambda(content.article, this, teaser, content.articleType, null),
                    )
                }
            }
            is PodcastEpisodePlayToggleClicked -> {
                viewModelScope.launch(
                    block = InsiderActionCoroutine(this, action.collectionId, action.episodeId, null, 1),
                )
            }
            is PodcastShowClicked -> {
                viewModelScope.launch(block = ScopedWorkLambda(this, action.showId, null, 2))
            }
            is DeleteDownloadConfirmed -> {
                // A confirmed delete is carried out; a declined one only clears the pending
                // delete. The confirmation state is updated in both cases.
                if (action.confirmed) {
                    downloadHelper.confirmDelete()
                } else {
                    downloadHelper.pendingDelete = null
                }
                setState(HomeCollectionsReducer(4))
            }
            is PromotePlayerToPrimary -> {
                viewModelScope.launch(block = HomeTask(this, null, 3))
            }
            is ShowCardClicked -> {
                viewModelScope.launch(block = InsiderActionCoroutine(this, action.showId, null))
            }
            is ShowListFilterSelected -> {
                val filterId = action.filterId
                // The filter id is saved in the SavedStateHandle so it survives process
                // recreation, and it is also pushed into the controller's filter flow.
                savedStateHandle["home_show_list_filter_id"] = filterId
                (showListController.filterIdState as MutableStateFlow<String?>).value = filterId
            }
            is ShowcaseClicked -> {
                sendEvent(OpenShowcase(action.id))
            }
            is CloseDeleteDownloadConfirmation -> {
                setState(HomeCollectionsReducer(5))
            }
        }
    }

    // Reports cold-start metrics once per startup timeline, finishes the interactive recorder, and
    // sends the article load performance event at most once.
    private fun onHomeInteractive() {
        val metricsRecorder = appStartupRecorders.metricsRecorder
        val homeType = (store().state.value as HomeUiState).deviceType.name.lowercase(Locale.ROOT)
        // Nothing in this block runs once the startup timeline is finished.
        if (!StartupTimeline.isFinished) {
            val phase = StartupPhase.HOME_INTERACTIVE
            StartupTimeline.mark(phase)
            val interactiveAt = StartupTimeline.elapsed(phase)
            if (interactiveAt != null) {
                val interactiveMs: Long = interactiveAt
                val dataReadyAt = StartupTimeline.elapsed(StartupPhase.HOME_DATA_READY)
                if (dataReadyAt != null) {
                    // The home data span carries only the cache and GraphQL metrics that the
                    // timeline actually recorded.
                    val dataAttributes = buildMap {
                        val metrics = StartupTimeline.metrics()
                        val cacheHit = metrics["home_page_cache_hit"]
                        if (cacheHit != null) {
                            put("home_page_cache_hit", cacheHit)
                        }
                        val cacheAge = metrics["home_page_cache_age_ms"]
                        if (cacheAge != null) {
                            put("home_page_cache_age_ms", cacheAge)
                        }
                        val graphqlMs = metrics["graphql_home_ms"]
                        if (graphqlMs != null) {
                            put("graphql_home_ms", graphqlMs)
                        }
                    }
                    metricsRecorder.emitter.recordSpan(dataReadyAt, "home_data", dataAttributes)
                }
                metricsRecorder.emitter.recordSpan(interactiveMs, "first_interactive", emptyMap())
                val emitter = metricsRecorder.emitter
                val attributes = buildMap<String, Any> {
                    put("duration_ms", interactiveAt)
                    put("home_type", homeType)
                    put("startup_type", "cold")
                    if (dataReadyAt != null) {
                        put("data_duration_ms", dataReadyAt)
                    }
                    // Render gap is the time between data ready and interactive; data ready at
                    // 1200 ms and interactive at 1800 ms give 600.
                    val renderGap = if (dataReadyAt != null) interactiveMs - dataReadyAt else null
                    if (renderGap != null) {
                        put("render_gap_ms", renderGap)
                    }
                }
                // A failing flag lookup leaves isEnabled false, so the cold start event is skipped
                // rather than crashing.
                var isEnabled = false
                try {
                    isEnabled = emitter.getFlag.isEnabled(FlagParam(RemoteConfigKey.ENG_HOME_STARTUP_METRICS_ENABLED))
                } catch (e: Exception) {
                    // A failing flag lookup leaves the startup event disabled.
                }
                try {
                    // isEmitted is set before building the event, so home_cold_start is sent at
                    // most once per emitter even if tracking throws.
                    if (isEnabled && !emitter.isEmitted) {
                        emitter.isEmitted = true
                        val properties = buildMap<String, Any?> {
                            put("network_connected", emitter.connectivity.isConnected())
                            putAll(attributes)
                            for ((key, value) in StartupTimeline.phaseDurations()) {
                                put("phase_" + key + "_ms", value.toLong())
                            }
                            for ((key, value) in StartupTimeline.metrics()) {
                                put(key, value)
                            }
                        }
                        emitter.analytics.track(CustomEvent("home_cold_start", properties), emptyMap())
                        val log = AppLog.logger
                        log.tag("startup_performance")
                        log.debug("HomeColdStart event emitted: duration_ms=%s", properties["duration_ms"])
                    }
                } catch (e: Exception) {
                    val log = AppLog.logger
                    log.tag("startup_performance")
                    log.error(e, "Failed to emit home_startup event")
                }
            }
        }
        val interactiveRecorder = appStartupRecorders.interactiveRecorder
        val interactiveHomeType = (store().state.value as HomeUiState).deviceType.name.lowercase(Locale.ROOT)
        try {
            if (interactiveRecorder.isTracking) {
                interactiveRecorder.isTracking = false
                // Duration is measured from startedAt to now; data duration is reported only when
                // dataReadyAt was set, that is above zero.
                val duration = SystemClock.uptimeMillis() - interactiveRecorder.startedAt
                val dataDuration = if (interactiveRecorder.dataReadyAt > 0L) {
                    interactiveRecorder.dataReadyAt - interactiveRecorder.startedAt
                } else {
                    null
                }
                val cacheInfo = interactiveRecorder.cacheInfo
                interactiveRecorder.reporter.report(
                    duration,
                    dataDuration,
                    cacheInfo != null && cacheInfo.cacheHit,
                    cacheInfo?.cacheAgeMs,
                    interactiveHomeType,
                )
                // The recorder's fields are cleared after reporting so a later tracking run starts
                // from zero.
                interactiveRecorder.startedAt = 0L
                interactiveRecorder.dataReadyAt = 0L
                interactiveRecorder.cacheInfo = null
                interactiveRecorder.isTracking = false
            }
        } catch (e: Exception) {
            val log = AppLog.logger
            log.tag("startup_performance")
            log.error(e, "onHomeInteractive error")
        }
        if (homeUseCases.getFlag.isEnabled(FlagParam(RemoteConfigKey.ENG_ARTICLE_LOAD_METRICS_ENABLED))) {
            val tracker = performanceTracker
            // isReported makes the performance event a one-time report per view model.
            if (!tracker.isReported) {
                tracker.isReported = true
                val event = PerformanceEvent(tracker, navigationInfo = createNavigationInfo())
                (analyticsRepository as AnalyticsTracker).track(event, null)
            }
        }
    }

    // Releases what this view model holds: the Welredor tracker, the top and bottom ad views, the
    // observer jobs, the download callback, the ad controllers, the autoplay coordinator job and
    // the video players.
    override fun onCleared() {
        val tracker: Closeable? = welredorPageTracker
        tracker?.close()
        welredorPageTracker = null
        (store().state.value as HomeUiState).topAd?.adView?.destroy()
        (store().state.value as HomeUiState).bottomAd?.adView?.destroy()
        (store().state.value as HomeUiState).topAd?.adView?.destroy()
        (store().state.value as HomeUiState).bottomAd?.adView?.destroy()
        teasersUserDataJob?.cancel()
        teasersUserDataJob = null
        adsLoadJob?.cancel()
        adsLoadJob = null
        trackingJob?.cancel()
        trackingJob = null
        hasTrackedSponsor = false
        isCtaShown = false
        homeVisibleJob?.cancel()
        homeVisibleJob = null
        podcastShowsJob?.cancel()
        podcastShowsJob = null
        downloadHelper.callback = null
        continueListeningJob?.cancel()
        continueListeningJob = null
        liskovAdHelper.clear()
        val coordinator = videoAutoPlayCoordinator
        coordinator.job?.cancel()
        coordinator.job = null
        videoUiController.release()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ComponentController> getControllerOrNull(type: ComponentType<T>, id: String): T? {
        if (type is AdComponent) {
            val controller = liskovAdHelper.getController(id)
            if (controller != null) {
                return controller as T
            }
            return null
        }
        if (type is InlineVideoComponent) {
            return videoUiController.getController(id) as T
        }
        if (type is VideoAutoPlayCoordinatorComponent) {
            return videoAutoPlayCoordinator as T
        }
        return super<ComponentControllerProvider>.getControllerOrNull(type, id)
    }

    // Builds ad targeting from page type, user status, position and app name, adds the page view
    // id only while its flag is on, and merges brand safety and audience segments fetched from the
    // targeting cache.
    suspend fun buildWelsaNix(position: String, userStatus: String, isLimited: Boolean): LinkedHashMap<String, Any?> {
        val params = mutableMapOf<String, Any?>(
            "page_type" to "home",
            "user_status" to userStatus,
            "pos" to position,
            "appname" to "liskov",
            "pageview_id" to if (isPageViewIdEnabled) pageViewIdManager.currentPageViewId() else "",
        )
        val targeting = (getWelsaNixValuesUseCase.cache as WelsaNixCache).fetch("https://www.news.example/", 200L)
        val brandSafety = targeting.brandSafety
        val audienceSegments = targeting.audienceSegments
        if (brandSafety.isNotEmpty()) {
            params["BSC"] = targeting.brandSafety
        }
        if (audienceSegments.isNotEmpty()) {
            params["ABS"] = audienceSegments
        }
        // Limited ads are marked with "ltd" set to 1; otherwise the key is left out.
        if (isLimited) {
            params["ltd"] = 1
        }
        val result = LinkedHashMap<String, Any?>()
        // Entries whose string form is null or blank are dropped; with the page view flag off, the
        // empty pageview_id is removed here, and entry order is kept.
        for (entry in params.entries) {
            val text = entry.value?.toString()?.trim()
            if (text != null && !text.isBlank()) {
                result[entry.key] = entry.value
            }
        }
        return result
    }

    /** Starts impression tracking at 75% visibility and stops it below that. */
    fun updateImpression(tracker: ImpressionTracker) {
        // At 75 percent or more, a tracking job starts once per tracker; an existing job is left
        // running. Below 75 percent the tracker is removed from the map and its job cancelled.
        if (tracker.visiblePercent >= 75) {
            if (tracker.job == null) {
                tracker.job = viewModelScope.launch(block = ArticleSuspendBlock(this, tracker, null, 3))
                return
            }
        } else {
            val key = tracker.collection.info.id
            val removed = impressionTrackers.remove(key)
            removed?.job?.cancel()
        }
    }

    /** Builds the image url for the theme and swaps its size parameter for the closest available one. */
    fun buildImageUrl(sourceUrl: String, size: Int?, isLightTheme: Boolean): String {
        // The theme is passed in lowercase, "light" or "dark".
        val theme = if (isLightTheme) {
            "Light".lowercase(Locale.ROOT)
        } else {
            "Dark".lowercase(Locale.ROOT)
        }
        var query: String? = null
        val url = homeUseCases.imageUrlBuilder.build(ImageRequest(94, sourceUrl, theme, null))
        if (size != null) {
            val target = size
            // All size values in the built URL's query are collected and sorted ascending.
            val sizes = Regex("([?&])size=(\\d+)").findAll(url)
                .map { it.groupValues[2].toInt() }
                .toList()
                .sorted()
            // The smallest size at or above the target is chosen, otherwise the largest. With
            // sizes 320 and 640, a target of 400 picks 640, and a target of 1000 also picks 640.
            val matchingSize = sizes.firstOrNull { it >= target } ?: sizes.lastOrNull()
            var resized: String
            if (matchingSize != null) {
                resized = url.split("?").firstOrNull() ?: url
                val queryPart = url.split("?").getOrNull(1)
                if (queryPart != null) {
                    val parts = queryPart.split("&")
                    // Size parameters other than the chosen one are dropped while other parameters
                    // keep their order, so "a?size=320&size=640&x=1" with 640 chosen becomes
                    // "a?size=640&x=1".
                    query = parts
                        .filter { !it.startsWith("size=") || it == "size=$matchingSize" }
                        .joinToString("&")
                }
                // An empty remaining query leaves the URL without a question mark.
                if (query != null && query.length != 0) {
                    resized = "$resized?$query"
                }
            } else {
                resized = url
            }
            return resized
        }
        // Without a requested size the built URL is returned unchanged.
        return url
    }

    // Ad sizes follow the same play-home or home table choice as prepareAdsV2, and targeting is
    // built for the ad's position.
    suspend fun createAdRequest(adParam: AdParam, userStatus: String, isLimited: Boolean): AdParam {
        val sizes: Array<AdSize> = if (isPlayHomeAdsEnabled()) {
            homeAdsConfigProvider.playHomeAdSizes(adParam.position)
        } else {
            homeAdsConfigProvider.homeAdSizes(adParam.position)
        }
        val targeting = buildWelsaNix(adParam.position, userStatus, isLimited)
        return adParam.withTargeting(targeting, sizes)
    }

    // Pager article ids come first, followed by the article ids of every teaser item, so pager
    // articles lead the prefetch order; with non-Success content only pager ids are passed.
    fun prefetchArticles() {
        val pagerData = buildArticlePagerData()
        val pagerArticleIds = pagerData?.articles?.map { it.id } ?: emptyList()
        val content = (store().state.value as HomeUiState).content
        val collectionArticles = if (content is Success) {
            content.teasers.asSequence()
                .flatMap { teaser -> teaser.items().asSequence() }
                .map { item -> item.content }
                .toList()
        } else {
            emptyList()
        }
        val collectionArticleIds = collectionArticles.map { it.article.id }
        articlePrefetcher.prefetch(pagerArticleIds + collectionArticleIds, HomeStateReducer(this, 6))
    }

    // Matches only mixed episode and podcast carousels with the given id; null otherwise or when
    // the content is not Success.
    fun findPodcastCarousel(collectionId: String): CollectionTeaser? =
        currentTeasers().firstOrNull {
            it.id == collectionId && (it is MixedEpisodeCarouselCollectionTeaser || it is PodcastCarouselCollectionTeaser)
        }

    fun getAudioArticles(): List<Article> {
        // The cache is rebuilt only when empty, so a load whose teasers have no audio rebuilds it
        // on every call.
        if (audioArticles.isEmpty()) {
            val content = (store().state.value as HomeUiState).content
            audioArticles = if (content is Success) {
                content.teasers.map { teaser ->
                    if (teaser.type.isWorldInBrief()) {
                        // World in brief articles get their progress reset to 0; only articles
                        // with a non-empty audio url are kept.
                        teaser.articles().map { it.copy(progress = 0) }
                    } else {
                        teaser.articles()
                    }
                }.flatten().filter { !it.audio?.url.isNullOrEmpty() }
            } else {
                emptyList()
            }
        }
        return audioArticles
    }

    // Returns the published teasers, or an empty list while loading or in an error state.
    fun currentTeasers(): List<CollectionTeaser> {
        val content = (store().state.value as HomeUiState).content
        if (content is Success) {
            return content.teasers
        }
        return emptyList()
    }
}
