/*
 * Drives the For You topics screen as an MVI view model. handleAction takes each ForYouEvent,
 * updates ForYouState through updateState and dispatches navigation events. Loads go through
 * updateLoadState, which first asks shouldRefresh whether to fetch. If so, fetchRecommendedTopics
 * builds one collections request from the CollectionTeaser items in the current ContentFeedState
 * and stores the returned articles, and any failure goes to showErrorDialog. Most helpers read
 * store.state.value directly, so their results depend on whatever data the state holds when they
 * run. Work is launched in viewModelScope, on ioDispatcher for logging, fetching, article opening
 * and bookmarks.
 */
package app.foryou2

import androidx.lifecycle.viewModelScope

import app.mvi.BaseMviViewModel
import app.mvi.ViewAction
import app.mvi.UiState

import app.overlay.OverlayController

import app.access.ActionAccessResolverHolder

import app.analytics.events.ScreenViewEvent
import app.analytics.info.NavigationInfo
import app.analytics.info.ContentInfo2

import app.navigation.ScreenManager

import app.topics.FollowTopicsSelectionStartEvent

import app.feed.state.ClickHandlerUseCases

import app.dialog.AlertDialogManager

import app.article.ui.StringResourceProvider

import app.article.pager.ArticlePagerSessionWriterHolder

import app.model.article.Article

import app.collection.teaser.CollectionTeaser

import app.trace3.TraceCapture

import app.article.usecase.CollectionsParam

import app.content.ContentInfo

import app.errors.ThrowableUtils

import app.pager.ArticlePagerSource

import app.analytics.AnalyticsRepository

import com.google.android.gms.internal.measurement.k4_2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ForYouTopicsViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val forYouTopicUseCases: ClickHandlerUseCases,
    private val stringResourceProvider: StringResourceProvider,
    private val alertDialogManager: AlertDialogManager,
    private val actionAccessResolver: ActionAccessResolverHolder,
    private val articlePagerSessionWriter: ArticlePagerSessionWriterHolder,
) : BaseMviViewModel() {

    /**
     * The pager starts from the FOR_YOU_TOPICS source and runs in viewModelScope, so its work ends
     * with the view model; its state is copied into ForYouState during init.
     */
    private val topicsPager = OverlayController(
        initialState = ArticlePagerSource.FOR_YOU_TOPICS,
        specificUseCases = forYouTopicUseCases.articlePagerUseCases,
        scope = viewModelScope
    )

    /**
     * Receives dispatchAction as its snackbar callback, so any snackbar it emits goes out through
     * this view model's dispatchAction.
     */
    private val topicCloud = TraceCapture(
        stringResourceProvider = stringResourceProvider,
        emitSnackbar = this::dispatchAction
    )

    /**
     * Holds the collector started by collectTopics; each new call cancels the previous one, so
     * only one topics flow is observed at a time.
     */
    private var topicsLoadJob: Job? = null

    // Set once the first topic selection has been reported to analytics
    private var hasSentInitialLog = false

    /**
     * init runs after the property initialisers declared above it, so topicsPager already exists
     * when its state is copied in here.
     */
    init {
        updateState { currentState ->
            currentState.copy(
                topicsPagerState = topicsPager.state,
            )
        }

        // Observe feature flags
        viewModelScope.launch {
            // Each emitted config replaces the stored one, and isDeeplinkEnabled is set to true on
            // every emission whatever the config holds.
            forYouTopicUseCases.observeFeatureFlags().collect { featureFlagConfig ->
                updateState { currentState ->
                    currentState.copy(
                        featureFlagConfig = featureFlagConfig,
                        isDeeplinkEnabled = true
                    )
                }
            }
        }

        // Perform logging independently
        viewModelScope.launch(ioDispatcher) {
            // Runs in its own coroutine on ioDispatcher, so it neither waits for nor holds up the
            // feature flag collection.
            forYouTopicUseCases.topicsLogger.log()
        }
    }

    private var fetchJob: Job? = null

    /**
     * The screen starts in LoadingContent with no error until a load replaces data.
     */
    override fun createInitialState(): UiState = ForYouState(data = LoadingContent, error = null)

    override fun handleAction(action: ViewAction) {
        // Precondition: only ForYouEvent actions may arrive here; any other ViewAction fails this
        // cast.
        when(val event = action as ForYouEvent) {
            is OnTopicClick -> {
                // Snapshot taken before the update; both the analytics check and the toggle below
                // are computed from it.
                val currentState = store.state.value as ForYouState

                // The start event is logged at most once per view model, and only when the tap
                // comes while nothing is selected; after deselecting back to empty it is not
                // logged again, because the flag stays true.
                if (!hasSentInitialLog && currentState.selectedTopicIds.isEmpty()) {
                    analyticsRepository.logEvent(
                        FollowTopicsSelectionStartEvent(
                            contentInfo = ContentInfo2("", "", section = getSectionName()),
                            navigationInfo = buildScreenEvent()
                        ),
                        null
                    )
                    hasSentInitialLog = true
                }

                val selectedId = event.forYouTopicUiModel.id
                val selectedTopicIds = currentState.selectedTopicIds
                // Toggles membership. With a and b selected, tapping b leaves a, and tapping c
                // gives a, b and c.
                val updatedList = if (selectedTopicIds.contains(selectedId)) {
                    selectedTopicIds - selectedId
                } else {
                    selectedTopicIds + selectedId
                }

                updateState {
                    it.copy(
                        selectedTopicIds = updatedList
                    )
                }
            }

            is AccessGrant -> {
                // An access grant logs a screen view and then reloads three things: recommended
                // topics through updateLoadState with RESUMED, the pager without resetting scroll,
                // and topicCloud only if stale, on ioDispatcher.
                analyticsRepository.logEvent(
                    ScreenViewEvent(
                        navigationInfo = buildScreenEvent()
                    ),
                    null
                )
                updateLoadState(LoadType.RESUMED)
                topicsPager.refresh(resetScroll = false)
                viewModelScope.launch(ioDispatcher) {
                    topicCloud.refreshIfStale()
                }

            }

            is OnPullRefresh -> {
                viewModelScope.launch {
                    refreshDataUsecase(event.lastInstallTime)
                }
            }

            is ForYouRefresh -> {
                updateLoadState(LoadType.INITIAL_FETCH)
            }

            is OnTopicHeaderClick -> {
                val collection = event.yourTopicsUICollection
                val tagId = collection.id
                val collectionUrl = collection.url
                // The type key comes from the tag of the collection's request, not from the
                // collection itself.
                val collectionType = collection.collectionRequest.tag.type.key
                val collectionTitle = collection.title
                // Shifted to a one-based position, so index 0 is reported as 1; the ContentInfo
                // below fixes its second value at -1 and its last at "for_you".
                val collectionIndex = event.collectionIndex + 1
                val contentInfo = ContentInfo(
                    collectionIndex,
                    -1,
                    collectionType,
                    collectionTitle,
                    "for_you"
                )
                dispatchEvent(
                    NavigateToTopicCollection(
                        tagId,
                        collectionUrl,
                        contentInfo
                    )
                )
            }

            is OnArticleTap -> {
                viewModelScope.launch(ioDispatcher) {
                    openArticle(
                        symeZaData = event.symeZaData
                    )
                }
            }

            is OnBookmarkClick -> {
                viewModelScope.launch(ioDispatcher) {
                    onBookmarkClicked(
                        articleSectionSource = event.articleSectionSource,
                        status = event.status,
                        symeZaData = event.symeZaData
                    )
                }
            }

            is OnAudioTap -> {
                viewModelScope.launch {
                    onAudioPlay(
                        symeZaData = event.symeZaData,
                        position = event.position,
                        articleSectionSource = event.articleSectionSource
                    )
                }
            }

            is OnLoadMore -> {
                viewModelScope.launch {
                    // Hands the pager the flattened articles of every CollectionTeaser currently
                    // in the feed.
                    topicsPager.loadMore(getYourTopicCollections())
                }
            }

            is OnRetry -> loadNextPage()

            is PullToRefresh -> {
                updateLoadState(LoadType.PULL_TO_REFRESH)
            }
        }
    }

    fun loadNextPage() {
        // While a fetch is running, further calls do nothing, so repeated retries never start
        // parallel fetches; once the job finishes, isActive is false and a new fetch may start.
        if (fetchJob?.isActive == true) return
        // Paging state is set to Loading before the fetch; on completion only recommendedTopics is
        // written.
        updateState { it.copy(pagingState = PagingState.Loading) }

        fetchJob = viewModelScope.launch {
            try {
                val recommendedTopics = fetchRecommendedTopics()
                updateState { it.copy(recommendedTopics = recommendedTopics) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showErrorDialog(e, hasTopics(), LoadType.INITIAL_FETCH)
            }
        }
    }

    /**
     * Label chosen by data type: FeaturedPodcast gives "topic cloud", ContentFeedState gives
     * "recommended topics", and anything else, LoadingContent included, gives an empty string.
     */
    fun getSectionName(): String {
        return when ((store.state.value as ForYouState).data) {
            is FeaturedPodcast -> "topic cloud"
            is ContentFeedState -> "recommended topics"
            else -> ""
        }
    }

    /**
     * Combines screen name, section and column span from screenManager with the tracker's current
     * screen name and section number; click label and id stay null unless passed.
     */
    fun buildScreenEvent(
        clickLabel: Int? = null,
        clickId: Int? = null
    ): NavigationInfo {
        val contextScreenName = screenManager.navigationTracker.currentScreen()
        val screenName = screenManager.screenName
        val tabIndex = screenManager.sectionName
        val columnSpan = screenManager.columnSpan

        return NavigationInfo(
            screenName = screenName,
            sectionName = tabIndex,
            clickLabel = clickLabel,
            clickId = clickId,
            columnSpan = columnSpan,
            contextScreenName = contextScreenName.name,
            contextSectionNumber = contextScreenName.sectionNumber
        )
    }

    /**
     * True for a FeaturedPodcast, or for a ContentFeedState holding at least one CollectionTeaser;
     * a feed with only other items, or LoadingContent, gives false. shouldRefresh and
     * updateLoadState use it as the test for content already shown.
     */
    fun hasTopics(): Boolean {
        val podcast = (store.state.value as ForYouState).data as? FeaturedPodcast
        val topics = ((store.state.value as ForYouState).data as? ContentFeedState)?.items
            ?.filterIsInstance<CollectionTeaser>().orEmpty()
        return podcast != null || topics.isNotEmpty()
    }

    /**
     * Flattens the articles of all CollectionTeaser items in feed order, and gives an empty list
     * for non-feed data. Two teasers with 3 and 2 articles give one list of 5.
     */
    private fun getYourTopicCollections() =
        ((store.state.value as ForYouState).data as? ContentFeedState)?.items?.asSequence()
            ?.filterIsInstance<CollectionTeaser>()
            ?.flatMapIndexed { _, collection -> collection.articles }
            ?.toList() ?: emptyList()

    private suspend fun fetchRecommendedTopics(): List<Article> {
        val data = (store.state.value as ForYouState).data
        // Non-feed data returns an empty list without calling the use case; otherwise all
        // collection requests go in one call, and exceptions from fetch reach the caller.
        if (data !is ContentFeedState) return emptyList()
        val collections = data.items.filterIsInstance<CollectionTeaser>().map { it.collectionRequest }
        return forYouTopicUseCases.collectionsUseCase.fetch(
            CollectionsParam(
                collections
            )
        ).articles
    }

    fun updateLoadState(type: LoadType) {
        viewModelScope.launch(ioDispatcher) {
            // The whole load is skipped when shouldRefresh says no, and no state changes in that
            // case.
            if (!shouldRefresh(type)) return@launch
            try {
                val recommendedTopics = fetchRecommendedTopics()
                updateState { it.copy(recommendedTopics = recommendedTopics) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // hasTopics is evaluated at failure time, so it reflects the data shown when the
                // fetch failed.
                showErrorDialog(e, hasTopics(), type)
            }
        }
    }

    fun collectTopics(topicsFlow: Flow<TopicsLoadState>, onStateChanged: (TopicsLoadState) -> Unit) {
        // lastType is local to each call, so a new collection starts fresh and always forwards its
        // first state.
        topicsLoadJob?.cancel()
        var lastType: LoadType? = null

        topicsLoadJob = topicsFlow
            .transformLatest { state ->
                emit(state)
            }
            .onEach { state ->
                val type = state.type

                // Only forward a state when the load type changes, or on every initial fetch
                if (type != lastType || type == LoadType.INITIAL_FETCH) {
                    // With types INITIAL_FETCH, INITIAL_FETCH, RESUMED, RESUMED, PULL_TO_REFRESH,
                    // the first, second, third and fifth states are forwarded.
                    onStateChanged(state)
                }

                lastType = type
            }
            .launchIn(viewModelScope)
    }

    /**
     * isFirstLoad receives hasTopics from updateLoadState. When it is false, loading stops and
     * either isOffline or the error itself is stored. When it is true, retryLoadType records the
     * failed type and isOffline is set from whether the error is a network one.
     */
    private fun showErrorDialog(
        e: Throwable,
        isFirstLoad: Boolean,
        type: LoadType
    ) {
        // The network check runs on the unwrapped throwable, not on the exception as caught.
        val isNetworkError = ThrowableUtils.isNetworkError(ThrowableUtils.unwrap(e))
        if (!isFirstLoad) {
            if (isNetworkError) {
                updateState { it.copy(isLoading = false, isOffline = true) }
                return
            }
            updateState { it.copy(isLoading = false, error = e) }
            return
        }
        if (isNetworkError) {
            updateState { it.copy(retryLoadType = type, isOffline = true) }
            return
        }
        updateState { it.copy(retryLoadType = type, isOffline = false) }
    }

    /**
     * Always true for PULL_TO_REFRESH and whenever hasTopics is false; otherwise the user must be
     * logged in and refresh must be enabled. Refresh counts as enabled when the first k4_2.E
     * result is false or the second is true. A logged-in RESUMED load with content, first result
     * true and second false, gives false.
     */
    private suspend fun shouldRefresh(
        type: LoadType,
    ): Boolean {
        // Login state is read on every call, even for types that refresh regardless.
        val isLoggedIn = forYouTopicUseCases.loginStateUseCase.isLoggedIn()

        val remoteConfig = forYouTopicUseCases.topicsRefreshFlags.featureFlagRepository.remoteConfig
        val isRefreshEnabled =
            !(k4_2.E(remoteConfig.values, true, false) { it.isTopicsRefreshDisabled } as Boolean) ||
                (k4_2.E(remoteConfig.values, true, false) { it.isTopicsRefreshForced } as Boolean)

        // A pull to refresh, or a screen without topics yet, always refreshes
        if (type != LoadType.PULL_TO_REFRESH && hasTopics()) {
            if (!isLoggedIn) return false
            if (!isRefreshEnabled) return false
        }
        return true
    }
}
