/*
 * Drives the For You screen: it loads the reader's topic collections, fetches articles for them
 * and turns screen actions into state changes, analytics and one-off navigation or audio events.
 * Construction starts a topic load and collects the followed collections, and each emitted list is
 * mapped to its articles and stored in state. At most one topic load runs at a time, and a
 * next-page request made during that load is deferred until the first page is in. Load failures
 * either replace the content with an error state or, when content is kept, raise a snackbar for
 * the stage that failed.
 */
package app.foryou2

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import analytics4.AnalyticsRepository
import app.articles.ArticlesByTagsRequest
import app.content.feed.ArticleTeaser
import app.dialog.AlertDialogController
import errors.isConnectivityError
import app.errors.toAppError
import app.identity.YourTopicsUICollection
import app.mvi.BaseMviWithStateReducer as BaseMviViewModel
import app.navigation.route.TopicsAnalyticsData as NavigationSource
import access.ActionAccessResolver
import app.coroutines11.StringResourceProvider
import app.navigation.state.ScreenManager
import pager.ArticlePagerSessionWriter as SessionWriter
import app.topics.ForYouTopicUseCases
import analytics.info.NavigationInfo as PageViewInfo
import app.analytics.event.PageViewEvent as ScreenViewEvent
import app.topics.FollowTopicsSelectionStartEvent as TopicSelectedEvent
import analytics.info.ContentInfo as TrackedContent
import app.foryou2.TopicsRetryHandler as du_2
import foryou.Loading as TopicsLoading
import foryou.NoInternetError
import app.foryou2.Success as RecommendedTopics
import app.foryou2.NavigateToTopic as NavigateToTopicCollection
import app.foryou2.OnboardingTopicSelection as TopicCloud
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * State holds the topic collections, their articles, the selected topic ids, the paging flag and
 * the snackbar, and every change to it goes through setState.
 */
@StabilityInferred(parameters = 0)
class ForYouViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val forYouTopicUseCases: ForYouTopicUseCases,
    private val stringResourceProvider: StringResourceProvider,
    private val alertDialogManager: AlertDialogController,
    private val actionAccessResolver: ActionAccessResolver,
    private val articlePagerSessionWriter: SessionWriter
) : BaseMviViewModel<ForYouTopicsUiState, ForYouEvent, ForYouEffect>() {
    /**
     * Its retry callback restarts the topic load through startLoading, and it also supplies the
     * offline and error snackbar messages for each load stage.
     */
    private val dataLoader: du_2 =
        du_2(stringResourceProvider) { startLoading() }

    /**
     * Holds the collector started by collectTopics, so that a later call can cancel it before
     * starting another.
     */
    private var collectionJob: Job? = null
    /**
     * startLoading checks this job and returns early while it is still active, so taps on retry
     * during a load do not start a second load.
     */
    private var loadJob: Job? = null
    /**
     * The topic-selection analytics event is tracked only once for each view model, on the first
     * tap while the selection is still empty.
     */
    private var initialEventSent = false
    /**
     * Set by loadMoreTopics when the list end is reached during the first load, and read and
     * cleared by startLoading once that load succeeds.
     */
    private var loadMoreAfterLoad = false

    /**
     * With one slot of extra buffer, emit can hand a value to a slow subscriber without
     * suspending; with no subscriber at all, the value is not kept.
     */
    private val _showFollowTopicSheet = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Asks For You to show the follow-topic sheet (sign in to follow): the follow service refused
     * the reader's follow.
     */
    val showFollowTopicSheet: SharedFlow<Boolean> = _showFollowTopicSheet

    /**
     * The retry handler goes into state before the first load starts, so an error screen shown by
     * that load already has a working retry.
     */
    init {
        setState { it.copy(retryHandler = dataLoader) }
        viewModelScope.launch {
            startLoading()
        }
        // Each list of followed collections is mapped to its articles, and the same startLoading
        // is stored in state as the retry action.
        viewModelScope.launch(ioDispatcher) {
            collectTopics(forYouTopicUseCases.followedCollections) { startLoading() }
        }
    }

    override fun getInitialState(): ForYouTopicsUiState = ForYouTopicsUiState(collectionsState = TopicsLoading)

    override fun handleAction(action: ForYouEvent) {
        when (action) {
            is ForYouAction.Resumed -> {
                val pageInfo = pageViewInfo(null, null)
                analyticsRepository.track(ScreenViewEvent(navigationInfo = pageInfo), null)
                // Resuming refetches articles only when shouldFetch allows it, while syncTopics
                // runs in its own coroutine with no order set between the two.
                setLoadState(TopicsLoadStage.RESUMED)
                viewModelScope.launch(ioDispatcher) {
                    forYouTopicUseCases.syncTopics()
                }
            }

            is ForYouAction.Refresh -> setLoadState(TopicsLoadStage.INITIAL_FETCH)

            is OnTopicClick -> {
                val currentState = state.value
                // The check uses the selection as it was before this tap, so the event fires for
                // the first topic picked and never again after initialEventSent is set.
                if (!initialEventSent && currentState.selectedTopicIds.isEmpty()) {
                    val content = TrackedContent("", "", contentSection = screenSection())
                    val pageInfo = pageViewInfo(null, null)
                    analyticsRepository.track(TopicSelectedEvent(content, pageInfo), null)
                    initialEventSent = true
                }
                val topicId = action.forYouTopicUiModel.id
                val currentIds = currentState.selectedTopicIds
                // Tapping toggles the topic: with {a, b} selected, tapping b leaves {a} and keeps
                // the button shown, and then tapping a leaves {} and hides the button.
                val newIds =
                    if (currentIds.contains(topicId)) {
                        currentIds - topicId
                    } else {
                        currentIds + topicId
                    }
                setState { it.copy(selectedTopicIds = newIds, showGetStarted = newIds.isNotEmpty()) }
            }

            is ForYouAction.Retry -> startLoading()

            is ForYouAction.SaveSelection -> {
                viewModelScope.launch {
                    // A false result from saving the selection is what asks the screen to show the
                    // follow-topic sheet.
                    if (!forYouTopicUseCases.saveSelectedTopics(state.value.selectedTopicIds)) {
                        _showFollowTopicSheet.emit(true)
                    }
                }
            }

            is OnBookmarkClick -> {
                viewModelScope.launch {
                    forYouTopicUseCases.toggleBookmark(action.teaser, action.position, action.collection)
                }
            }

            is OnAudioClick -> {
                // The tapped card's teaser goes to the route's player (its playAudio callback), or
                // to the audio paywall where it stands before the teaser's audio.
                collectionArticles().firstOrNull { it.second.id == action.teaser.id }?.let { (index, teaser) ->
                    viewModelScope.launch {
                        // The index is the position of the teaser's collection, taken from
                        // collectionArticles, and it is not the article's position inside that
                        // collection.
                        sendEvent(forYouTopicUseCases.resolveAudioPaywallTypeUseCase.resolveType(teaser)?.let { NavigateToPaywall(it, false) } ?: PlayAudio(teaser, emptyList(), index))
                    }
                }
            }

            is OnArticleTeaserClick -> {
                viewModelScope.launch(ioDispatcher) {
                    // All loaded articles, each paired with its collection index, are written to a
                    // pager session before navigation, and the session id goes with the event.
                    val pagerSessionId = articlePagerSessionWriter.write(collectionArticles())
                    sendEvent(
                        NavigateToArticleDetails(
                            action.position.tagId,
                            action.position.child,
                            action.position.parent,
                            action.teaser.symeZaData,
                            action.collection.title,
                            action.collection.type,
                            pagerSessionId
                        )
                    )
                }
            }

            is OnTopicHeaderClick -> {
                val collection = action.yourTopicsUICollection
                // The collection index is sent one-based, so the first header is reported as
                // position 1.
                val source = NavigationSource(
                    action.collectionIndex + 1,
                    -1,
                    collection.id,
                    collection.slug,
                    "for_you"
                )
                sendEvent(NavigateToTopicCollection(collection.id, collection.title, source))
            }

            is ForYouAction.ShowAlertDialog -> {
                viewModelScope.launch {
                    alertDialogManager.setDialogVisible(action.isVisible)
                }
            }

            is ForYouAction.Pull -> setLoadState(TopicsLoadStage.PULL_TO_REFRESH)
        }
    }

    /**
     * Appends the next page of the reader's topics to those shown (the list's end was reached),
     * while no page is on its way and the reader follows more.
     */
    fun loadMoreTopics() {
        // The list's end is reached before the first page is in (an empty list is at its end):
        // the next page follows the first.
        if (state.value.collectionsState is TopicsLoading) {
            loadMoreAfterLoad = true
            return
        }
        // Paging waits for recommended topics, a page not already in flight and more topics left;
        // otherwise the call does nothing.
        if (state.value.collectionsState !is RecommendedTopics || state.value.isFetchingNextPage ||
            !forYouTopicUseCases.hasMoreTopics
        ) {
            return
        }
        setState { it.copy(isFetchingNextPage = true) }
        viewModelScope.launch {
            try {
                val more = forYouTopicUseCases.loadMoreTopics()
                setState { current ->
                    val shown = (current.collectionsState as? RecommendedTopics)?.collections.orEmpty()
                    // The new page is appended to whatever collections are in state when the page
                    // arrives. For example, 3 shown plus 2 loaded gives 5.
                    current.copy(collectionsState = RecommendedTopics(ArrayList(shown + more)), isFetchingNextPage = false)
                }
            } catch (e: Exception) {
                setState { it.copy(isFetchingNextPage = false) }
                // Content already shown stays, so a failed page only shows a snackbar, with the
                // message for the initial-fetch stage.
                handleLoadError(e, true, TopicsLoadStage.INITIAL_FETCH)
            }
        }
    }

    /** Articles of the loaded topic collections, each paired with its collection's index. */
    private fun collectionArticles() =
        (state.value.collectionsState as? RecommendedTopics)?.collections?.asSequence()
            ?.filterIsInstance<YourTopicsUICollection>()
            ?.flatMapIndexed { collectionIndex, collection -> collection.articles.map { collectionIndex to it } }
            ?.toList()
            ?: emptyList()

    /**
     * Only recommended topics have articles to fetch; a topic cloud, a loading state or an error
     * yields an empty list without a request.
     */
    private suspend fun fetchTopicArticles(): List<ArticleTeaser> {
        val content = state.value.collectionsState
        if (content !is RecommendedTopics) {
            return emptyList()
        }
        return fetchArticles(content.collections.filterIsInstance<YourTopicsUICollection>())
    }

    /** The articles of the given topics, in one request by their ids. */
    private suspend fun fetchArticles(topics: List<YourTopicsUICollection>): List<ArticleTeaser> =
        forYouTopicUseCases.getArticlesByTags.execute(ArticlesByTagsRequest(topics.map { it.id })).data

    /**
     * With keepContent false the whole content becomes NoInternetError or Generic carrying the
     * throwable's message; with keepContent true the content stays and only the snackbar changes.
     */
    private fun handleLoadError(throwable: Throwable, keepContent: Boolean, stage: TopicsLoadStage) {
        val isConnectivity = isConnectivityError(throwable.toAppError())
        if (!keepContent) {
            if (isConnectivity) {
                setState { it.copy(collectionsState = NoInternetError) }
                return
            }
            setState { it.copy(collectionsState = Generic(throwable.message)) }
            return
        }
        if (isConnectivity) {
            setState { it.copy(snackbarState = dataLoader.offlineMessage(stage)) }
            return
        }
        setState { it.copy(snackbarState = dataLoader.errorMessage(stage)) }
    }

    /** Pull to refresh always fetches; otherwise existing content is only refetched when both checks pass. */
    private suspend fun shouldFetch(stage: TopicsLoadStage): Boolean {
        // Both checks run before the stage is looked at, so they are also called on a pull to
        // refresh, whose result ignores them.
        val topicsChanged = forYouTopicUseCases.hasTopicsChanged()
        val refreshDue = forYouTopicUseCases.refreshPolicy.isRefreshDue()
        // With nothing shown, any stage fetches. For example, a resume with content but unchanged
        // topics returns false.
        if (stage != TopicsLoadStage.PULL_TO_REFRESH && hasContent()) {
            if (!topicsChanged) {
                return false
            }
            if (!refreshDue) {
                return false
            }
        }
        return true
    }

    private fun startLoading() {
        if (loadJob != null &&
            loadJob?.isActive == true
        ) {
            return
        }

        // The content turns to Loading at once, which also replaces any error screen while the
        // retry runs.
        setState { it.copy(collectionsState = TopicsLoading) }
        loadJob =
            viewModelScope.launch {
                try {
                    val topics = forYouTopicUseCases.loadTopics()
                    setState { it.copy(collectionsState = topics) }
                    if (loadMoreAfterLoad) {
                        loadMoreAfterLoad = false
                        // A deferred next page is asked for right after the first page is stored,
                        // and loadMoreTopics applies its usual checks again.
                        loadMoreTopics()
                    }
                } catch (e: Exception) {
                    // A failed first load never keeps content, so an offline failure shows
                    // NoInternetError and any other failure shows Generic.
                    handleLoadError(e, false, TopicsLoadStage.INITIAL_FETCH)
                }
            }
    }

    /**
     * The section label tells the topic cloud apart from recommended topics, and any other state
     * gives an empty label.
     */
    private fun screenSection(): String =
        when (state.value.collectionsState) {
            is TopicCloud -> "topic cloud"
            is RecommendedTopics -> "recommended topics"
            else -> ""
        }

    /**
     * Screen names, section and the current page's name and index come from the screen manager at
     * the time of the call; both callers here pass null for the positions.
     */
    private fun pageViewInfo(position: Int?, subPosition: Int?): PageViewInfo {
        val page = screenManager.pageTracker.currentPage()
        return PageViewInfo(
            screenManager.screenName,
            screenManager.previousScreenName,
            position,
            subPosition,
            page.name,
            page.index,
            screenManager.section
        )
    }

    /**
     * A topic cloud counts as content in any case, while recommended topics count only if they
     * hold at least one YourTopicsUICollection.
     */
    private fun hasContent(): Boolean {
        val topicCloud = state.value.collectionsState as? TopicCloud
        val collections = (state.value.collectionsState as? RecommendedTopics)?.collections
            ?.filterIsInstance<YourTopicsUICollection>()
        return topicCloud != null || !collections.isNullOrEmpty()
    }

    /**
     * All work runs on the IO dispatcher, and a failure keeps the content only when there is
     * content to keep, so the error becomes a snackbar rather than an error screen.
     */
    private fun setLoadState(stage: TopicsLoadStage) {
        viewModelScope.launch(ioDispatcher) {
            if (!shouldFetch(stage)) {
                return@launch
            }
            try {
                val articles = fetchTopicArticles()
                setState { it.copy(articles = articles) }
            } catch (e: Exception) {
                handleLoadError(e, hasContent(), stage)
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun collectTopics(topics: Flow<List<YourTopicsUICollection>>, onRetry: () -> Unit) {
        // Cancelling the previous collector first leaves only one active collection writing
        // articles into state.
        collectionJob?.cancel()
        var emissionCount = 0
        // mapLatest cancels an article fetch still in flight when a new list arrives, so only the
        // newest emission updates state. The fetch reads topics from the emitted list.
        collectionJob = topics
            .mapLatest(::fetchArticles)
            .onEach { articles ->
                emissionCount++
                setState { it.copy(articles = articles, retry = onRetry) }
            }
            .launchIn(viewModelScope)
    }
}
