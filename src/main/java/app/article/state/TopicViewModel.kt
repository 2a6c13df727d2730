/*
 * Holds the state of a topic screen and drives what feeds it: teasers, ad slots, prefetch work,
 * navigation data and error reporting. The Factory builds the first ScreenState from fragment
 * arguments and creates the model through the hosting fragment's factory. init then sets the page
 * view id, loads teasers when there is no content yet, and copies every teaser state into
 * lastTeaserState. Ads go through requestPageAd, which picks a position, builds a slot key and
 * preloads that slot once into the ad registry; getAdController and findAdController later return
 * the registry's controllers. onResume refreshes teasers and schedules prefetch, and onCleared
 * releases caches and ad resources.
 */
package app.article.state

import ads.TopicAdRegistry as AdRegistry
import adrequest.AdSlot
import ads.topics.TopicsAdsManager
import adsize.AdSize
import adsusecase.GetTopicAdSizesUseCase
import adsusecase.PreloadAdUseCase
import analytics.AnalyticsRepository
import app.navigation.route.TopicsAnalyticsData
import app.ads.errors.ErrorEvent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import sdk.error.ErrorCodeException as NetworkError
import app.model.article.Article
import collections.CollectionDataUtil
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.topic.TopicFragment
import app.video2.AdComponent
import app.video2.ComponentController
import app.video2.ComponentControllerProvider
import components.ComponentType
import app.error.ContentType
import contentinfo.ContentInfo
import app.analytics.info.NavigationInfo
import app.dialog.AlertDialogManager
import domain.TeaserQuery
import app.error.ContentType as FeatureErrorCode
import errors.isConnectivityError
import app.errors.toAppError
import app.remoteconfig.FlagParam
import app.remoteconfig.StickyFlagParam
import holder.ContentHolder
import impression.TopicImpressionMeasurementController
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import androidx.compose.material3.SnackbarDuration as mf_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mapper.toContentInfo
import app.collection.teaser.AdCollection
import collection.teaser.AdItem
import model.AdRow
import app.collection.teaser.CollectionItem
import app.collection.teaser.SectionCollection
import navigationargs.ArticleNavigationArgs
import timber.log.Timber as d_2
import pager.ArticlePagerSessionWriter
import pageview.PageViewIdManager
import app.prefetch.WorkManagerHolder
import app.prefetch.WorkManagerHolder as WorkScheduler
import app.article.usecase.CollectionsParam
import app.article.ui.StringResourceProvider
import app.navigation.ScreenManager
import app.snackbar.SnackbarAction
import app.snackbar.SnackBarState as SnackbarData
import teaser.TeaserContent
import teaser.TeaserStatus
import teaser.TeaserUiState
import topicmodel.TopicData
import topicmodel.items
import topicmodel.name
import app.topic2.Success
import app.topic2.TopicEnabled as Loading
import app.topic2.TopicEventState as TopicError
import app.topic2.Network as NetworkFailure
import app.topic2.Generic as GenericFailure
import app.topic2.PlayAudio
import app.topic2.RouteToDestination
import app.topic2.TopicEventBase
import app.topic2.TopicLoaded
import app.deeplink3.Destination
import app.navigation.PaywallRoute
import app.di2.ViewModelGraph
import app.collection.teaser.CollectionItemBase
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import androidx.compose.material3.SnackbarResult
import androidx.core.os.bundleOf
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import app.collection.teaser.Ad
import app.collection.teaser.AdCollectionGroup
import app.collection.teaser.CollectionGroupItem
import com.priraro.liskov.core.model.article.SymeZaData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext
import tracker.TeaserIdsObserver
import usecase.TopicUseCases

class TopicViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    exploreState: ScreenState,
    internal val topicUseCases: TopicUseCases,
    internal val runTopicPrefetchWorkerUseCase: WorkManagerHolder,
    private val runArticlePrefetchWorkerUseCase: WorkScheduler,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val collectionDataUtil: CollectionDataUtil,
    internal val stringResourceProvider: StringResourceProvider,
    internal val alertDialogManager: AlertDialogManager,
    private val topicsAdManager: TopicsAdsManager,
    private val liskovAdHelper: AdRegistry,
    private val preloadAdUseCase: PreloadAdUseCase,
    private val getTopicAdSizesUseCase: GetTopicAdSizesUseCase,
    private val pageViewIdManager: PageViewIdManager,
    private val articlePagerSessionWriter: ArticlePagerSessionWriter,
) : MavericksViewModel<ScreenState>(exploreState), DefaultLifecycleObserver, ComponentControllerProvider {

    private var pendingJob: Job? = null
    /**
     * Holds the running teaser collection, so refreshTeasers can cancel it before starting the
     * next one and only one runs through this field at a time.
     */
    private var fetchJob: Job? = null

    /**
     * Has no replay, so a collector only receives states emitted after it subscribes.
     */
    private val _stateFlow = MutableSharedFlow<ScreenState>()
    val screenStateFlow = _stateFlow.asSharedFlow()

    /**
     * Each flag is read once while the model is built and stored, so a remote change later in the
     * model's life is not seen here.
     */
    private val isAdsV2Enabled = topicUseCases.featureToggle.isEnabled(
        FlagParam(RemoteConfigKey.ADS_V2_ENABLED, false),
    )
    /** Whether the topic's ad rows are the tracked slot, which reports how long its ad was seen (as home's are). */
    val isAdsObservabilityEnabled = topicUseCases.featureToggle.isEnabled(
        FlagParam(RemoteConfigKey.ADS_OBSERVABILITY_ENABLED, false),
    )
    private val isImpressionMeasurementEnabled = topicUseCases.featureToggle.isEnabled(
        FlagParam(RemoteConfigKey.ADS_PAGEVIEW_ID_ENABLED, false),
    )
    /**
     * This sticky toggle defaults to true, unlike the others, which default to false.
     */
    private val isPlayGlobalLaunchEnabled = topicUseCases.stickyFeatureToggle.isEnabled(
        StickyFlagParam(
            RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
            true,
        ),
    )
    private val isNewEpisodeTeaserEnabled = topicUseCases.stickyFeatureToggle.isEnabled(
        StickyFlagParam(
            RemoteConfigKey.NEW_EPISODE_TEASER_ENABLED,
            false,
        ),
    )
    /**
     * Slot keys whose ads were already requested; add returns false for a key already present,
     * which is how requestTopicAd skips a second preload of the same slot.
     */
    private val requestedTopicAdsSlots = LinkedHashSet<String>()

    /**
     * Starts with no teasers, a null pair of content fields, and the default layout, style and
     * status.
     */
    private val _teaserState = MutableStateFlow(
        TeaserUiState(
            ContentHolder(TeaserContent(emptyList(), null, null)),
            TeaserUiState.defaultLayout,
            TeaserUiState.defaultStyle,
            TeaserStatus.DEFAULT,
        ),
    )
    val teaserState: StateFlow<TeaserUiState> = _teaserState
    /**
     * Mirrors the latest value of _teaserState through the collector started in init, so a refresh
     * builds on the current layout and style rather than the initial one.
     */
    private var lastTeaserState = TeaserUiState(
        ContentHolder(TeaserContent(emptyList(), null, null)),
        TeaserUiState.defaultLayout,
        TeaserUiState.defaultStyle,
        TeaserStatus.DEFAULT,
    )

    private val cachedArticleCollections = LinkedHashMap<String, SectionCollection>()
    private val cachedAdCollections = LinkedHashMap<String, AdCollection>()
    /**
     * Appended to the ids sent to the article prefetch worker and to the collections query.
     */
    private val viewedArticleIds = LinkedHashSet<String>()
    private val analyticsTracker = TopicImpressionMeasurementController(
        ContentType.TOPIC,
        topicUseCases.impressionUseCase,
        viewModelScope,
    )
    private val teaserIdsObserver = TeaserIdsObserver()

    /**
     * ConcurrentHashMap key sets let ids be added and copied with toList from different
     * coroutines; duplicate ids are stored once.
     */
    private val teaserTegIds = ConcurrentHashMap.newKeySet<String>()
    private val teaserAudioIds = ConcurrentHashMap.newKeySet<String>()

    private var currentTopicId: String = ""

    init {
        // Stays empty unless impression measurement is on; a new id is generated either way, but
        // only read when the flag is set.
        var pageViewId = ""
        pageViewIdManager.generate()
        if (isImpressionMeasurementEnabled) {
            pageViewId = pageViewIdManager.currentId()
        }
        topicsAdManager.pageViewId = pageViewId

        val isFollowTopicOnTopicEnabled = topicUseCases.featureToggle.isEnabled(
            FlagParam(RemoteConfigKey.FOLLOW_TOPIC_ON_TOPIC_ENABLED),
        )

        // Pushes the starting state to stateFlow only when following topics on the topic screen is
        // enabled.
        withState { state ->
            if (isFollowTopicOnTopicEnabled) {
                _stateFlow.tryEmit(state)
            }
        }
        // Teasers load at once only when no content is present; otherwise onResume refreshes them
        // once loading has finished.
        withState { state ->
            if (state.nativeTopicState == null) {
                refreshTeasers()
            }
        }
        // This collection lasts as long as viewModelScope and keeps lastTeaserState equal to the
        // newest teaser state.
        viewModelScope.launch {
            _teaserState.collect { lastTeaserState = it }
        }
    }

    /**
     * Queries teasers for a snapshot of the current ids and maps each emitted result onto the
     * given state with withTeasers. emitAll suspends until the teaser flow completes, so the id
     * observer is registered only after that point.
     */
    private suspend fun emitTeasers(collector: FlowCollector<TeaserUiState>, state: TeaserUiState) {
        val teasers = topicUseCases.getTeasers.execute(
            TeaserQuery(teaserTegIds.toList(), teaserAudioIds.toList()),
        )
        collector.emitAll(teasers.map { state.withTeasers(it) })
        teaserIdsObserver.observe(teaserTegIds.toList()) { refreshTeasers() }
    }

    /**
     * Gathers the content ids of every section collection in loaded content, then adds the viewed
     * ids; the lists are concatenated, so an id in both appears twice. Returns an empty list while
     * content is not Success.
     */
    private suspend fun collectArticleIds(): List<String> {
        val content = awaitState().nativeTopicState
        if (content is Success) {
            return content.state.items
                .filterIsInstance<SectionCollection>()
                .flatMap { it.collectionTeaser.itemTitles } + viewedArticleIds.toList()
        }
        return emptyList()
    }

    /**
     * Missing id, topic name or collection become empty strings, so the ContentInfo is always
     * built, with its type fixed to "topic".
     */
    private suspend fun buildContentInfo(source: String): ContentInfo {
        val state = awaitState()
        val topic = (state.nativeTopicState as? Success)?.state
        return ContentInfo(
            state.id ?: "",
            topic?.name ?: "",
            source = source,
            type = "topic",
            collection = state.contentCollection ?: "",
            contentName = state.contentCollectionTitle,
        )
    }

    /**
     * Sends the sections of the loaded content and the viewed ids to fetchCollections; returns an
     * empty list when content is not Success.
     */
    private suspend fun fetchArticleItems(): List<CollectionItem> {
        val currentState = awaitState()
        val content = currentState.nativeTopicState
        if (content !is Success) {
            return emptyList()
        }
        val articles = content.state.items.filterIsInstance<SectionCollection>().map { it.collectionTeaser }

        val collectionsResult = topicUseCases.fetchCollections.execute(
            CollectionsParam(articles, viewedArticleIds.toList()),
        )

        return collectionsResult.items
    }

    /**
     * Replaces content with the mapped TopicError, so the screen shows a failure, and logs the
     * error under the TOPIC feature code.
     */
    private fun onLoadFailed(throwable: Throwable) {
        d_2.d("load topic data failed $throwable")
        val error = mapError(throwable)
        setState { copy(nativeTopicState = error) }
        val cause = throwable.toAppError()
        analyticsRepository.track(ErrorEvent(cause.wrapFeatureError(FeatureErrorCode.TOPIC)))
    }

    // Returns the ad row only the first time its position is placed.
    private suspend fun nextAdRow(
        topicName: String,
        rowIndex: Int,
        adCount: Int,
        placedPositions: LinkedHashSet<Int>,
        placedAdPositions: ArrayList<Int>,
    ): AdRow? {
        // Always asks for a non-detail position. placedPositions rejects a position already used,
        // and placedAdPositions records new positions in order; a repeated position yields null
        // even though an AdRow was built.
        val adRow = requestPageAd(topicName, rowIndex, adCount, false)
        if (adRow != null) {
            val ad = adRow.ad
            if (placedPositions.add(ad.position)) {
                placedAdPositions.add(ad.position)
                return adRow
            }
        }
        return null
    }

    /**
     * True while the first load is running or a refresh is in progress.
     */
    private suspend fun isLoading(): Boolean {
        val state = awaitState()
        return state.nativeTopicState is Loading || state.isRefreshing
    }

    /**
     * Walks every article group of every section collection and records the tegId of its main
     * article and of each related article, plus any audio id they carry.
     */
    private fun collectTeaserIds(topic: TopicData) {
        for (item in topic.items) {
            if (item is SectionCollection) {
                for (group in item.collectionTeaser.collectionSubGroups) {
                    val article = group.collectionArticle.articleTeaser
                    teaserTegIds.add(article.tegId)
                    article.audio?.id?.let { teaserAudioIds.add(it) }
                    group.relatedArticles?.forEach { related ->
                        teaserTegIds.add(related.tegId)
                        related.audio?.id?.let { teaserAudioIds.add(it) }
                    }
                }
            }
        }
    }

    /**
     * Cancels any teaser collection still running, starts a new one from lastTeaserState, and
     * registers the observer so later id changes call this method again.
     */
    private fun refreshTeasers() {
        fetchJob?.cancel()
        fetchJob = null
        fetchJob = viewModelScope.launch {
            emitTeasers(_teaserState, lastTeaserState)
        }
        teaserIdsObserver.observe(teaserTegIds.toList()) { refreshTeasers() }
    }

    /**
     * Combines the article's content info, the current navigation data and the state's itemIds
     * into the arguments for opening the article.
     */
    private suspend fun openArticle(article: Article) {
        val contentInfo = article.toContentInfo(null)
        val navigateToArticle = topicUseCases.navigateToArticle
        val navigationInfo = buildPageViewData()
        val itemIds = awaitState().itemIds
        navigateToArticle.navigate(ArticleNavigationArgs(contentInfo, navigationInfo, itemIds))
    }

    fun buildAdSlotKey(position: Int, topicName: String): String {
        // Ad unit path in the form "/<topic-name-slug>/<position>"
        val path = "/" + topicName.lowercase(Locale.ROOT).replace("&", "and").replace(" ", "-") + "/" + position
        return AdSlot(300, 250, position.toString(), "topic", path).key()
    }

    /**
     * Only connectivity network errors become NetworkFailure; every other cause becomes
     * GenericFailure with a code such as "ATO-" followed by the cause's code.
     */
    private fun mapError(throwable: Throwable): TopicError {
        val cause = throwable.toAppError()
        if (cause is NetworkError) {
            if (isConnectivityError(cause)) {
                return NetworkFailure(throwable)
            }
            return GenericFailure(throwable, "ATO-${cause.getErrorCode()}")
        }
        return GenericFailure(throwable, "ATO-${cause.getErrorCode()}")
    }

    /**
     * Gives each item its index in the full list, ads included, so [section, ad, section] get 0, 1
     * and 2.
     */
    private fun ArrayList<CollectionItem>.indexArticles(): List<CollectionItem> {
        return mapIndexed { index, item ->
            when (item) {
                is SectionCollection -> item.copy(contentPosition = index)
                is AdCollection -> item.copy(contentPosition = index)
                else -> item
            }
        }
    }

    /**
     * Clears the caches and the topic ad manager; the ad registry is cleared only when ads V2 is
     * enabled.
     */
    override fun onCleared() {
        cachedArticleCollections.clear()
        cachedAdCollections.clear()

        topicsAdManager.resetPreloading()
        if (isAdsV2Enabled) liskovAdHelper.clear()
        super.onCleared()
    }

    override fun getAdController(
        type: ComponentType,
        id: String,
    ): ComponentController {
        // Non-ad components go to the default implementation; ad components must already have a
        // controller in the registry.
        if (type !is AdComponent) {
            return super.getAdController(type, id)
        }

        // Unlike findAdController, a missing controller throws here instead of returning null.
        return liskovAdHelper.getController(id) ?: throw IllegalStateException(
            "No AdUnitController found for slotKey: $id. Ensure preload() was called.",
        )
    }

    /**
     * Returns null when there is no throwable. Otherwise the message depends on whether the error
     * is a connectivity failure, the action runs retry, and dismissal calls the dialog manager's
     * dismiss.
     */
    private fun buildPartialErrorSnackbar(throwable: Throwable?, retry: () -> Unit): SnackbarData? {
        if (throwable != null) {
            val error = mapError(throwable)
            d_2.d("load topic data success with partial error $error")
            val message = if (error is NetworkFailure) {
                stringResourceProvider.getString(R.string.snackbar_network_error)
            } else {
                stringResourceProvider.getString(R.string.snackbar_generic_error)
            }
            val action = SnackbarAction(
                stringResourceProvider.getString(R.string.str_retry),
                stringResourceProvider.getString(R.string.str_retry),
            ) { retry() }
            return SnackbarData(message, duration = mf_2.Indefinite, withDismissAction = true, action = action) { alertDialogManager.dismiss() }
        }
        return null
    }

    override fun onResume(owner: LifecycleOwner) {
        // Three coroutines run on their own, so clearing the pager session, refreshing teasers and
        // prefetching may finish in any order.
        viewModelScope.launch {
            articlePagerSessionWriter.clearSession()
        }
        viewModelScope.launch {
            // Skips the refresh while content loads or refreshes.
            if (!isLoading()) {
                refreshTeasers()
            }
        }
        viewModelScope.launch {
            // Within this coroutine the article prefetch is scheduled before the topic item fetch
            // begins.
            runArticlePrefetchWorkerUseCase.run(collectArticleIds())
            runTopicPrefetchWorkerUseCase.run(awaitState().id.orEmpty())
        }
        analyticsTracker.resume(forceRebind = false)
    }

    private suspend fun requestTopicAd(
        topicName: String,
        position: Int,
        slotKey: String,
        isTopicDetail: Boolean,
    ) {
        // A slot key already requested returns here, so each slot is requested and preloaded at
        // most once while the model lives.
        if (!requestedTopicAdsSlots.add(slotKey)) {
            return
        }

        // Detail pages look up sizes configured for this position, compared as a string, while
        // other pages use the manager's default sizes.
        val adSizes = if (isTopicDetail) {
            val positionString = position.toString()

            val positionSize = getTopicAdSizesUseCase.config
                .positionSizes
                .firstOrNull { it.position == positionString }

            // Falls back from the position's sizes to the config's default sizes to
            // GetTopicAdSizesUseCase.DEFAULT_SIZES, skipping any empty list on the way.
            val positionSizes = positionSize?.sizes?.takeIf { it.isNotEmpty() }
                ?: getTopicAdSizesUseCase.config.defaultSizes.takeIf { it.isNotEmpty() }
                ?: GetTopicAdSizesUseCase.DEFAULT_SIZES

            positionSizes
                .map { Pair(it.width, it.height) }
                .map { (width, height) -> AdSize(width, height) }
                .toTypedArray()
        } else {
            topicsAdManager.manualTopicsAdSizes.value
        }

        // The requested slot is preloaded in viewModelScope into liskovAdHelper, the same registry
        // that getAdController reads.
        val adSlot = topicsAdManager.createAdRequest(topicName, position, adSizes)
        val adParams = listOf(adSlot)
        preloadAdUseCase.preload(adParams, viewModelScope, liskovAdHelper)
    }

    /**
     * Ad components look up the registry and may return null; others use the default
     * implementation.
     */
    override fun findAdController(
        type: ComponentType,
        id: String,
    ): ComponentController? {
        return if (type is AdComponent) {
            liskovAdHelper.getController(id)
        } else {
            super.findAdController(type, id)
        }
    }

    suspend fun buildPageViewData(): NavigationInfo {
        val state = awaitState()
        // A tab is only looked up for topics shown inside a home tab; otherwise source and page
        // are null unless a topic position was passed.
        val contextTab = if (state.isHomeTabTopic) {
            screenManager.tabsScreenManager.build()
        } else {
            null
        }

        val navigationSource = contextTab?.currentTabTitle
        // A stored position of -1 means none and falls back to the tab's position; a stored 2
        // gives page 3, as the stored value is shifted by one.
        val navigationPage = state.homeTabPosition.takeIf { it != -1 }?.plus(1) ?: contextTab?.currentTabPosition

        // Missing collection or content positions are reported as 0.
        return NavigationInfo(
            contentSource = screenManager.currentScreen,
            previousPage = screenManager.previousPageName,
            collectionPosition = state.collectionPosition ?: 0,
            contentPosition = state.contentPosition ?: 0,
            navigationTabName = navigationSource,
            navigationTabPosition = navigationPage,
        )
    }

    private suspend fun requestPageAd(
        topicName: String,
        rowIndex: Int,
        adCount: Int,
        isTopicDetail: Boolean,
    ): AdRow? {
        // Ads are off unless the remote flag ADS_TOPICS_ENABLED is true; its default is false.
        if (!topicsAdManager.remoteConfig.getBoolean(RemoteConfigKey.ADS_TOPICS_ENABLED, false)) {
            return null
        }

        // No AdRow is returned when the manager gives no position for this row.
        val adPosition = topicsAdManager.getTopicsAdPosition(rowIndex, adCount, isTopicDetail) ?: return null

        // On detail pages, positions beyond the manager's maximum page ad count are dropped.
        if (isTopicDetail && adPosition > topicsAdManager.maxSimpleTopicsAds) {
            return null
        }

        val slotKey = buildAdSlotKey(adPosition, topicName)
        requestTopicAd(topicName, adPosition, slotKey, isTopicDetail)
        // The ad is requested before the row is returned, and the row carries rowIndex + 1.
        return AdRow(AdItem(position = adPosition, slotKey = slotKey), rowIndex + 1)
    }

    /**
     * The topic page's one-off events for its route: the topic has loaded, play an article's
     * audio, open an article.
     */
    internal val _events = MutableSharedFlow<TopicEventBase>(extraBufferCapacity = 8)
    val events: SharedFlow<TopicEventBase> = _events.asSharedFlow()

    /** The loaded topic's id, with the number of the load (a refresh lists its articles again). */
    private val articlesKey = MutableStateFlow<Pair<String, Int>?>(null)

    /**
     * The topic's articles, page by page from the server, once the topic has loaded; after a row
     * that the topic ad manager gives an ad position, that position's ad slot (nextAdRow asks for
     * its ad as it places it).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val articles: Flow<PagingData<CollectionItemBase>> = articlesKey.filterNotNull()
        .flatMapLatest { (tagId, _) ->
            val placedPositions = LinkedHashSet<Int>()
            val placedAdPositions = ArrayList<Int>()
            topicUseCases.topicSource.articles(tagId).map { page ->
                page.insertSeparators { before: CollectionItemBase?, _: CollectionItemBase? ->
                    val row = before as? CollectionGroupItem ?: return@insertSeparators null
                    val topicName = (awaitState().nativeTopicState as? Success)?.state?.title.orEmpty()
                    nextAdRow(topicName, row.contentPosition, 0, placedPositions, placedAdPositions)
                        ?.let { Ad(AdCollectionGroup(position = it.ad.position, gen2SlotKey = it.ad.slotKey), it.index) }
                }
            }
        }
        .cachedIn(viewModelScope)

    /** Whether the reader may follow a topic from its page (the FOLLOW_TOPIC_ON_TOPIC_ENABLED flag). */
    val isFollowable: Boolean = topicUseCases.featureToggle.isEnabled(
        FlagParam(RemoteConfigKey.FOLLOW_TOPIC_ON_TOPIC_ENABLED),
    )

    /** Whether the page's teasers play their audio. */
    val isAudioEnabled: Boolean
        get() = isPlayGlobalLaunchEnabled

    init {
        reloadTopicData()
    }

    /**
     * Loads the topic (by its id, else its slug) from the server, then lists its articles. A
     * refresh ([isRefresh], a pull) keeps the page while it loads; else the page shows its loading
     * view. A failure shows the error view, or ends the refresh.
     */
    fun reloadTopicData(isRefresh: Boolean = false) {
        pendingJob?.cancel()
        setState { if (isRefresh) copy(isRefreshing = true) else copy(nativeTopicState = Loading) }
        pendingJob = viewModelScope.launch {
            val state = awaitState()
            runCatching { withContext(ioDispatcher) { topicUseCases.topicSource.topic(state.id, state.slug) } }
                .onSuccess { topic ->
                    collectTeaserIds(topic)
                    val itemIds = topic.tagCollection?.collection?.itemIds.orEmpty().map { it.id }
                    setState {
                        copy(nativeTopicState = Success(topic), isRefreshing = false, id = topic.id, itemIds = itemIds)
                    }
                    articlesKey.value = topic.id to ((articlesKey.value?.second ?: 0) + 1)
                    // The route collects the events once it shows; the follow control learns of the
                    // topic from this one, so it waits for the route.
                    _events.subscriptionCount.first { it > 0 }
                    _events.emit(TopicLoaded(topic))
                }
                .onFailure { error ->
                    if (error is kotlinx.coroutines.CancellationException) throw error
                    setState { copy(isRefreshing = false) }
                    if (!isRefresh) onLoadFailed(error)
                }
        }
    }

    /** Opens the article of [teaser], with the articles of [collection] to swipe through. */
    fun onArticleTeaserClicked(teaser: ArticleTeaser, collection: CollectionTeaser?, itemType: ItemType) {
        viewedArticleIds.add(teaser.id)
        val articles = collection?.itemIds.orEmpty()
        val toc = ArrayList(articles.map { SymeZaData(it.id, it.url.orEmpty()) })
        val args = bundleOf(
            "param_article_load_data" to SymeZaData(teaser.id, teaser.url.orEmpty()),
            "param_toc" to toc.takeIf { teaser in articles },
        )
        _events.tryEmit(RouteToDestination(Destination(R.id.navigationArticleDetail, args)))
    }

    /** Plays the audio of [teaser], unless the audio paywall stands before it: then the paywall opens. */
    fun onCollectionTeaserClicked(teaser: ArticleTeaser) {
        viewModelScope.launch {
            val paywallType = topicUseCases.resolveAudioPaywallTypeUseCase.resolveType(teaser)
            _events.tryEmit(if (paywallType != null) RouteToDestination(Destination(PaywallRoute.destinationId)) else PlayAudio(teaser, emptyList()))
        }
    }

    /** Saves the article of [teaser], or removes it from the saved ones. */
    fun toggleBookmark(teaser: ArticleTeaser, itemType: ItemType) {
        setState {
            val saved = if (teaser.id in savedArticleIds) savedArticleIds - teaser.id else savedArticleIds + teaser.id
            copy(savedArticleIds = saved)
        }
        viewModelScope.launch { topicUseCases.bookmarks.toggleBookmark(teaser) }
    }

    /** A further page of the topic's articles failed: a snackbar offers to [retry]. */
    fun onTeaserVisible(throwable: Throwable, retry: () -> Unit) {
        setState { copy(snackbarState = buildPartialErrorSnackbar(throwable, retry)) }
    }

    /**
     * A link of the topic's introduction: the link resolver's screen opens, or an error dialog
     * tells that the link opens nothing.
     */
    fun onShareClicked(url: String) {
        viewModelScope.launch { PrefetchContinuation(1, url, this@TopicViewModel).run() }
    }

    /** The topic became the home tab shown (a topic as a home tab): its teasers' impressions are measured again. */
    fun onPageSelectedInNestedTab() {
        analyticsTracker.resume(forceRebind = false)
    }

    fun onSnackbarDismissed(result: SnackbarResult) {
        setState { copy(snackbarState = null) }
    }

    companion object Factory : MavericksViewModelFactory<TopicViewModel, ScreenState> {

        override fun create(viewModelContext: ViewModelContext, state: ScreenState): TopicViewModel {
            // The context must be a FragmentViewModelContext; a fragment that is neither
            // TopicFragment nor HomeTabFragment fails the cast below.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment
            if (fragment is TopicFragment) {
                return fragment.tracker.create(state)
            }
            return ViewModelGraph.of(fragment.requireActivity().application)!!.get<TopicViewModelFactory>().create(state)
        }

        override fun initialState(viewModelContext: ViewModelContext): ScreenState {
            val context = viewModelContext as FragmentViewModelContext
            val topicFragment = context.fragment as? TopicFragment
            // Topic screens read their own fragment arguments; other hosts pass the args of the
            // context, which must be a Bundle.
            val args: Bundle? = if (topicFragment != null) {
                topicFragment.arguments
            } else {
                context.args as Bundle
            }

            val menuItemUrl = args?.getString("menu_item_url")
            val analyticsData: TopicsAnalyticsData? = if (args != null) {
                try {
                    // From API 33 the typed getParcelable is used; older versions read an untyped
                    // Parcelable and cast it safely. Any exception is logged and yields null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelable("topics_analytics_data", TopicsAnalyticsData::class.java)
                    } else {
                        args.getParcelable<Parcelable>("topics_analytics_data") as? TopicsAnalyticsData
                    }
                } catch (e: Exception) {
                    d_2.e("Failed to retrieve Parcelable with key: topics_analytics_data - ${e.localizedMessage}")
                    null
                }
            } else {
                null
            }

            // Bundle values come first, and the analytics data fills in when a key is absent.
            val contentCollection = args?.getString("content_collection") ?: analyticsData?.contentCollection
            val contentId = args?.getString("content_id")
            val contentTag = args?.getString("content_tag")
            // getInt returns 0 for an absent key, so 0 counts as no value and the analytics
            // position is used instead.
            val collectionPosition = args?.getInt("collection_position")?.takeIf { it != 0 }
                ?: analyticsData?.collectionPosition
            // Without the 0 check, an absent key gives 0 here; the value is null only when there
            // are no args.
            val contentPosition = args?.getInt("content_position")
            val contentSlug = args?.getString("content_slug")
            val homeTabTopic = args?.getBoolean("home_tab_topic") ?: false
            val isRootLevelTopic = args?.getBoolean("is_root_level_topic") ?: false
            // Falls back from the argument to the analytics data to -1, which buildPageViewData
            // reads as no position.
            val homeTabTopicPosition = args?.getInt("home_tab_topic_position")?.takeIf { it != 0 }
                ?: analyticsData?.homeTabTopicPosition
                ?: -1
            val contentName = analyticsData?.analyticsSection
            // Blank sources are ignored, so a blank argument and blank analytics source both give
            // "menu".
            val contentSource = args?.getString("content_source")?.takeUnless { it.isBlank() }
                ?: analyticsData?.contentSource?.takeUnless { it.isBlank() }
                ?: "menu"

            // The fourth positional value starts as false.
            return ScreenState(
                contentId,
                contentSlug,
                menuItemUrl,
                false,
                contentCollection,
                contentTag,
                contentSource,
                contentName,
                collectionPosition,
                contentPosition,
                isHomeTabTopic = homeTabTopic,
                homeTabPosition = homeTabTopicPosition,
                isRootLevelTopic = isRootLevelTopic,
            )
        }
    }
}
