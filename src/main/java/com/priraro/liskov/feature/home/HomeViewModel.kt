package com.priraro.liskov.feature.home

import ads.LiskovAdsFactory
import app.belmetor.internal.HomeAdSlots
import app.collection.teaser.AdsCollectionTeaser
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import app.dialog.AlertDialogManager
import analytics.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import article.ArticleTeaser
import articleclick.ArticleClickEvent
import articledata.ArticleEventData
import buffer.LiskovBuffer
import app.remoteconfig3.ConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey as FeatureFlag
import homedata.HomeUseCases
import homedata.toCollectionTeaserModel
import homeui.toHomeUiState
import app.content.feed.VideoCollectionTeaser
import app.entitlement.ui.ItemType
import app.model.content.CollectionType
import app.fcx.session.FcxSessionManager
import app.webview4.WebViewUriParameters
import app.feed.list.EmbedLinkClicked
import app.feed.list.HomeStateItem
import app.feed.list.NavigateToGame
import app.carousel.CarouselTypes
import app.collection.teaser.CarouselCapable
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import app.feed.list.HomeUiState
import app.feed.list.OpenWebView
import app.feed.list.PlayAudio
import app.feed.list.PlayPodcastEpisodeContent
import app.home.NavigateToPaywall
import app.feed.list.PodcastEpisodeItemClicked
import app.feed.list.PodcastEpisodePlayToggleClicked
import app.home3.LifeCycleEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import homeui.AdClicked
import homeui.ArticleClicked
import homeui.ArticleOpened
import homeui.HomeAction
import homeui.HomeContent
import homeui.HomeError
import homeui.HomeLoading
import homeui.HomeState
import homeui.LinkedArticleClicked
import homeui.OpenArticle
import homeui.OpenSearch
import homeui.OpenUrl
import homeui.RetryRecommendations
import homeui.SearchRequested
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.ArticleTeaserToFeatureMapper
import mapper.ArticleTeaserToFeatureMapper.TeaserFeature
import com.priraro.lamarr.R
import kotlin.coroutines.cancellation.CancellationException
import mvi.BaseViewModel
import app.analytics.event.PageViewEvent
import welredor.WelredorConfigProvider
import permutivetracking.WelredorTracker
import app.article.ui.StringResourceProvider
import app.navigation.state.ScreenManager
import videotab.VideoTabDisabled
import videotab.VideoTabEnabled
import app.autoplay.AutoplayPlayerPool
import app.candidate.CandidateManager
import app.resources3.CloseableCoroutineScope
import app.autoplay.VideoUiControllerHolder
import app.video2.ComponentController
import app.video2.ComponentControllerProvider
import app.video2.InlineVideoComponent
import app.video2.VideoAutoPlayCoordinatorComponent
import components.ComponentType

class HomeViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val homeUseCases: HomeUseCases,
    private val liskovAdsFactory: LiskovAdsFactory,
    private val screenManager: ScreenManager,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val analyticsRepository: AnalyticsRepository,
    private val configService: ConfigService,
    private val articleTeaserToFeatureMapper: ArticleTeaserToFeatureMapper,
    private val welredorConfigProvider: WelredorConfigProvider,
    private val welredorTracker: WelredorTracker,
    videoUiControllerProvider: VideoUiControllerHolder,
    private val setFcxWebViewCookieUseCase: FcxSessionManager,
) : BaseViewModel<HomeState, HomeAction>(),
    DefaultLifecycleObserver, ComponentControllerProvider {
    private var refreshJob: Job? = null
    private var insiderEventJob: Job? = null
    private var recommendationsJob: Job? = null
    /**
     * This starts empty, so RetryRecommendations does nothing until articles have been stored
     * here.
     */
    private var uiState: HomeContent = HomeContent(emptyMap(), emptyList(), true, null)
    private val isRefreshing = MutableStateFlow(false)
    /**
     * The tab choice is read once at construction. VIDEO_ENABLED defaults to true when config has
     * no value.
     */
    private val featureEnabled =
        MutableStateFlow(
            if (configService.getBoolean(
                    FeatureFlag.VIDEO_ENABLED,
                    true,
                )
            ) {
                VideoTabEnabled
            } else {
                VideoTabDisabled
            },
        )
    private var pendingArticles: List<ArticleTeaser> = emptyList()
    private val teaserBuffer = LiskovBuffer()
    /**
     * The page tracker is created lazily, only on first use of value.
     */
    private val recommendationsLazy =
        lazy {
            welredorTracker.createPageTracker()
        }

    override fun createInitialState() = HomeLoading

    /** The home's state as the first commit's home screen (app.home3.HomeScreen) takes it. */
    val homeUiState: StateFlow<HomeUiState> =
        state.map { it.toHomeUiState(configService.getBoolean(FeatureFlag.INSIDER_ENABLED, false)) }.stateIn(viewModelScope, SharingStarted.Eagerly, HomeLoading.toHomeUiState())

    /** Whether the home is being fetched: its first load, a retry, a refresh. */
    val refreshStateFlow: StateFlow<Boolean> get() = isRefreshing

    /**
     * The home's video collections by id, with their videos: none, as the build fetches no video
     * collection for the home (its video carousels show no videos).
     */
    val userDataStateFlow: StateFlow<Map<String, VideoCollectionTeaser>> = MutableStateFlow(emptyMap())

    /**
     * The home's video autoplay coordinator (BindVideoAutoPlayHost keeps its viewport): it finds an
     * inline video slot's content among the home's teasers. Nothing built promotes a slot to the
     * player, so its table of contents is empty and a promotion does nothing.
     */
    val videoAutoPlayCoordinator = CandidateManager(::findAudioContentForAutoPlay, { emptyList() }, { _, _, _, _, _ -> null })

    /** The inline video slots' controllers, one per content id, over the pooled players. */
    val videoUiController = AutoplayPlayerPool(
        CloseableCoroutineScope(viewModelScope.coroutineContext),
        videoUiControllerProvider.videoUiControllerFactory,
        videoAutoPlayCoordinator,
    )

    /** The home's teaser (an article or podcast episode) that an inline video slot's content id names. */
    private fun findAudioContentForAutoPlay(contentId: Any?): Any? =
        uiState.collections.flatMap { it.teaserItems }.map { it.articleTeaser }
            .firstOrNull { it.episodeId == contentId || it.id == contentId }

    /** The controllers of the home's components: an inline video slot's, and the autoplay coordinator. */
    override fun getAdController(type: ComponentType, id: String): ComponentController = when (type) {
        is InlineVideoComponent -> videoUiController.getSession(id)
        is VideoAutoPlayCoordinatorComponent -> videoAutoPlayCoordinator
        else -> super.getAdController(type, id)
    }

    /** Saves the teaser's article, or removes it from the saved ones (the device's bookmark store). */
    fun toggleBookmark(teaser: app.content.feed.ArticleTeaser, itemType: ItemType?) {
        viewModelScope.launch { homeUseCases.bookmarks.toggleBookmark(teaser) }
    }

    /**
     * A home embed's address as its web view loads it: the app's web view parameters in the
     * screen's theme. The screen's width, which the home hands over, is no web view parameter.
     */
    fun constructEmbedWebViewUrl(url: String, isDark: Boolean, widthPx: Int?): String =
        WebViewUriParameters(url, if (isDark) "dark" else "light").buildUrl()

    /** The reader's session cookie for a home embed's address, written before its web view loads it. */
    suspend fun prepareEmbedWebViewCookie(url: String) = setFcxWebViewCookieUseCase.prepareCookies(url)

    /**
     * The app came back to the foreground (the home route's pull to refresh takes the same path):
     * the home is fetched again, its refresh state on until the fetch ends.
     */
    fun onLifecycleEvent(lifeCycleEvent: LifeCycleEvent) {
        when (lifeCycleEvent) {
            LifeCycleEvent.BACKGROUND_TO_FOREGROUND -> {
                isRefreshing.value = true
                refreshHome()
            }
        }
    }

    /**
     * The three loaders run concurrently from construction and are cancelled when the view model
     * is cleared.
     */
    init {
        viewModelScope.launch {
            loadInitial()
        }
        viewModelScope.launch {
            observeRefresh()
        }
        viewModelScope.launch {
            observeConfig()
        }
    }

    /**
     * An active refresh is cancelled before a new one starts, so the newest refresh replaces the
     * older one. The work runs on the main dispatcher, as the initial load does.
     */
    private fun refreshHome() {
        refreshJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        refreshJob = viewModelScope.launch { loadHome() }
    }

    private fun trackArticleTeaser(article: ArticleTeaser) {
        val leadType =
            when (article.leadType.ordinal) {
                1 -> "interactive-led"
                2 -> "podcast-led"
                3 -> "video-led"
                else -> "none"
            }
        // A missing section or topic is sent as "" rather than null.
        val data =
            ArticleEventData(
                article.id,
                article.headline,
                article.url,
                article.section?.name ?: "",
                article.rubric,
                article.byline,
                article.topic?.id ?: "",
                article.topic?.name ?: "",
                leadType,
                "",
                "",
            )
        analyticsRepository.track(ArticleClickEvent(data), null)
    }

    override fun handleAction(action: HomeAction) {
        when (action) {
            is ArticleClicked -> {
                val feature = articleTeaserToFeatureMapper.mapToFeature(action.article)
                viewModelScope.launch {
                    sendArticleAnalytics(
                        feature,
                        action.article,
                    )
                }
            }
            is ArticleOpened -> {
                viewModelScope.launch {
                    openArticle(
                        action.article,
                        action.position,
                        action.collection,
                    )
                }
            }
            is LinkedArticleClicked -> {
                val feature = articleTeaserToFeatureMapper.mapToLinkedFeature(action.article)
                viewModelScope.launch {
                    openArticleLinked(
                        feature,
                        action.article,
                    )
                }
            }
            is AdClicked -> {
                viewModelScope.launch {
                    openLiskovAd(
                        action.ad,
                        action.position,
                    )
                }
            }
            is RetryRecommendations -> {
                // With no stored articles there is nothing to base recommendations on, so the
                // retry is skipped. The retry always passes true as hasEntitlement.
                if (uiState.articles.isNotEmpty()) {
                    loadRecommendations(
                        uiState.articles,
                        true,
                    )
                }
            }
            is SearchRequested -> {
                viewModelScope.launch { openSearch(action.query) }
            }
            else -> {
            }
        }
    }

    /**
     * The home content's actions (the first commit's HomeStateItem): a podcast episode's card opens
     * its article as a teaser does (tracked, then opened at its place among the home's articles);
     * its play button has the episode played (PlayPodcastEpisodeContent, which the screen hands to
     * the player); an embed's link opens in the web view. The other actions come from rows that
     * the home's collections never make here (continue listening, quick links, show list, Insider
     * events) or ask for what the home does not hold (downloads, a snackbar): nothing is done.
     */
    fun onUiAction(action: HomeStateItem) {
        when (action) {
            is PodcastEpisodeItemClicked -> {
                val teaser = collectionArticles(action.collectionId).firstOrNull { it.tegId == action.articleId } ?: return
                val article = uiState.articles.firstOrNull { it.id == teaser.id } ?: return
                handleAction(ArticleClicked(article))
                handleAction(ArticleOpened(article, uiState.articles.indexOf(article), uiState.collections.firstOrNull { it.id == action.collectionId }))
            }
            is PodcastEpisodePlayToggleClicked -> {
                val teaser = collectionArticles(action.collectionId).firstOrNull { it.episodeId == action.episodeId } ?: return
                sendEffect(PlayPodcastEpisodeContent(teaser, uiState.collections.indexOfFirst { it.id == action.collectionId }))
            }
            is EmbedLinkClicked -> sendEffect(OpenWebView(action.link))
            else -> Unit
        }
    }

    /**
     * A teaser's play: its audio plays (PlayAudio, which the screen hands to the player), unless the
     * audio paywall stands before it: then that paywall opens (NavigateToPaywall).
     */
    fun onAudioClick(teaser: app.content.feed.ArticleTeaser) {
        viewModelScope.launch {
            sendEffect(homeUseCases.resolveAudioPaywallTypeUseCase.resolveType(teaser)?.let(::NavigateToPaywall) ?: PlayAudio(teaser))
        }
    }

    /**
     * A tapped game of the collection [collection] opens the game, with where it sat (as the first
     * commit's home tile click sends NavigateToGame for a game).
     */
    fun openGame(teaser: app.content.feed.ArticleTeaser, collection: CollectionTeaser) {
        val carouselType = (collection as? CarouselCapable)?.let { CarouselTypes.toCarouselName(it.carouselVariant) }
        val collectionIndex = uiState.collections.indexOfFirst { it.id == collection.id }
        sendEffect(NavigateToGame(teaser.id, collection.type.value, carouselType, collection.title, teaser.position, collectionIndex, null, null))
    }

    /** The articles of the home's collection [collectionId], in its order (none when it is not shown). */
    private fun collectionArticles(collectionId: String) =
        uiState.collections.firstOrNull { it.id == collectionId }?.teaserItems.orEmpty().map { it.articleTeaser }

    private fun loadRecommendations(
        articles: List<ArticleTeaser>,
        hasEntitlement: Boolean,
    ) {
        // The flag is read fresh on each call, not taken from featureEnabled, so a config change
        // applies to the next load.
        if (!configService.getBoolean(FeatureFlag.VIDEO_ENABLED, true)) {
            return
        }
        // Same cancel-then-replace rule as refreshHome: the newest fetch supersedes an active one.
        recommendationsJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        recommendationsJob = viewModelScope.launch { fetchRecommendations(articles, hasEntitlement) }
    }

    override fun onCleared() {
        super.onCleared()
        videoUiController.releaseAll()
        // The tracker is closed only when Welredor is enabled. Reading the lazy value here
        // creates the tracker if it was never used.
        if (welredorConfigProvider.isEnabled()) {
            recommendationsLazy.value.close()
        }
    }

    /**
     * Every resume also starts onResumeRefresh in a new coroutine.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen(
            "home",
            "home",
        )
        analyticsRepository.track(PageViewEvent(), null)
        viewModelScope.launch { onResumeRefresh() }
    }

    // The eleven functions below are called above and stood nowhere in the tree; they are
    // written from their callers and the comments beside them.

    private suspend fun loadInitial() {
        isRefreshing.value = true
        loadHome()
    }

    /** A reload request (the screen's retry, a breaking edition) refreshes the home. */
    private suspend fun observeRefresh() {
        homeUseCases.refreshRequests.collect {
            isRefreshing.value = true
            refreshHome()
        }
    }

    /** The video tab's flag follows the remote config as it updates. */
    private suspend fun observeConfig() {
        configService.updates().collect {
            featureEnabled.value =
                if (configService.getBoolean(FeatureFlag.VIDEO_ENABLED, true)) VideoTabEnabled else VideoTabDisabled
        }
    }

    /**
     * Fetches the home collections and their articles: the list on success (then their recommendations),
     * the error state when the fetch fails. With the device offline the home shows what is stored
     * (the query falls back to it), and the no-internet error only where nothing is.
     */
    private suspend fun loadHome() {
        try {
            val isOnline = homeUseCases.isNetworkAvailable()
            val noInternet = { HomeError(true, stringResourceProvider.getString(R.string.error_component_message_no_internet)) }
            homeUseCases.getHomeCollections()
                .map { served ->
                    // As the first commit's home (home/HomeViewModel's shouldShowCollection): a
                    // featured Insider event collection without articles, links or games shows
                    // only with INSIDER_FEATURED_HOME_ENABLED on.
                    val collections = served.filter { collection ->
                        collection.type != CollectionType.FEATURED_INSIDER_EVENT ||
                            collection.items.any { it.type == ItemType.ARTICLE || it.type == ItemType.EXTERNAL_LINK || it.type == ItemType.GAME } ||
                            configService.getBoolean(FeatureFlag.INSIDER_FEATURED_HOME_ENABLED, false)
                    }
                    // With the home's ads on, their slots go among the collections as the config places them.
                    val adConfig = configService.getValue(FeatureFlag.ADS_HOME_2_AD_CONFIGURATION) as? RemoteConfig.HomeAdsV2Config
                    if (configService.getBoolean(FeatureFlag.ADS_HOME_2_ENABLED, false) && adConfig != null) {
                        HomeAdSlots.insertAdSlots(collections, adConfig)
                    } else {
                        collections
                    }
                }
                .onSuccess { collections ->
                    if (!isOnline && collections.isEmpty()) {
                        setState { noInternet() }
                        return@onSuccess
                    }
                    val articles = homeUseCases.homeArticles(collections)
                    pendingArticles = articles
                    val heroTimer = configService.getLong(FeatureFlag.HERO_CAROUSEL_TIMER).toInt()
                    uiState = HomeContent(
                        emptyMap(),
                        articles,
                        configService.getBoolean(FeatureFlag.VIDEO_ENABLED, true),
                        null,
                        collections.map { it.toCollectionTeaserModel(heroTimer) },
                    )
                    setState { uiState }
                    // As the first commit's home: a featured Insider event collection takes the
                    // featured event, fetched once the home is shown.
                    insiderEventJob?.cancel()
                    if (uiState.collections.any { it is FeaturedInsiderEventCollectionTeaser }) {
                        insiderEventJob = viewModelScope.launch {
                            val event = homeUseCases.getFeaturedInsiderEvent.get()
                            uiState = uiState.copy(collections = uiState.collections.map { if (it is FeaturedInsiderEventCollectionTeaser) it.copy(insiderEvent = event) else it })
                            setState { uiState }
                        }
                    }
                    // No entitlement source reaches this view model; the build's billing answers
                    // unpaid, so the first fetch asks as a reader without one.
                    loadRecommendations(articles, false)
                    viewModelScope.launch { loadAds() }
                }
                .onFailure { error ->
                    if (error is CancellationException) throw error
                    setState {
                        if (!isOnline) {
                            noInternet()
                        } else {
                            HomeError(
                                false,
                                error.message ?: stringResourceProvider.getString(R.string.error_component_message_generic),
                            )
                        }
                    }
                }
        } finally {
            if (currentCoroutineContext().isActive) isRefreshing.value = false
        }
    }

    /**
     * Each ad slot of the home asks the ads SDK for its ad, one after the other in the list's
     * order, and the home shows what it answers in the slot (as the first commit's
     * app/entitlement/HomeAdEmitter.kt emits them: the slot with its position and the answer).
     */
    private suspend fun loadAds() {
        for (slot in uiState.collections.filterIsInstance<AdsCollectionTeaser>()) {
            val position = slot.id.replace("home_ad_", "")
            val loaded = slot.copy(adPosition = position, adResponse = homeUseCases.homeAd(position))
            uiState = uiState.copy(collections = uiState.collections.map { if (it.id == slot.id) loaded else it })
            setState { uiState }
        }
    }

    /** The click goes to analytics and, when Welredor is on, to the page's audience tracker. */
    private fun sendArticleAnalytics(feature: TeaserFeature, article: ArticleTeaser) {
        trackArticleTeaser(article)
        if (welredorConfigProvider.isEnabled()) {
            recommendationsLazy.value.track(feature.name, feature.properties)
        }
    }

    /** Opens the article, as an article of the collection where it was tapped. */
    private fun openArticle(article: ArticleTeaser, position: Int, collection: CollectionTeaser?) {
        sendEffect(OpenArticle(article, position, collection))
    }

    /** A linked article is tracked as its own feature, then opened at its place in the list. */
    private fun openArticleLinked(feature: TeaserFeature, article: ArticleTeaser) {
        sendArticleAnalytics(feature, article)
        sendEffect(OpenArticle(article, uiState.articles.indexOf(article)))
    }

    private fun openLiskovAd(ad: String, position: Int) {
        sendEffect(OpenUrl(ad))
    }

    private suspend fun fetchRecommendations(articles: List<ArticleTeaser>, hasEntitlement: Boolean) {
        uiState = uiState.copy(recommendationsLoading = true, recommendationsError = null)
        setState { uiState }
        homeUseCases.getRecommendations(articles, hasEntitlement)
            .onSuccess { recommendations ->
                uiState = uiState.copy(recommendations = recommendations, recommendationsLoading = false)
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                uiState = uiState.copy(recommendationsLoading = false, recommendationsError = error.message ?: "")
            }
        setState { uiState }
    }

    private fun openSearch(query: String) {
        sendEffect(OpenSearch(query))
    }

    /** A resume after a failed load fetches the home again. */
    private fun onResumeRefresh() {
        if (state.value is HomeError && !isRefreshing.value) {
            isRefreshing.value = true
            refreshHome()
        }
    }
}
