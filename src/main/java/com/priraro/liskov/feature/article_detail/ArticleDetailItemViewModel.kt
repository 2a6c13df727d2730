package com.priraro.liskov.feature.article_detail

import app.model.content.CollectionType
import android.net.Uri
import androidx.compose.foundation.ScrollState
import app.content.feed.ArticleTeaser
import app.player.ui2.PlayerViewModel
import app.paywall4.PaywallType
import com.priraro.liskov.feature.home.playTeaser
import app.renderable.RenderableArticleHeaderMetaData
import app.renderable.RenderableSectionList
import app.task2.DownloadState2
import app.textscale.TextScale
import com.priraro.liskov.core.model.Tag
import java.util.concurrent.atomic.AtomicReference
import adstate.AdsState
import analyticsevents.AiSummaryFeedbackEvent
import analyticsevents.YoutubeErrorEvent
import sdk.error.SdkBaseException
import androidx.compose.runtime.MutableState
import app.articledetail.ArticleDetailError
import app.articledetail.ArticleDetailInit
import app.articledetail.ArticleLoaded
import app.articledetail.ArticleNoInternet
import app.articledetail.DataLoaded
import app.articledetail.HowWeUseAiClicked
import app.articledetail.HttpError
import app.articledetail.LinkClicked
import app.articledetail.OpenImageViewerUIEvent
import app.articledetail.LoadingError
import app.articledetail.NavigateToPaywall
import app.articledetail.ResetReason
import app.articledetail.ResourceError
import app.articledetail.SelectArticleFromMiveViaTOC
import app.articledetail.SslError2
import app.articledetail.UiState
import app.articledetail.WebViewError
import app.articledetail.WeeklyAd
import app.articledetail.WeeklyAdFailureHandler
import app.articledetail.WeeklyAdLoading
import app.articledetail.WebviewArticleDataLoaded
import app.articledetail.ZingerArticleDataLoaded
import app.mvi.ViewAction
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeadline
import app.renderable.RenderableArticleLeadImage
import app.renderable.RenderableArticleMetadata
import app.renderable.RenderableAudioMetadata
import app.renrobex.TwibRenderType
import app.webview4.WebViewUriParameters
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import feedback.FeedbackData
import kotlinx.coroutines.flow.StateFlow
import publication.PublicationPeriod
import ads.AdMediator
import analytics.ArticleAnalyticsData
import analytics.ScreenAnalyticsData
import app.entitlement.ui.LeadFormat
import analyticsevents.ArticleViewEvent
import analytics.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import articledata.ArticleDataUtil
import articledata.ArticleRepository
import articledetail.ArticleDetailItemEffect
import audiopaywall.ResolveAudioPaywallTypeUseCase
import articledetail.ArticleDetailItemEvents
import articledetail.ArticleDetailItemState
import articledetail.ArticleItemCallback
import welredor.WelredorConfigProvider as PermutiveConfigProvider
import permutivetracking.WelredorTracker
import bodyparts.ArticleBodyPart as BodyPart
import collection.CollectionItem
import collection.Headline
import collection.ImageInfo
import collection.MediaInfo
import collection.PublishInfo
import collection.RelatedArticlesResult
import app.article2.ArticleDetail as Article
import com.priraro.liskov.core.model.ContentPlatform
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart as ParagraphBodyPart
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import app.remoteconfig3.ConfigService
import dagger.hilt.android.lifecycle.HiltViewModel
import demo.DemoContent
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey as ConfigFlag
import itemtype.ArticleItemType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mappers.toTocItem
import base.BaseViewModel
import network.CheckIsNetworkAvailableUseCase
import prefetch.PrefetchArticleLinksUseCase
import prefetch.RunArticlePrefetchWorkerUseCase
import readcontent.ReadContentRepository
import app.navigation.ScreenManager
import app.content.article.ArticleType as Section
import timber.log.Timber
import toc.TocItem
import permutivetracking.WelredorTracker.PageTracker as PageViewSession
import usecases.ArticleDetailItemUseCases

@HiltViewModel
class ArticleDetailItemViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val defaultDispatcher: CoroutineDispatcher,
    private val articleDetailItemUseCases: ArticleDetailItemUseCases,
    private val runArticlePrefetchWorkerUseCase: RunArticlePrefetchWorkerUseCase,
    private val prefetchArticleLinksUseCase: PrefetchArticleLinksUseCase,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val adMediator: AdMediator,
    private val articleDataUtil: ArticleDataUtil,
    private val articleRepository: ArticleRepository,
    private val readContentRepository: ReadContentRepository,
    private val screenManager: ScreenManager,
    private val configService: ConfigService,
    private val analyticsRepository: AnalyticsRepository,
    private val welredorConfigProvider: PermutiveConfigProvider,
    private val welredorTracker: WelredorTracker
) : BaseViewModel<ArticleDetailItemState, ArticleDetailItemEvents>(), DefaultLifecycleObserver {

    /**
     * Written on defaultDispatcher in loadArticleList and read from the main thread.
     */
    @Volatile
    private var currentArticle: Article? = null

    @Volatile
    private var selectedItem: CollectionItem? = null

    private var pendingItems: ArrayList<BodyPart>? = null

    private var adRequestCount = 0
    private var adLoadCount = 0
    private var adRetryCount = 0

    private var adStateCount = 0

    private var isArticleLoaded = false

    private var adStream: PageViewSession? = null
    private var isForwardDirection = false

    var screenPosition = 0
    private var isAdLoading = false

    val collectionId = savedStateHandle.get<String>("param_collection_id").orEmpty()

    /**
     * Both collection positions default to 1 when absent, while articleScreenPosition defaults to
     * 0.
     */
    private val collectionChildPosition = savedStateHandle.get<Int>("param_article_collection_child_position") ?: 1
    private val collectionParentPosition = savedStateHandle.get<Int>("param_article_collection_parent_position") ?: 1
    private val adArticleType = savedStateHandle.get<String>("ad_article_type").orEmpty()
    private val isFirstArticleDisplayed = savedStateHandle.get<Boolean>("param_is_this_first_article_displayed") ?: false

    var articleId = savedStateHandle.get<String>("param_article_id").orEmpty()

    val childPosition = savedStateHandle.get<String>("param_article_child_position").orEmpty()
    private val articleScreenPosition = savedStateHandle.get<Int>("param_article_screen_position") ?: 0
    private val titlesOverridden = savedStateHandle.get<String>("param_override_title")
    private val editionDataPublished = savedStateHandle.get<String>("param_edition_date_published")
    val collectionType = savedStateHandle.get<String>("param_collection_type").orEmpty()
    private val playlistBehaviorType = savedStateHandle.get<String>("param_playlist_behavior_type")
    val playlistCollectionIds = savedStateHandle.get<List<String>>("param_playlist_collection_ids").orEmpty()
    private val embedsEnabled = configService.isEnabled(ConfigFlag.EMBEDS_ENABLED)
    private val youtubeErrorEnabled = configService.isEnabled(ConfigFlag.YOUTUBE_ERROR_ENABLED)

    private val excludeIdsForRelatedArticles = savedStateHandle
        .get<List<String>>("param_exclude_ids_for_related_articles").orEmpty()

    val isDemo = savedStateHandle.get<Boolean>("param_is_demo") ?: false

    private val isFlowFromHome = savedStateHandle.get<Boolean>("param_is-article_flow_from_home") ?: false

    private val collectionItemsState = MutableStateFlow<List<TocItem>>(emptyList())
    private val relatedArticlesState = MutableStateFlow(RelatedArticlesResult(0, emptyList()))
    private val adsState = MutableStateFlow(AdsState.DEFAULT)
    private val linkedArticlesState = MutableStateFlow<List<TocItem>>(emptyList())
    private val linkedArticlesSource = linkedArticlesState

    private val pagesState = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    private var isWeeklyAdReady = true
    private val itemCallback = ArticleItemCallback(this)

    private var isAdShown = false
    private var isSwipeRequested = false

    /**
     * The page as its route shows it: the shimmer until the article is found, then the article
     * (DataLoaded, a Zinger brief, or the web view of a web-view article), or why it is missing.
     */
    private val uiStateFlow = MutableStateFlow<UiState>(ArticleDetailInit)

    fun uiState(): StateFlow<UiState> = uiStateFlow

    /** Whether this page is resumed: the pager resumes only the page it shows. */
    val pageState = PageState()

    /** The loaded article as the page's composables show it; null until it is found. */
    var renderableArticle: RenderableArticle? = null
        private set

    val articleDetail: Article? get() = currentArticle

    val isYoutubeEmbedEnabled: Boolean get() = embedsEnabled

    /** The web view load the page shows; errors of an earlier load are not this page's. */
    private var webviewLoadId = 0L

    // Declared before init: the loads that it starts set them.

    /** The page's text size: the screen's action bar sets it (ArticleDetailItemFragment hands it on). */
    val textScale = MutableStateFlow(TextScale.Default)

    /** The article's date, reading time and dateline under its headline. */
    val headerMetaData: StateFlow<RenderableArticleHeaderMetaData> = MutableStateFlow(RenderableArticleHeaderMetaData(PublicationPeriod()))

    /** The related article teasers under the page's body: its section's latest articles but itself. */
    val relatedArticles = MutableStateFlow<List<ArticleTeaser>>(emptyList())

    /** The weekly edition's sections, for the table of contents under the body. */
    val sectionList = MutableStateFlow(RenderableSectionList(0, emptyList()))

    /** The articles the reader saved, which the related teasers mark. */
    val savedArticleIds = MutableStateFlow<Set<String>>(emptySet()).also { saved ->
        viewModelScope.launch { articleDetailItemUseCases.observeSavedArticleIds().collect { saved.value = it } }
    }

    /** The page's article as a download: none is started on this page (the header's download is off). */
    val downloadStatus = MutableStateFlow<HeaderDownloadStatus?>(null)

    /** Whether the sheet that deletes the downloaded article shows. */
    val deleteVisible = MutableStateFlow(false)

    /** The article shown, for the scroll position the page restores. */
    val currentArticleId = AtomicReference(articleId)

    private var articleScrollY = 0

    /** The greatest part of the article read, in percent. */
    var maxScrollPercent = 0f
        private set

    override fun handleAction(action: ArticleDetailItemEvents) {
        when (action) {
            is ArticleDetailItemEvents.OnRelatedArticleClick -> sendEvent(
                ArticleDetailItemEffect.OpenRelatedArticle(action.id, excludeIdsForRelatedArticles + articleId)
            )
            is ArticleDetailItemEvents.OnNavigate -> sendEvent(ArticleDetailItemEffect.Navigate(action.value))
            is ArticleDetailItemEvents.HandleUrl -> openArticleInShell(action.url)
            is ArticleDetailItemEvents.OnShareClick -> {
                val item = selectedItem
                // With no loaded item nothing is shared. A missing article shares an empty URL.
                if (item != null) {
                    val title = item.headline.title
                    val url = currentArticle?.coreData?.articleUrl ?: ""
                    sendEvent(ArticleDetailItemEffect.ShareArticle(title, url))
                }
            }
            is ArticleDetailItemEvents.HandleDeeplink -> handleDeeplink(action.id)
            is ArticleDetailItemEvents.HandleRefresh -> {
                setState { ArticleDetailItemState.Loading }
                viewModelScope.launch {
                    loadArticleList()
                }
            }
            is ArticleDetailItemEvents.RevealBottomSheet -> setState { ArticleDetailItemState.BottomSheetRevealed }
            is ArticleDetailItemEvents.OnPageSelected -> {
                isForwardDirection = action.isForward
                screenPosition = action.position
                forceSwipeIfNeeded()
                // Only a weekly ad placeholder page asks for its ad when the pager shows it, once the
                // article underneath is ready (the first commit's page waits for articleReadyFlow
                // and asks with the renderable article: app/article/ui3/ArticleViewModelTask.kt).
                if (isSwipeRequested) viewModelScope.launch {
                    uiStateFlow.first { it !is ArticleDetailInit }
                    selectedItem?.let { loadAdBannerData(it) }
                }
            }
        }
    }

    override fun initialState(): ArticleDetailItemState = ArticleDetailItemState.Loading

    init {
        val articleIdPrevious = savedStateHandle.get<String>("param_article_prev_id").orEmpty()
        Timber.apply {
            tag(TAG)
            d("<-------------------------------------->")
            tag(TAG)
            d("Current ID -> $articleId")
            tag(TAG)
            d("Previous ID -> $articleIdPrevious")
            tag(TAG)
            d("Previous Child Position -> $childPosition")
            tag(TAG)
            d("<-------------------------------------->")
        }
        // A weekly ad placeholder page shows the previous article underneath
        if (articleId == "ad-placeholder" && adArticleType == "weekly") {
            isSwipeRequested = true
            articleId = articleIdPrevious
            currentArticleId.set(articleId)
        }

        viewModelScope.launch {
            loadArticleList()
        }

        viewModelScope.launch {
            startBackgroundLoads()
        }
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("VMCleared: ${this.hashCode()}")
        // Cancels any ad load still running for this page.
        adMediator.adJob.cancel(null)
        // The Welredor page view session is only closed when Welredor is enabled.
        if (welredorConfigProvider.isEnabled()) {
            adStream?.close()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pageState.isResumed = false
        // Marking as read runs off the main thread. It is lost if the ViewModel is cleared first.
        viewModelScope.launch(defaultDispatcher) {
            currentArticle?.coreData?.id?.let { readContentRepository.markAsRead(it) }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        pageState.isResumed = true
        // isArticleLoaded turns true only after trackArticleView sends the event. If the article
        // has not loaded yet, that call returns early and the load tracks it while resumed.
        if (!isSwipeRequested && !isArticleLoaded && !isAdShown) {
            isAdShown = true
            viewModelScope.launch {
                trackArticleView()
            }
        }
    }

    private fun forceSwipeIfNeeded() {
        // Nothing happens until a weekly ad has failed or could not load. The remote flag defaults
        // to true, so a missing value forces the swipe in the paging direction.
        if (isAdLoading) {
            val isForcedSwipe = configService.getBoolean(ConfigFlag.ADS_WEEKLY_FORCED_SWIPE_CONFIG, true)
            if (isForcedSwipe) {
                val direction = if (isForwardDirection) {
                    "DIRECTION_NEXT"
                } else {
                    "DIRECTION_PREVIOUS"
                }
                sendEvent(ArticleDetailItemEffect.CollectionSwipePage(direction))
            } else {
                setState { ArticleDetailItemState.CancelAds }
            }
        }
    }

    private suspend fun insertAdBanner(item: CollectionItem) {
        if (checkIsNetworkAvailableUseCase()) {
            // Articles with any video part never get a banner, in either ad layout.
            if (item.bodyParts.any { it is VideoBodyPart }) {
                return
            }
            val bannerAd = AdBannerBodyPart("BANNER_AD")
            bannerAd.advertisement = null
            val bodyParts = item.bodyParts
            // The banner goes after the second paragraph, not at its index. Example: paragraphs at
            // indexes 0, 2 and 3 put the banner at index 4. With fewer than two paragraphs there
            // is no position and no banner.
            if (bodyParts.isNotEmpty() && adArticleType == "article") {
                // The banner goes right after the second paragraph
                val position = bodyParts.withIndex().asSequence()
                    .filter { it.value is ParagraphBodyPart }
                    .drop(1)
                    .firstOrNull()
                    ?.let { it.index + 1 }
                if (position != null) {
                    val isFromHome = isFlowFromHome
                    // This runs in viewModelScope, not in the caller's withContext block, so
                    // loadArticleList does not wait for the ad. It copies the bodyParts captured
                    // before the launch, so the item is sent again with the banner inserted.
                    viewModelScope.launch {
                        bannerAd.advertisement = adMediator.loadAd(item, isFromHome, childPosition)
                        val updatedParts = bodyParts.toMutableList().apply { add(position, bannerAd) }
                        setState { ArticleDetailItemState.OnSelectCollectionItem(item.copy(bodyParts = updatedParts)) }
                    }
                }
            } else if (adArticleType == "twib") {
                viewModelScope.launch {
                    bannerAd.advertisement = adMediator.loadAd(item, false, childPosition)
                    setState { ArticleDetailItemState.OnSelectCollectionItem(item.copy(bodyParts = item.bodyParts + bannerAd)) }
                }
            }
        }
    }

    private suspend fun loadAdBannerData(item: CollectionItem) {
        setState { ArticleDetailItemState.Loading }
        uiStateFlow.value = WeeklyAdLoading()
        // Offline, the state stays Loading. isAdLoading is set so the next page change goes
        // through forceSwipeIfNeeded.
        if (!checkIsNetworkAvailableUseCase()) {
            isAdLoading = true
            return
        }
        // The flag is set here and cleared at the end. If another call finishes while this one
        // waits on loadAd, the flag is false at the check below and the forced swipe is skipped.
        isWeeklyAdReady = true
        val bannerAd = AdBannerBodyPart("BANNER_AD")
        bannerAd.advertisement = adMediator.loadAd(item, AdMediator.isFirstAdRequest, childPosition)
        val adResult = bannerAd.advertisement
        uiStateFlow.value = WeeklyAd(adResult)
        if (adResult != null && adResult.isLoaded) {
            setState { ArticleDetailItemState.InsertAdBanner(bannerAd) }
            Timber.tag(TAG)
            Timber.d("Weekly AD loaded")
        } else {
            isAdLoading = true
            if (isWeeklyAdReady && screenPosition == articleScreenPosition) {
                // The weekly ad's failure handler shows the error, then swipes on.
                WeeklyAdFailureHandler(childPosition, this, 0).invoke()
            }
            Timber.tag(TAG)
            Timber.d("<------------------------------------------->")
            Timber.tag(TAG)
            Timber.d(adResult?.message)
            Timber.tag(TAG)
            Timber.d("<------------------------------------------->")
        }
        isWeeklyAdReady = false
    }

    private suspend fun startBackgroundLoads() {
        viewModelScope.launch {
            fetchRelatedArticles()
        }
        viewModelScope.launch {
            fetchLinkedArticles()
        }
    }

    private fun handleCurrentState(item: CollectionItem) {
        // The new item only replaces one of these two states. Any other state is left untouched.
        when (store.state.value) {
            is ArticleDetailItemState.Paywall -> {
                setState { ArticleDetailItemState.Paywall(item) }
            }
            is ArticleDetailItemState.LoadInlineWebView -> {
                setState { ArticleDetailItemState.LoadInlineWebView(item) }
            }
            else -> Unit
        }
    }

    private suspend fun loadArticleList() {
        if (isDemo) {
            val collectionItemLists = demoArticleLists()
            for (list in collectionItemLists) {
                // first() would throw on an empty list. Every demo list holds exactly one item.
                if (list.first().id == articleId) {
                    val item = list.first()
                    selectedItem = item
                    setState { ArticleDetailItemState.OnSelectCollectionItem(item) }
                    publishUiState(item, null)
                }
            }
        } else {
            withContext(defaultDispatcher) {
                // If the article is missing, the state is left as it is, usually Loading, and
                // selectedItem keeps its last value; the page's uiState tells why.
                val article = articleRepository.findArticle(articleId) ?: return@withContext onArticleMissing()
                currentArticle = article
                val item = articleDataUtil.toCollectionItem(article)
                selectedItem = item
                // Order matters: the Paywall or inline web view state is refreshed first, then the
                // prefetch state, then the banner.
                handleCurrentState(item)
                updateAdState(item)
                insertAdBanner(item)
                publishUiState(item, article)
                // The page's topic follow buttons learn the article's tags (the fragment hands it on).
                sendEvent(ArticleLoaded(article))
            }
            if (pageState.isResumed && !isSwipeRequested && !isArticleLoaded && !isAdShown) {
                isAdShown = true
                trackArticleView()
            }
        }
    }

    private fun demoArticleLists(): Sequence<List<CollectionItem>> = sequenceOf(
        listOf(demoCollectionItem("article-id-a1", Section.HOME, false)),
        listOf(demoCollectionItem("article-id-a2", Section.THE_WORLD_AHEAD, false)),
        listOf(demoCollectionItem("article-id-a3", Section.EIGHTEEN_FORTY_THREE, false)),
        listOf(demoCollectionItem("article-id-a4", Section.HOME, true)),
        listOf(demoCollectionItem("article-id-a5", Section.THE_WORLD_AHEAD, true)),
        listOf(demoCollectionItem("article-id-a6", Section.EIGHTEEN_FORTY_THREE, true))
    )

    private fun demoCollectionItem(id: String, section: Section, isRead: Boolean) = CollectionItem(
        id,
        section,
        isRead,
        Headline(
            "The Overstretched\nsuperpower",
            "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor",
            "Briefing", "Biden's bandwidth", "", "WASHINGTON DC"
        ),
        Headline(
            "The Overstretched\nsuperpower",
            "America lorem ipsum dolor loro lorem ipsum dolor lorem dolor ipsum dolor loro lorem ipsum dolor lorem dolor",
            "Briefing", "Biden's bandwidth", "", "WASHINGTON DC"
        ),
        ImageInfo("https://images.example/content-assets/images/20231118_LDD002.jpg", 1.78F, "Jordan Blake", null),
        MediaInfo(null),
        PublishInfo(
            "2023-10-25T00:00:00Z", "Oct 25th 2023", "2023-10-25T00:00:00Z", "Oct 26th 2023",
            "2023-10-25T00:00:00Z", 4
        ),
        DemoContent.bodyParts(),
        contentPlatform = ContentPlatform.CP2
    )

    private suspend fun fetchRelatedArticles() {
        // This is a snapshot taken when the coroutine starts. Later changes to the state are not
        // seen, and collect keeps running until viewModelScope is cancelled.
        val sections = collectionItemsState.value
        val articleIds = sections.map { it.id }
        val formatted = articleIds.map { it.replace("/content/", "") }
        val result = articleDetailItemUseCases.observeReadArticles(formatted)
        result.collect { readStates ->
            pagesState.value = readStates
        }
    }

    /**
     * Both observers write pagesState, so whichever emits last decides the read map.
     */
    private suspend fun fetchLinkedArticles() {
        val currentList = relatedArticlesState.value.groups
        val articles = currentList.flatMap { it.items }
        val ids = articles.map { it.id }
        val formatted = ids.map { it.replace("/content/", "") }
        val result = articleDetailItemUseCases.observeReadArticles(formatted)
        result.collect { readStates ->
            pagesState.value = readStates
        }
    }

    private suspend fun updateAdState(item: CollectionItem) {
        val isPrefetched = checkArticlePrefetched()
        val isOnline = articleDetailItemUseCases.checkIsNetworkAvailable()
        val preference = articleDetailItemUseCases.getArticlePreference()
        setState { ArticleDetailItemState.OnLoadPrefetchArticle(item, isPrefetched, isOnline, preference) }
    }

    private suspend fun trackArticleView() {
        val article = currentArticle ?: run {
            isAdShown = false
            return
        }
        val isOnline = articleDetailItemUseCases.checkIsNetworkAvailable()
        val screenName = if (shouldShowNativeArticle(isOnline)) "article" else "webview"
        screenManager.onPageChanged(screenName, "article")
        val analyticsData = buildArticleAnalytics(article)
        val screenData = ScreenAnalyticsData(
            screenManager.currentScreen,
            collectionParentPosition,
            collectionChildPosition,
            screenManager.mainDomain
        )
        analyticsRepository.trackEvent(ArticleViewEvent(analyticsData, screenData), null)
        isArticleLoaded = true
        isAdShown = false
    }

    private fun shouldShowNativeArticle(isOnline: Boolean): Boolean {
        // A null article or an empty body always rules out the native view.
        val hasLinkedArticles = !currentArticle?.articleDetailData?.body.isNullOrEmpty()
        val article = currentArticle
        // The native view is also used offline or in the NoConnection state, even for
        // web-view-only articles.
        val isNativeAllowed = (article != null && !article.coreData.isWebViewArticle) ||
            store.state.value is ArticleDetailItemState.NoConnection ||
            !isOnline
        return hasLinkedArticles && isNativeAllowed
    }

    fun getTocItem(): TocItem? {
        val itemType = ArticleItemType.fromValue(collectionType) ?: ArticleItemType.STANDARD
        val article = currentArticle ?: return null
        val articleItem = article.toTocItem(itemType = itemType)
        val tocAssetId = articleItem.id
        // A bare ID gets the prefix added, so "abc" becomes "/content/abc". An ID that already has
        // it is kept as is.
        return articleItem.copy(
            id = if (!tocAssetId.startsWith("/content/")) "/content/$tocAssetId" else tocAssetId
        )
    }

    private suspend fun checkArticlePrefetched(): Boolean {
        val id = currentArticle?.coreData?.id ?: return false
        // The prefetch worker is started but not awaited, so first() returns the prefetch state as
        // it stands at this moment.
        viewModelScope.launch {
            runArticlePrefetchWorkerUseCase(id)
        }
        return articleDetailItemUseCases.prefetchRepository.observeIsPrefetched(id).first()
    }

    private fun openArticleInShell(url: String) {
        // Only links starting with "http" are prefetched. Other URLs are ignored.
        if (url.startsWith("http")) {
            viewModelScope.launch(defaultDispatcher) {
                prefetchArticleLinksUseCase(url)
            }
        }
    }

    private fun handleDeeplink(id: String) {
        // This removes every "/content/" occurrence, so "/content/abc" becomes "abc" before
        // reloading.
        val contentId = id.replace("/content/", "")
        viewModelScope.launch {
            articleId = contentId
            loadArticleList()
        }
    }

    fun buildArticleAnalytics(article: Article): ArticleAnalyticsData {
        val leadType = when (article.coreData.leadFormat) {
            LeadFormat.INTERACTIVE -> "interactive-led"
            LeadFormat.PODCAST -> "podcast-led"
            LeadFormat.VIDEO -> "video-led"
            else -> "none"
        }
        // Only weekly edition collections send a bundle ID. Other collection types send an empty
        // string.
        val bundleId = if (collectionType == "MiveViaCollection") collectionId else ""
        val contentSection = article.getDisplayLabel()
        // This falls back from section to subsection to an empty string.
        val dumpEventName = article.coreData.articleSection?.title ?: article.coreData.print?.section?.title ?: ""
        val tracking = article.coreData.tegId
        val editionDate = editionDataPublished ?: ""
        val articleType = article.coreData.type.name.lowercase()
        val uaSummary = article.articleDetailData.tags.joinToString(",") { it.name }
        val accessType = article.getTitle()
        val collectionTy = collectionType
        val publisherId = article.coreData.id

        return ArticleAnalyticsData(
            publisherId, accessType, contentSection, collectionTy, dumpEventName, tracking,
            bundleId, editionDate, leadType, uaSummary, articleType
        )
    }

    private suspend fun onArticleMissing() {
        uiStateFlow.value = if (articleDetailItemUseCases.checkIsNetworkAvailable()) ArticleDetailError(null) else ArticleNoInternet
    }

    /**
     * A web-view article shows its page where the native view is not used (online, see
     * shouldShowNativeArticle), a Zinger brief its own layout, any other article its body.
     */
    private suspend fun publishUiState(item: CollectionItem, article: Article?) {
        val renderable = toRenderableArticle(item, article)
        renderableArticle = renderable
        relatedArticles.value = article?.articleDetailData?.relatedArticles.orEmpty()
            .filter { it.tegId != article?.coreData?.tegId && it.id !in excludeIdsForRelatedArticles }
        currentArticleId.set(item.id)
        // A weekly edition's article shows the edition's table of contents under its body.
        if (collectionType == CollectionType.WEEKLY_EDITION_COLLECTION.value) articleDetailItemUseCases.editionSections(collectionId, item.id)?.let { sectionList.value = it }
        val core = article?.coreData
        val showAiSummary = renderable.aiSummaryParts.isNotEmpty()
        val webUrl = core?.articleUrl
        uiStateFlow.value = when {
            core != null && !webUrl.isNullOrEmpty() && !shouldShowNativeArticle(articleDetailItemUseCases.checkIsNetworkAvailable()) ->
                WebviewArticleDataLoaded(++webviewLoadId, core.id, core.tegId, false, constructWebviewArticleUrl(webUrl), showAiSummary)
            item.section == Section.TWIB_ZINGER ->
                ZingerArticleDataLoaded(item.id, core?.tegId.orEmpty(), false, renderable, TwibRenderType.TWIB, false, System.currentTimeMillis())
            else -> {
                val giftingFlag = if (item.section.isTwib) ConfigFlag.TWIB_GIFTING_ENABLED else ConfigFlag.ENG_NATIVE_ARTICLE_GIFTING_ENABLED
                DataLoaded(
                    item.id, core?.tegId.orEmpty(), false, configService.isEnabled(giftingFlag), showAiSummary, renderable,
                    TwibRenderType.TWIB, false, System.currentTimeMillis(),
                )
            }
        }
    }

    fun toRenderableArticle(item: CollectionItem, article: Article?): RenderableArticle {
        fun Headline.renderable() = RenderableArticleHeadline(title, rubric, sectionName, flyTitle, byline, dateline)
        val core = article?.coreData
        val publish = item.publishInfo
        return RenderableArticle(
            id = item.id,
            articleType = item.section,
            isFeaturedArticle = false,
            headline = item.headline.renderable(),
            printHeadline = item.printHeadline.takeIf { it.title.isNotEmpty() }?.renderable(),
            leadImage = item.image.url?.let {
                RenderableArticleLeadImage(it, item.image.aspectRatio, item.image.credit.orEmpty(), item.image.caption, ImageCreditType.DEFAULT)
            },
            // The narration's track is the article's (the player queues an article's narration by its id).
            audioMetadata = item.media.audioUrl?.let { RenderableAudioMetadata(item.id, core?.audio?.duration, "", it, null) },
            metadata = RenderableArticleMetadata(
                publish.datePublished.orEmpty(), PublicationPeriod(publish.datePublishedText.orEmpty()),
                core?.dateRevised ?: publish.dateModified.orEmpty(), PublicationPeriod(publish.dateModifiedText.orEmpty()),
                publish.dateModified, publish.readingTime,
            ),
            bodyParts = item.bodyParts,
            footerParts = article?.articleDetailData?.footer.orEmpty(),
            aiSummaryParts = article?.articleDetailData?.aiSummary.orEmpty(),
            tags = article?.articleDetailData?.tags.orEmpty(),
            leadFormat = core?.leadFormat,
            source = item.contentPlatform,
            contentIdentity = core?.contentIdentity,
            articleUrl = core?.articleUrl.orEmpty(),
            isAiGenerated = core?.isAiGenerated == true,
            teaserBackgroundColor = core?.teaserBackgroundColor,
            mediaType = core?.mediaType,
        )
    }

    /** The page's article, loaded again: after an error (retry) or without a connection (reload). */
    fun retry() {
        uiStateFlow.value = ArticleDetailInit
        viewModelScope.launch { loadArticleList() }
    }

    fun reload() = retry()

    /**
     * The address the page's web view loads for [url]: over https, with the app's web view
     * parameters; a tapped link whose address this changes leaves the web view.
     */
    fun constructWebviewArticleUrl(url: String): String = WebViewUriParameters(url).buildUrl()

    /** Web view load [loadId] starts: its progress shows until the page has loaded. */
    fun getCombinedPost(loadId: Long, loadingState: MutableState<Boolean>) {
        if (loadId == webviewLoadId) loadingState.value = true
    }

    /** What the page's composables and callbacks hand on: links, the AI notice, web view errors. */
    fun sendAction(action: ViewAction) {
        when (action) {
            is LinkClicked -> {
                handleAction(ArticleDetailItemEvents.HandleUrl(action.item))
                openLink(action.item)
            }
            is HowWeUseAiClicked -> openLink(action.url)
            is LoadingError -> onWebviewError(action.reason, action.loadId)
            else -> Timber.d("Article page: no handling for $action")
        }
    }

    /**
     * A failed web view load shows the error with its code; a web view whose renderer went away
     * (ResetReason) loads the page again in a new one.
     */
    private fun onWebviewError(reason: WebViewError, loadId: Long) {
        val state = uiStateFlow.value
        if (loadId != webviewLoadId || state !is WebviewArticleDataLoaded) return
        uiStateFlow.value = when (reason) {
            is ResetReason -> WebviewArticleDataLoaded(
                ++webviewLoadId, state.articleId, state.tegId, state.isBookmarked, state.articleUrl, state.showAiSummary,
            )
            is HttpError -> ArticleDetailError(reason.statusCode.toString())
            is ResourceError -> ArticleDetailError(reason.webViewErrorCode.toString())
            is SslError2 -> ArticleDetailError(reason.primaryError.toString())
            else -> ArticleDetailError(null)
        }
    }

    fun onAuthenticate(isSignUp: Boolean) = sendEvent(ArticleDetailItemEffect.Authenticate(isSignUp))

    /**
     * The screen's pager selected [selectedArticleId]: this page, when it is the one shown and
     * its view is not tracked yet, tracks it (as a swiped-to page does).
     */
    fun onArticleChanged(selectedArticleId: String) {
        if (selectedArticleId == articleId && !isSwipeRequested && !isArticleLoaded && !isAdShown) {
            isAdShown = true
            viewModelScope.launch { trackArticleView() }
        }
    }

    /** The screen asks its pages for their article again (the reader's free-article credits changed). */
    fun onCreditsRequested() = retry()

    fun sendAISummaryFeedback(feedback: FeedbackData) {
        val answer = when (feedback) {
            FeedbackData.ThumbUp -> "up"
            is FeedbackData.ThumbDown -> "down"
            FeedbackData.ThumbNeutral -> "neutral"
        }
        analyticsRepository.trackEvent(AiSummaryFeedbackEvent(articleId, answer), null)
    }

    fun trackEvent(event: app.analytics.AnalyticsEvent) = analyticsRepository.trackEvent(event, null)

    /** Whether the page reports its YouTube videos' errors (the YouTube error flag). */
    val youtubePlayerFeatureSwitch: Boolean get() = youtubeErrorEnabled

    fun trackYoutubeError(error: SdkBaseException) = trackEvent(YoutubeErrorEvent(articleId, error.message))

    /**
     * A YouTube video's progress: its current second (kind 0) or the fraction loaded (kind 1).
     * No video event sender is in the build: it is logged.
     */
    fun trackVideoProgress(videoId: String, value: Float, kind: Int) {
        Timber.d("Article %s video %s %s %f", articleId, videoId, if (kind == 0) "second" else "loaded", value)
    }

    val isAudioPlayerEnabled: Boolean get() = configService.isEnabled(ConfigFlag.BRIRARIX_AUDIO_ENABLED)

    val isPodcastPlayerEnabled: Boolean get() = configService.isEnabled(ConfigFlag.FEATURED_PODCASTS_ENABLED)

    /**
     * Listen in the header: the article's audio plays, queued as the playlist's collections, unless
     * the audio paywall stands before it: then that paywall opens (NavigateToPaywall).
     */
    fun onListenClick(playerViewModel: PlayerViewModel, playlistCollectionIds: List<String>) {
        val audioId = renderableArticle?.audioMetadata?.audioId ?: return
        playUnlessPaywalled({ resolve(currentArticle?.coreData?.audio) }) { playerViewModel.onTeaserPlay(audioId, playlistCollectionIds.firstOrNull().orEmpty()) }
    }

    /** A related teaser's audio plays as a home teaser's does, queued as this page's collection (past the audio paywall too). */
    fun onAudioClick(playerViewModel: PlayerViewModel, teaser: ArticleTeaser) {
        playUnlessPaywalled({ resolveType(teaser) }) { playerViewModel.playTeaser(teaser, collectionType) }
    }

    private fun playUnlessPaywalled(paywallType: suspend ResolveAudioPaywallTypeUseCase.() -> PaywallType?, play: () -> Unit) {
        viewModelScope.launch {
            articleDetailItemUseCases.resolveAudioPaywallTypeUseCase.paywallType()?.let { sendEvent(NavigateToPaywall(it, false)) } ?: play()
        }
    }

    /**
     * A related teaser opens its article, leaving this one out of its related list; a weekly
     * edition's table of contents entry selects its article in the pager instead (the first
     * commit's click, app/coroutines3/CoroutineDispatchLambda.kt case 12).
     */
    fun onRelatedArticleOpened(teaser: ArticleTeaser) = if (collectionType == CollectionType.WEEKLY_EDITION_COLLECTION.value) sendEvent(SelectArticleFromMiveViaTOC(teaser.id))
        else handleAction(ArticleDetailItemEvents.OnRelatedArticleClick(teaser.id))

    /** A related teaser's bookmark saves its article, or removes it when it is saved. */
    fun onBookmarkClick(id: String) {
        val title = relatedArticles.value.firstOrNull { it.tegId == id }?.title.orEmpty()
        viewModelScope.launch { articleDetailItemUseCases.toggleBookmark(id, title) }
    }

    fun onImageClick(url: String, articleId: String) = sendEvent(OpenImageViewerUIEvent(articleId, url))

    /** A tag opens its topic page (its address, as the app's links resolve it). */
    fun onTagClick(tag: Tag) = tag.url?.let { openLink(it) }

    /** A link opens where the app's link resolver sends it (a screen of the app, or the browser). */
    private fun openLink(url: String) {
        viewModelScope.launch {
            articleDetailItemUseCases.resolveLink(url)?.let { sendEvent(it) }
        }
    }

    fun onHeaderDownloadClick() {
        deleteVisible.value = downloadStatus.value?.state == DownloadState2.DOWNLOADED
    }

    fun onDeleteDismiss() {
        deleteVisible.value = false
    }

    fun onDeleteConfirm() {
        downloadStatus.value = null
        deleteVisible.value = false
    }

    /**
     * An embed's address as its web view loads it: the app's web view parameters, in the page's
     * theme (dark or light, as the screen's colours are) and text size.
     */
    fun onEmbedEvent(url: String, isDark: Boolean): String =
        WebViewUriParameters(url, if (isDark) "dark" else "light", textScale.value.name).buildUrl()

    /** The reader's session cookie for an embed's address, written before its web view loads it. */
    suspend fun prepareWebViewCookie(url: String) = articleDetailItemUseCases.setFcxWebViewCookie(url)

    /** A Q&A session's address: the page's web view parameters over [url]. */
    suspend fun resolveCallaTiaUrl(sessionId: String, url: String): String? =
        url.takeIf { it.isNotEmpty() }?.let { constructWebviewArticleUrl(Uri.parse(it).buildUpon().appendQueryParameter("session", sessionId).build().toString()) }

    suspend fun restoreScrollPosition(scrollState: ScrollState) {
        if (articleScrollY > 0) scrollState.scrollTo(articleScrollY)
    }

    fun onArticleScrolled(scrollY: Int, contentHeight: Int, offsets: Map<String, Int>) {
        articleScrollY = scrollY
        if (contentHeight > 0) onArticleScrollPercent(100f * scrollY / contentHeight)
    }

    fun onArticleScrollPercent(percent: Float) {
        maxScrollPercent = maxOf(maxScrollPercent, percent)
    }

    /** A download's state and percent done, as the header's download button shows them. */
    data class HeaderDownloadStatus(val state: DownloadState2, val progress: Int)

    /** The weekly ad failed: the next page change swipes on (forceSwipeIfNeeded). */
    fun showAdError(message: String) {
        isAdLoading = true
        Timber.tag(TAG)
        Timber.d(message)
    }

    fun autoSwipeWeeklyAd() = forceSwipeIfNeeded()

    /** Whether the page is resumed, which the page reads before it updates the screen's action bar. */
    class PageState {
        var isResumed = false
            internal set
    }

    companion object {
        private const val TAG = "LISKOV_AD_MODULE"
    }
}
