/*
 * Drives the explore screen. It mirrors saved article IDs and menu groups from ExploreUseCases
 * into ExploreState. It runs the search and the rotating search teaser as cancellable coroutines.
 * After checking content access, it turns clicks into one-shot ExploreEvent values on eventFlow.
 * The UI reads state through Mavericks and collects eventSink for navigation, and onResume only
 * runs once this is registered as a lifecycle observer. All jobs live in viewModelScope and end
 * with the view model.
 */
package app.explore.navigation

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.access.Allowed
import app.access.ArticleAccessKind
import app.access.Available
import app.access.ContentAccessRequest
import app.access.Denied
import app.access.Failure
import app.access.LockedReason
import app.access.NoReason
import app.access.PaywallReason
import app.access.Subscribed
import app.access.Unlocked
import app.access.VideoAccessKind
import analytics.info.NavigationInfo
import analytics4.AnalyticsRepository
import app.analytics.events.ScreenViewEvent
import app.search3.SearchEvent
import app.article.ui.StringResourceProvider
import app.deeplink.UriRequest
import app.di.viewmodel.HiltMavericksViewModelFactory
import mapper.toContentInfo
import app.explore.usecases.ExploreUseCases
import app.home.HomeTopic as ForYouFeedType
import app.logging.Logger
import app.menu.MenuType
import app.model.article.Article
import app.model.article.InsiderEventResult
import app.model.article.VerticalVideoResult
import app.navigation.ScreenManager
import app.sync.model.SurfaceProgressSync as OverlayController
import app.routing.PaywallRoute
import app.routing.UrlRoute
import app.sync.model.PlaybackSurface
import app.prefetch2.TrackEventInput
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.model.article.ArticleResult
import app.model.article.ListEntry
import app.model.article.PodcastShowResult
import app.model.article.TopicResult
import app.deeplinks.WeeklyTarget
import com.priraro.liskov.core.model.menu.MenuItemType
import com.priraro.liskov.core.model.article.SymeZaData
import kotlinx.coroutines.launch
import feedback.FeedbackData

class ExploreViewModel(
    exploreState: ExploreState,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val exploreUseCases: ExploreUseCases,
    private val stringResourceProvider: StringResourceProvider,
) : MavericksViewModel<ExploreState>(exploreState), DefaultLifecycleObserver {
    /**
     * Search overlay controller bound to the SEARCH playback surface and to this view model's
     * scope; onResume hands it pending work.
     */
    private val searchController = OverlayController(
        PlaybackSurface.SEARCH,
        exploreUseCases.searchDataSource,
        viewModelScope,
    )

    /**
     * With no replay and no buffer, emit suspends until current collectors take the event. An
     * event emitted while nothing collects eventSink is dropped.
     */
    private val eventFlow = MutableSharedFlow<BookInfoComponents>()
    val eventSink = eventFlow.asSharedFlow()

    /**
     * Holds the search launched by startSearch, so the next call can cancel it before starting
     * another.
     */
    var searchJob: Job? = null

    /**
     * Holds the teaser loop; restartSearchTeaser cancels it before launching a new one, so only
     * one loop advances searchPage.
     */
    var teaserJob: Job? = null

    var menuJob: Job? = null

    var pendingState: MenuType? = null

    /**
     * Two independent collectors keep state in sync for the lifetime of viewModelScope; each
     * upstream emission replaces the whole field rather than merging into it.
     */
    init {
        viewModelScope.launch {
            exploreUseCases.savedArticleIds.collect { ids ->
                setState { copy(savedArticleIds = ids) }
            }
        }
        viewModelScope.launch {
            exploreUseCases.menuGroups.collect { groups ->
                setState { copy(menuGroupsState = groups) }
            }
        }
    }

    /**
     * Resolves article access for the event's teaser. Allowed, Unlocked, Subscribed and Available
     * all navigate to the event, and Denied emits nothing. Failure emits a paywall navigation only
     * when its reason is a PaywallReason or LockedReason, using that reason's paywall type.
     */
    suspend fun handleMenuItemClick(selectedEvent: InsiderEventResult) {
        when (val userAccessState = exploreUseCases.contentAccessResolver.resolve(
            ContentAccessRequest(ArticleAccessKind, selectedEvent.teaser.contentId),
        )) {
            is Allowed,
            is Unlocked,
            is Subscribed,
            -> {
                eventFlow.emit(NavigateToInsiderEvent(selectedEvent.teaser))
            }

            is Available -> {
                eventFlow.emit(NavigateToInsiderEvent(selectedEvent.teaser))
            }

            is Denied -> {}

            is Failure -> {
                userAccessState.reason.let { reason ->
                    when (reason) {
                        NoReason.NONE -> Unit
                        is PaywallReason -> eventFlow.emit(NavigateToPaywall(reason.info.paywallType))
                        is LockedReason -> eventFlow.emit(NavigateToPaywall(reason.info.paywallType))
                    }
                }
            }
        }
    }

    /**
     * Follows the same access rules as handleMenuItemClick but checks video access. Success opens
     * the vertical video with the teaser's video and playlist keys.
     */
    suspend fun handleSearchResultClick(result: VerticalVideoResult) {
        when (val userAccessState = exploreUseCases.contentAccessResolver.resolve(
            ContentAccessRequest(VideoAccessKind, result.teaser.contentId),
        )) {
            is Allowed,
            is Unlocked,
            is Subscribed,
            -> {
                eventFlow.emit(
                    NavigateToVerticalVideo(
                        videoKey = result.teaser.videoKey,
                        playlistKey = result.teaser.playlistKey,
                    ),
                )
            }

            is Available -> {
                eventFlow.emit(
                    NavigateToVerticalVideo(
                        videoKey = result.teaser.videoKey,
                        playlistKey = result.teaser.playlistKey,
                    ),
                )
            }

            is Denied -> {}

            is Failure -> {
                userAccessState.reason.let { reason ->
                    when (reason) {
                        NoReason.NONE -> Unit
                        is PaywallReason -> eventFlow.emit(NavigateToPaywall(reason.info.paywallType))
                        is LockedReason -> eventFlow.emit(NavigateToPaywall(reason.info.paywallType))
                    }
                }
            }
        }
    }

    /**
     * Resolves a menu page URL as a sponsorship deeplink with isPresent false and emits one
     * navigation event. A UrlRoute opens a web view, a PaywallRoute opens the paywall, and any
     * other route is passed on as a deeplink. A failed resolution is only logged with the URL, so
     * the UI gets no event.
     */
    private suspend fun loadMenuPage(pageUrl: String) {
        val uri = Uri.parse(pageUrl)
        exploreUseCases.deeplinkResolver.resolveSponsorship(UriRequest(isPresent = false, uri))
            .onSuccess { routes ->
                eventFlow.emit(
                    when (routes) {
                        is UrlRoute -> OpenWebView(url = routes.url)
                        is PaywallRoute -> NavigateToPaywall(routes.paywallType)
                        else -> NavigateToDeeplink(routes)
                    },
                )
            }.onFailure {
                Logger.tag("ExploreViewModel")
                Logger.error(it, "Unable to resolve menu page $pageUrl")
            }
    }

    /**
     * Tracks a content event for the article with the current page from screenManager. awaitState
     * lets pending setState calls apply first, so savedArticleIds reflects the latest collected
     * value.
     */
    private suspend fun emitDetailsEvent(article: Article) {
        val exploreContentData = article.toContentInfo(null)
        exploreUseCases.contentEventTracker.trackEvent(
            input = TrackEventInput(
                contentInfo = exploreContentData,
                navigationInfo = app.analytics.info.NavigationInfo(screenManager.currentScreen, screenManager.mainDomain),
                savedArticleIds = awaitState().savedArticleIds,
            ),
        )
    }

    /**
     * Cancels any running loop, then launches one that adds 1 to searchPage every 2000 ms until
     * cancelled. For example, 6 seconds after a restart from page 4, the state reaches page 7.
     */
    fun restartSearchTeaser() {
        teaserJob?.cancel()
        teaserJob = null
        teaserJob = viewModelScope.launch {
            while (true) {
                delay(2000)
                setState { copy(searchPage = searchPage + 1) }
            }
        }
    }

    /**
     * Cancels the previous search job first, so only the text from the most recent call is
     * searched.
     */
    fun startSearch() {
        searchJob?.cancel()
        withState { state ->
            if (state.searchText.isEmpty()) {
                // Search input was cleared: reset search and restart the teaser loop.
                setState { copy(searchState = DefaultSearchState) }
                restartSearchTeaser()
            } else {
                // searchWithDelay receives the state snapshot read here, so it searches with the
                // text as it was when startSearch ran.
                searchJob = viewModelScope.launch {
                    searchWithDelay(state, this@ExploreViewModel)
                }
                val query = state.searchText
                // The search event is tracked right away with the query, even though the search
                // runs asynchronously in searchJob and may still be cancelled.
                analyticsRepository.trackEvent(
                    SearchEvent(
                        searchTerm = query,
                        navigationInfo = NavigationInfo(screenManager.currentScreen, screenManager.mainDomain),
                    ),
                    null,
                )
            }
        }
    }

    /**
     * Sets refetchingMenu to true whenever menu groups are not a LoadedMenuGroupsState, including
     * the default, and clears it once they are loaded.
     */
    fun refreshMenuState() {
        withState { state ->
            if (state.menuGroupsState is Success) {
                setState { copy(refetchingMenu = false) }
            } else {
                setState { copy(refetchingMenu = true) }
            }
        }
    }

    /**
     * Each resume marks the current page as menu in screenManager and tracks a screen view. It
     * then submits pending search overlay work with uiVisible false.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        val feedType = ForYouFeedType.FOR_YOU_ALL_TOPICS
        screenManager.onPageChanged("menu", "menu")
        analyticsRepository.trackEvent(
            ScreenViewEvent(),
            null,
        )
        searchController.submitPending(forceSync = false)
    }

    /**
     * Loads the menu again (a pull on the screen, the retry of an error). refreshMenuState marks
     * the refetch, and the refetch mark is cleared when the load ends.
     */
    fun fetchMenu() {
        menuJob?.cancel()
        refreshMenuState()
        menuJob = viewModelScope.launch {
            exploreUseCases.fetchMenu(pendingState)
            setState { copy(refetchingMenu = false) }
        }
    }

    fun searchTextChanged(text: String) {
        setState { copy(searchText = text) }
    }

    /** The keyboard's search action: searches the typed text from its first page. */
    fun loadFirstSearchResultsPage() {
        startSearch()
    }

    /**
     * Appends the next page of results to a result that has more and is not already fetching.
     */
    fun loadNextSearchResultsPage() {
        withState { state ->
            val result = state.searchState as? Result ?: return@withState
            if (!result.hasMoreResults || result.isFetchingMore) return@withState
            setState { copy(searchState = result.copy(isFetchingMore = true)) }
            searchJob = viewModelScope.launch {
                loadSearchPage(searchedText, nextSearchPage, result)
            }
        }
    }

    /** While the search box has focus the rotating search teaser stands still. */
    fun searchBoxFocusChanged(focused: Boolean) {
        if (focused) {
            teaserJob?.cancel()
            teaserJob = null
        }
    }

    fun retrySearch() {
        startSearch()
    }

    /** Leaves the search: the text and the results go, and the menu shows again. */
    fun clearSearch() {
        searchJob?.cancel()
        setState { copy(searchText = "", searchState = DefaultSearchState) }
        restartSearchTeaser()
    }

    /** The reader answered the results' feedback prompt: it is not asked again for them. */
    fun sendFeedback(feedback: FeedbackData) {
        withState { state ->
            val result = state.searchState as? Result ?: return@withState
            setState { copy(searchState = result.copy(searchFeedbackResponse = emptyList())) }
        }
    }

    /**
     * A search result was tapped: an article opens (its content event tracked first), an event or
     * a vertical video opens after the access check, a topic or a show opens its page.
     */
    fun onTeaserClicked(item: ListEntry) {
        viewModelScope.launch {
            when (item) {
                is ArticleResult -> {
                    emitDetailsEvent(item.teaser)
                    eventFlow.emit(NavigateToArticleDetails(SymeZaData(item.teaser.id)))
                }
                is InsiderEventResult -> handleMenuItemClick(item)
                is VerticalVideoResult -> handleSearchResultClick(item)
                is TopicResult -> eventFlow.emit(NavigateToTopic(item.teaser))
                is PodcastShowResult -> eventFlow.emit(NavigateToPodcastShow(item.teaser.slug))
            }
        }
    }

    /** A result's audio plays, unless the audio paywall stands before the article's narration: then the paywall opens. */
    fun onAudioClicked(article: Article) {
        viewModelScope.launch { eventFlow.emit(exploreUseCases.resolveAudioPaywallTypeUseCase.resolve(article.audio)?.let(::NavigateToPaywall) ?: PlayAudio(article)) }
    }

    fun toggleBookmark(article: Article) {
        viewModelScope.launch { exploreUseCases.toggleBookmark(article) }
    }

    /**
     * Article and topic items go to the navigation handler's own branches; a weekly edition item
     * opens the weekly tab (the deep link route of the weekly tab), a page item is resolved as a menu
     * page, and any other type is only logged.
     */
    fun onMenuItemClicked(menuNavigationData: MenuNavigationData) {
        val menuItem = menuNavigationData.menuItem
        viewModelScope.launch {
            when (menuItem.type) {
                MenuItemType.ARTICLE, MenuItemType.TOPIC -> eventFlow.emit(NavigateToMenuDestination(menuNavigationData))
                MenuItemType.WEEKLY_EDITION -> eventFlow.emit(NavigateToDeeplink(WeeklyTarget))
                MenuItemType.PAGE -> loadMenuPage(menuItem.url)
                else -> Logger.tag("ExploreViewModel").warn("Unsupported menu item ${menuItem.type} ${menuItem.name}")
            }
        }
    }

    fun onSettingsClicked() {
        viewModelScope.launch { eventFlow.emit(AuthDebugIapsScreenKt) }
    }

    fun onNavBackClicked() {
        viewModelScope.launch { eventFlow.emit(ExecutionContext) }
    }

    /** The page after the last one loaded. */
    private var nextSearchPage = 0

    /** The text whose results the search state currently holds. */
    private var searchedText = ""

    /**
     * Loads one page of results for the text: the first page replaces the search state (loading
     * first), a later page is appended to [previous]. An empty first page is no result; a failure
     * is a network error when offline, else a generic one.
     */
    internal suspend fun loadSearchPage(text: String, page: Int, previous: Result? = null) {
        if (previous == null) {
            searchedText = text
            setState { copy(searchState = SearchLoading) }
        }
        exploreUseCases.search(text, page)
            .onSuccess { found ->
                nextSearchPage = page + 1
                setState {
                    copy(
                        searchState = when {
                            previous != null -> previous.copy(
                                items = previous.items + found.items,
                                isFetchingMore = false,
                                hasMoreResults = found.hasMoreResults,
                            )
                            found.items.isEmpty() -> SearchNoResults
                            else -> Result(found.items, false, found.hasMoreResults, found.feedback)
                        },
                    )
                }
            }
            .onFailure { error ->
                setState {
                    copy(
                        searchState = when {
                            previous != null -> previous.copy(isFetchingMore = false)
                            error is java.io.IOException -> SearchNetworkError
                            else -> SearchGenericError
                        },
                    )
                }
            }
    }

    /**
     * Lets Mavericks create this view model through Hilt, which supplies the constructor
     * dependencies.
     */
    companion object ExploreViewModelFactory : MavericksViewModelFactory<ExploreViewModel, ExploreState> by
    HiltMavericksViewModelFactory<ExploreViewModel, ExploreState>(ExploreViewModel::class.java)

}
