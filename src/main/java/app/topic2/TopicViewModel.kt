/*
 * A Mavericks view model for a topic screen: it builds its starting TopicState from fragment
 * arguments, loads collection details, preloads topic ads by slot key and reports analytics and
 * errors. The Factory companion gets the view model from the topicViewModelFactory of either a
 * TopicFragment or a HomeTabFragment, and turns the argument Bundle into state. On construction
 * the init block sets the ads page view ID, copies the follow-topic flag into state and fetches
 * collection details. onResume pushes analytics content, content IDs and fresh collection details
 * to uiEventFlow. Ad insertion goes from nextTopicAd to loadTopicAd to preloadTopicAd, and
 * onCleared drops the caches and releases the ad manager.
 */
package app.topic2

import app.continuation3.BooleanConfigParams
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.prefetch.PrefetchScheduler
import app.prefetch.WorkManagerHolder
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import com.priraro.liskov.feature.topic.TopicFragment
import em0.ArticlePagerSessionWriter
import app.navigation.state.ScreenManager
import app.coroutines11.StringResourceProvider
import analytics.info.AnalyticsContent
import analytics.info.ScreenInfo
import app.content.feed.ContentItem
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import app.fallback.LocalStore
import app.collection.teaser.AdFeedItem
import app.collection.teaser.CollectionFeedItem
import app.collection.teaser.TopicAd
import app.collection.teaser.TopicAdInsertion
import app.collection.teaser.TopicFeedItem
import app.logging4.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import ki1.launch
import app.lambdas2.SnackbarDuration
import app.home4.PrefetchController
import app.util6.PreviewLambdas
import app.adparams.AdHelpers
import app.adparams.AdSizesLazyHolderB
import audio.playback.history.TeaserStatusParams
import ads2.AdCacheManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ni1.asSharedFlow
import ni1.emitAll
import ni1.map
import ads.model.AdSlotConfig
import analytics4.AnalyticsRepository
import app.dispatch20.Dispatcher2
import app.bridge4.CollectionsRequest
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import controller.ComponentController
import controller.ComponentControllerProvider
import controller.ControllerType
import app.navigation.route.TopicsAnalyticsData
import app.airship2.isNetworkError
import app.airship2.toDomainError
import vi.toAnalyticsContent
import tag.TopicUseCases
import ads.topics.TopicsAdsManager
import app.collections3.PagingData
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import feature.prompt.ContentClickParams
import app.dialog.AlertDialogController
import app.ads.error.ErrorEvent
import xw0.AdSizeItem
import app.error3.FeatureErrorCode
import z30.RemoteError

/**
 * Dependencies arrive through the fragment's topicViewModelFactory (see Factory.create). The class
 * also reacts to lifecycle resumes and hands out ad component controllers by slot key.
 */
class TopicViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    exploreState: TopicState,
    private val topicUseCases: TopicUseCases,
    private val runTopicPrefetchWorkerUseCase: WorkManagerHolder,
    private val runArticlePrefetchWorkerUseCase: PrefetchScheduler,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val collectionDataUtil: PrefetchController,
    private val stringResourceProvider: StringResourceProvider,
    private val alertDialogManager: AlertDialogController,
    private val topicsAdManager: TopicsAdsManager,
    private val liskovAdHelper: AdCacheManager,
    private val preloadAdUseCase: AdHelpers,
    private val getTopicAdSizesUseCase: AdSizesLazyHolderB,
    private val pageViewIdManager: Dispatcher2,
    private val articlePagerSessionWriter: ArticlePagerSessionWriter,
) : MavericksViewModel<TopicState>(exploreState), DefaultLifecycleObserver, ComponentControllerProvider {

    /**
     * A MutableSharedFlow with no replay and no extra buffer. A value emitted while nothing
     * collects is dropped, and emit suspends until active collectors take it. It is typed Any
     * because it carries AnalyticsContent, content ID lists and collection detail lists.
     */
    private val uiEventChannel = MutableSharedFlow<Any>()
    val uiEventFlow = uiEventChannel.asSharedFlow()

    /**
     * The remote config flags are read once, at construction, so a config change only applies to a
     * later view model.
     */
    private val adsV2Enabled =
        topicUseCases.getBooleanConfig(BooleanConfigParams(RemoteConfigKey.ADS_V2_ENABLED, false))
    private val adsObservabilityEnabled =
        topicUseCases.getBooleanConfig(BooleanConfigParams(RemoteConfigKey.ADS_OBSERVABILITY_ENABLED, false))
    private val pageViewIdEnabled =
        topicUseCases.getBooleanConfig(BooleanConfigParams(RemoteConfigKey.ADS_PAGEVIEW_ID_ENABLED, false))
    /**
     * Holds every slot key passed to preloadTopicAd. Because add returns false for a duplicate,
     * each slot key is preloaded at most once per view model.
     */
    private val requestedSlotKeys = linkedSetOf<String>()
    /**
     * tabState refers to this same flow instance, so both names see the same values.
     */
    val topicState = MutableStateFlow(PagingData.empty<TopicFeedItem>())
    val tabState = topicState
    private var cachedData = PagingData.empty<TopicFeedItem>()

    /**
     * These two caches are emptied in onCleared.
     */
    private val teaserCache = LinkedHashMap<String, Any>()
    private val adCache = LinkedHashMap<String, Any>()
    private val excludedIds = linkedSetOf<String>()
    private val sortingQueue = LocalStore(13)
    /**
     * Concurrent key sets. Snapshots of them, taken with toList, are what observeTeaserStatus
     * watches.
     */
    private val teaserTegIds = ConcurrentHashMap.newKeySet<String>()
    private val teaserAudioIds = ConcurrentHashMap.newKeySet<String>()

    private var collectJob: Job? = null
    private var prefetchJob: Job? = null

    private var pendingTopicName = ""

    // Ads v2: page view ID shared by the ads of this Topic screen session.
    init {
        // The reset runs whether or not the flag is on. When the flag is off, the ad manager gets
        // this blank default instead of a fresh ID.
        var pageViewId = ""
        pageViewIdManager.resetPageViewId()
        if (pageViewIdEnabled) {
            pageViewId = pageViewIdManager.getPageViewId()
        }
        topicsAdManager.setPageViewId(pageViewId)
        val followTopicEnabled =
            topicUseCases.getBooleanConfig(BooleanConfigParams(RemoteConfigKey.FOLLOW_TOPIC_ON_TOPIC_ENABLED))
        withState { setState { copy(isFollowTopicEnabled = followTopicEnabled) } }
        withState { setState { copy(isRefreshing = false) } }
        // A failure here goes to onLoadTopicFailed, which stores a TopicError in state and tracks
        // an ErrorEvent. A successful result is not used.
        viewModelScope.launch {
            runCatching { fetchCollectionDetails() }.onFailure { onLoadTopicFailed(it) }
        }
    }

    // Re-emits the page whenever the teaser status of the collected teasers changes.
    private suspend fun emitWithTeaserStatus(
        collector: FlowCollector<PagingData<TopicFeedItem>>,
        data: PagingData<TopicFeedItem>,
    ) {
        // The ID sets are copied at this moment, so IDs added later are not part of this
        // observation.
        val teaserStatus = topicUseCases.observeTeaserStatus(
            TeaserStatusParams(teaserTegIds.toList(), teaserAudioIds.toList()),
        )
        // Each status emission maps to the same data, so the collector gets the unchanged page
        // again. emitAll suspends until the status flow completes, so the next line runs only
        // after that.
        collector.emitAll(teaserStatus.map { data })
        sortingQueue.store(teaserTegIds.toList()) { }
    }

    private suspend fun contentIds(): List<String> {
        // Only a TopicLoaded state yields IDs; any other load state returns an empty list.
        val loadState = awaitState().loadState
        if (loadState is TopicLoaded) {
            // Content IDs come out in feed order with the excluded IDs appended, and duplicates
            // are kept. For example, collections with [a, b] and [c] plus excluded {x} give [a, b,
            // c, x].
            val ids = loadState.content.items
                .filterIsInstance<CollectionFeedItem>()
                .flatMap { it.collection.contentIds() }
            return ids + excludedIds.toList()
        }
        return emptyList()
    }

    private suspend fun topicAnalyticsContent(referrer: String): AnalyticsContent {
        val state = awaitState()
        val content = (state.loadState as? TopicLoaded)?.content
        // Missing state values become blank strings, and pageType is always "topic".
        return AnalyticsContent(
            state.contentId ?: "",
            content?.id ?: "",
            referrer = referrer,
            pageType = "topic",
            collection = state.contentCollection ?: "",
            section = state.analyticsSection,
        )
    }

    private suspend fun fetchCollectionDetails(): List<Any> {
        val loadState = awaitState().loadState
        // Unless the topic has loaded, this returns an empty list without calling the use case.
        if (loadState !is TopicLoaded) return emptyList()
        val collections = loadState.content.items
            .filterIsInstance<CollectionFeedItem>()
            .map { it.collection }
        return topicUseCases.fetchCollections(CollectionsRequest(collections, excludedIds.toList())).data
    }

    private fun onLoadTopicFailed(error: Throwable) {
        Timber.a("load topic data failed $error")
        // Two outputs come from the same throwable: the TopicError stored in state drives the
        // screen, and the domain error is tracked with FeatureErrorCode.TOPIC.
        val topicError = toTopicError(error)
        setState { copy(error = topicError) }
        val domainError = error.toDomainError()
        analyticsRepository.track(ErrorEvent(domainError.toAnalyticsError(FeatureErrorCode.TOPIC)))
    }

    // Returns the ad for the given position only if its ad index has not been used yet.
    private suspend fun nextTopicAd(
        topicName: String,
        position: Int,
        index: Int,
        usedAdIndexes: LinkedHashSet<Int>,
        insertedAdIndexes: ArrayList<Int>,
    ): TopicAdInsertion? {
        // loadTopicAd has already asked for a preload before the duplicate check below. A rejected
        // duplicate does not preload twice, because its slot key is already in requestedSlotKeys.
        val insertion = loadTopicAd(topicName, position, index, false)
        if (insertion != null) {
            val ad = insertion.ad
            // add returns false if this ad index was used before, so the same index is never
            // inserted twice. insertedAdIndexes keeps the accepted indexes in order.
            if (usedAdIndexes.add(ad.adIndex)) {
                insertedAdIndexes.add(ad.adIndex)
                return insertion
            }
        }
        return null
    }

    private suspend fun isLoading(): Boolean {
        val state = awaitState()
        // A refresh counts as loading even when loadState is not TopicLoading. onResume relies on
        // this to skip the analytics emission.
        return state.loadState is TopicLoading || state.isRefreshing
    }

    private suspend fun trackItemClick(item: ContentItem) {
        val content = item.toAnalyticsContent(null)
        // Tags come from the current state, and screen data comes from screenInfo.
        topicUseCases.trackContentClick(ContentClickParams(content, screenInfo(), awaitState().tags))
    }

    // Slot key of the 300x250 topic ad at the given index.
    fun adSlotKey(index: Int, topicName: String): String {
        // The topic name is lowercased, "&" becomes "and" and spaces become hyphens. For example,
        // "Food & Drink" at index 3 gives the path "/food-and-drink/3". The 300x250 size, the
        // index string and the "topic" type complete the slot config.
        val path = "/" + topicName.lowercase(Locale.ROOT).replace("&", "and").replace(" ", "-") + "/" + index
        return AdSlotConfig(300, 250, index.toString(), "topic", path).slotKey()
    }

    private fun toTopicError(error: Throwable): TopicError {
        val domainError = error.toDomainError()
        // Only a RemoteError that reports a network error becomes NetworkErrorState. Every other
        // error becomes TopicLoadError, with its code prefixed by "ATO-"; an errorCode of 42 would
        // give "ATO-42".
        if (domainError is RemoteError && domainError.isNetworkError()) {
            return NetworkErrorState(error)
        }
        return TopicLoadError(error, "ATO-" + domainError.errorCode())
    }

    // Sets each item's position to its index in the list.
    private fun reindex(items: List<TopicFeedItem>): List<TopicFeedItem> =
        items.mapIndexed { index, item ->
            when (item) {
                is CollectionFeedItem -> item.copy(position = index)
                is AdFeedItem -> item.copy(position = index)
            }
        }

    override fun onCleared() {
        teaserCache.clear()
        adCache.clear()
        topicsAdManager.release()
        // The shared ad helper is cleared only when ads v2 is on. super.onCleared runs last, after
        // local cleanup.
        if (adsV2Enabled) {
            liskovAdHelper.clear()
        }
        super.onCleared()
    }

    override fun findController(type: PreviewLambdas, id: String): ComponentController? {
        // Only ControllerType lookups are answered here, by slot key from the ad helper, which may
        // return null. Other types go to the interface's default.
        return if (type is ControllerType) {
            liskovAdHelper.controllerFor(id)
        } else {
            super.findController(type, id)
        }
    }

    /**
     * Throws IllegalStateException through error() when no controller has been registered for the
     * slot key, which happens when no preload ran for it.
     */
    override fun requireController(type: PreviewLambdas, id: String): ComponentController =
        when (type) {
            is ControllerType ->
                liskovAdHelper.controllerFor(id)
                    ?: error("No AdUnitController found for slotKey: $id. Ensure preload() was called.")
            else -> super.requireController(type, id)
        }

    // Returns a SnackBarState offering a retry for a partial load error, or null when there is no error.
    private fun partialErrorSnackBar(e: Throwable?, onRetry: () -> Unit): SnackBarState? {
        if (e == null) return null
        val topicError = toTopicError(e)
        Timber.a("load topic data success with partial error $topicError")
        // The message depends on the error class; both the action name and its content description
        // use the retry string.
        val message = if (topicError is NetworkErrorState) {
            stringResourceProvider.getString(R.string.snackbar_network_error)
        } else {
            stringResourceProvider.getString(R.string.snackbar_generic_error)
        }
        // Indefinite and closable, so it stays until the user retries or closes it. Dismissing
        // does nothing beyond closing.
        return SnackBarState(
            message = message,
            duration = SnackbarDuration.Indefinite,
            isClosable = true,
            action = SnackBarAction(
                actionName = stringResourceProvider.getString(R.string.str_retry),
                contentDescription = stringResourceProvider.getString(R.string.str_retry),
                onClicked = { onRetry() },
            ),
            onDismiss = { },
        )
    }

    private suspend fun preloadTopicAd(topicName: String, index: Int, slotKey: String, showTopicsAds: Boolean) {
        // A repeated slot key returns at once, before any size lookup.
        if (!requestedSlotKeys.add(slotKey)) return
        // loadTopicAd passes isSimpleTopics as showTopicsAds. When it is false, the manager's
        // default sizes are used.
        val topicsAdsUnitSizes = if (showTopicsAds) {
            val posKey = index.toString()
            val sizeConfig = getTopicAdSizesUseCase.sizeConfig

            // First build default sizes
            val defaultSizes = if (sizeConfig.defaultSizes.isNotEmpty()) {
                sizeConfig.defaultSizes.map { AdSizeItem(it.width, it.height) }
            } else {
                AdSizesLazyHolderB.DEFAULT_AD_SIZES.map { AdSizeItem(it.width, it.height) }
            }
            // Check position-specific config
            val positionSizes = sizeConfig.positions.find { it.position == posKey }
            // Size sets that match the index string win if they are not empty; otherwise
            // configured defaults apply, and then the built-in DEFAULT_AD_SIZES. For example,
            // index 2 with a position "2" entry of [300x600] uses only 300x600.
            val finalSizes = if (positionSizes != null && positionSizes.sizes.isNotEmpty()) {
                positionSizes.sizes.map { AdSizeItem(it.width, it.height) }
            } else {
                defaultSizes
            }
            finalSizes.toTypedArray()
        } else {
            topicsAdManager.defaultAdSizes
        }
        // One slot is preloaded per call, on viewModelScope, into the shared ad helper that
        // findController later reads.
        preloadAdUseCase.preload(
            listOf(topicsAdManager.createAdSlot(topicName, index, topicsAdsUnitSizes)),
            viewModelScope,
            liskovAdHelper,
        )
    }

    private suspend fun screenInfo(): ScreenInfo {
        val state = awaitState()
        // The navigation entry is only looked up for a home-tab topic; otherwise it is null.
        val currentEntry = if (state.isHomeTabTopic) screenManager.navigation.current() else null
        // Missing collection and content positions become 0. A stored home-tab position becomes
        // 1-based (2 becomes 3). The -1 "unknown" value falls back to the navigation entry index,
        // which is null off the home tab.
        return ScreenInfo(
            screenManager.referrerScreen,
            screenManager.currentScreen,
            state.collectionPosition ?: 0,
            state.contentPosition ?: 0,
            currentEntry?.name,
            state.homeTabTopicPosition.takeIf { it != -1 }?.plus(1) ?: currentEntry?.index,
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        // Three separate coroutines, so the order of the three emissions is not fixed. The
        // analytics content uses pendingTopicName as referrer and is skipped while loading or
        // refreshing.
        viewModelScope.launch {
            if (!isLoading()) uiEventChannel.emit(topicAnalyticsContent(pendingTopicName))
        }
        viewModelScope.launch { uiEventChannel.emit(contentIds()) }
        viewModelScope.launch {
            runCatching { fetchCollectionDetails() }
                .onSuccess { uiEventChannel.emit(it) }
                .onFailure { onLoadTopicFailed(it) }
        }
    }

    private suspend fun loadTopicAd(
        topicName: String,
        position: Int,
        index: Int,
        isSimpleTopics: Boolean,
    ): TopicAdInsertion? {
        // Three checks in order: the remote topics-ads flag, whether the manager has an ad index
        // for this position, and for simple topics a cap on the index.
        if (!topicsAdManager.remoteConfig.getBoolean(RemoteConfigKey.ADS_TOPICS_ENABLED, false)) return null
        val adIndex = topicsAdManager.adIndexAt(position, index, isSimpleTopics) ?: return null
        if (isSimpleTopics && adIndex > topicsAdManager.maxSimpleTopicsAds()) return null
        val slotKey = adSlotKey(adIndex, topicName)
        preloadTopicAd(topicName, adIndex, slotKey, isSimpleTopics)
        // The ad goes right after the item at position, so position 4 gives an insertion point of
        // 5.
        return TopicAdInsertion(TopicAd(adIndex = adIndex, slotKey = slotKey), position + 1)
    }

    companion object Factory : MavericksViewModelFactory<TopicViewModel, TopicState> {

        override fun create(viewModelContext: ViewModelContext, state: TopicState): TopicViewModel {
            // The context must be a FragmentViewModelContext. Any fragment that is not a
            // TopicFragment is cast to HomeTabFragment, and the cast throws for any other type.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment
            if (fragment is TopicFragment) {
                return fragment.topicViewModelFactory.create(state)
            }
            return (fragment as HomeTabFragment).topicViewModelFactory.create(state)
        }

        override fun initialState(viewModelContext: ViewModelContext): TopicState {
            val context = viewModelContext as FragmentViewModelContext
            val topicFragment = context.fragment as? TopicFragment
            // A TopicFragment supplies its own arguments; otherwise the context args must be a
            // Bundle.
            val arguments: Bundle? = if (topicFragment != null) {
                topicFragment.arguments
            } else {
                context.args as Bundle
            }
            val menuItemUrl = arguments?.getString("menu_item_url")
            val analyticsData: TopicsAnalyticsData? = if (arguments != null) {
                try {
                    // From API 33 the typed getParcelable overload is used. Older versions use the
                    // untyped call with a safe cast. Any exception is logged and gives null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        arguments.getParcelable("topics_analytics_data", TopicsAnalyticsData::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>("topics_analytics_data") as? TopicsAnalyticsData
                    }
                } catch (e: Exception) {
                    Timber.d("Failed to retrieve Parcelable with key: topics_analytics_data - ${e.localizedMessage}")
                    null
                }
            } else {
                null
            }
            // A value in the bundle wins over the one in the analytics data.
            val contentCollection = arguments?.getString("content_collection") ?: analyticsData?.contentCollection
            val contentId = arguments?.getString("content_id")
            val contentTag = arguments?.getString("content_tag")
            // getInt returns 0 for a missing key, so 0 is treated as absent and the analytics data
            // is used instead.
            val collectionPosition = arguments?.getInt("collection_position")?.takeIf { it != 0 }
                ?: analyticsData?.collectionPosition
            // Unlike collectionPosition, a 0 here is kept as is.
            val contentPosition = arguments?.getInt("content_position")
            val contentSlug = arguments?.getString("content_slug")
            val isHomeTabTopic = arguments?.getBoolean("home_tab_topic") ?: false
            val isRootLevelTopic = arguments?.getBoolean("is_root_level_topic") ?: false
            // The final -1 marks an unknown position; screenInfo checks for that value.
            val homeTabTopicPosition = arguments?.getInt("home_tab_topic_position")?.takeIf { it != 0 }
                ?: analyticsData?.homeTabTopicPosition
                ?: -1
            val analyticsSection = analyticsData?.analyticsSection
            // Blank strings are skipped at each level, and the source falls back to "menu".
            val contentSource = arguments?.getString("content_source")?.takeIf { !it.isBlank() }
                ?: analyticsData?.contentSource?.takeIf { !it.isBlank() }
                ?: "menu"
            return TopicState(
                contentId,
                contentSlug,
                menuItemUrl,
                false,
                contentCollection,
                contentTag,
                contentSource,
                analyticsSection,
                collectionPosition,
                contentPosition,
                isHomeTabTopic = isHomeTabTopic,
                homeTabTopicPosition = homeTabTopicPosition,
                isRootLevelTopic = isRootLevelTopic,
            )
        }
    }
}
