package app.bookmark

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.event.PageViewEvent
import app.collection.teaser.CollectionArticle
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.coroutines11.StringResourceProvider
import app.navigation.state.ScreenManager
import analytics4.AnalyticsRepository
import analytics.info.NavigationInfo
import app.logging.Logger
import app.remoteconfig.FlagParam as RemoteFlag
import app.mvi.BaseMviWithStateReducer
import app.article2.ArticlePagerInput
import pager.ArticlePagerSessionWriter
import app.bookmark.BookmarkAnalyticsEvent as AnalyticsEvent
import app.bookmark.snackbar.BookmarksSnackbarFactory
import app.bookmark.usecase.BookmarksUseCases
import app.bookmark.refactor.BookmarkRefactoredUseCases
import app.bookmark.paging.BookmarksPagingParams
import app.article.load.SymeZaRequest
import app.renrobex.TwibRenderType as TwibVariant
import app.continuation3.StickyFlagResolver
import kotlin.properties.Delegates

class BookmarksViewModel(
        private val screenManager: ScreenManager,
        private val analyticsRepository: AnalyticsRepository,
        private val stringResourceProvider: StringResourceProvider,
        bookmarksSnackbarFactory: BookmarksSnackbarFactory,
        private val bookmarksUseCases: BookmarksUseCases,
        private val bookmarkRefactoredUseCases: BookmarkRefactoredUseCases,
        private val articlePagerSessionWriter: ArticlePagerSessionWriter,
) : BaseMviWithStateReducer<BookmarksUiState, BookmarksAction, BookmarksEvent>(), DefaultLifecycleObserver {
    /**
     * This is the running content-status sync for the cached teasers. Each new batch cancels it,
     * so only the latest id list keeps syncing.
     */
    private var teaserIdsJob: Job? = null
    private var loadJob: Job? = null
    private var pagingJob: Job? = null

    /**
     * Holds the teasers the screen reported from the paging list, with ids normalized to content
     * paths. It is read instead of the state's items while the flag is off, and it is emptied only
     * by an empty batch.
     */
    private val cachedPagedBookmarks = mutableListOf<ArticleTeaser>()

    /**
     * How many saved articles the list shows, as its route reports them (reportSymeZa); read for
     * the page view, which is skipped while nothing has been reported.
     */
    private var currentSize: Int by Delegates.notNull()

    /** The remote flags as the saved articles' handlers read them. */
    internal val dependencies =
            BookmarkDependencies(BookmarkFeatureFlags(StickyFlagResolver(bookmarksUseCases.remoteConfig.configRepository)))

    /**
     * It is joined into the paging flow, so any new value re-emits the latest paging data. Its
     * initial null still counts as the first emission that combine waits for.
     */
    private val pendingState = MutableStateFlow<Boolean?>(null)
    /**
     * Turns true on Closed and hides the sync notification from then on.
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * Two of the snackbar's callbacks clear it from state, and the other starts retry().
     */
    private val bookmarksSnackbar =
            bookmarksSnackbarFactory.createSnackbarState(
                    { setState { it.copy(snackbarState = null) } },
                    { retry() },
                    { _ -> setState { it.copy(snackbarState = null) } }
            )

    init {
        // The loading path is chosen once, from the flag's value at creation. getTeasers and
        // getTeaserIds read the flag again on each call.
        if (isRefactoredEnabled()) {
            viewModelScope.launch {
                // Each emission replaces the whole item list and ends loading. The collector runs
                // as long as viewModelScope.
                bookmarkRefactoredUseCases.fetch().collect { teasers ->
                    setState { it.copy(items = teasers, isLoading = false) }
                }
            }
            // The audio row shows only for the full variant, and only on this path; the paging
            // path leaves it false.
            val isTwibFull = bookmarksUseCases.twibVariantProvider.currentVariant() == TwibVariant.TWIB_20_FULL
            setState { it.copy(showTwibAudio = isTwibFull) }
        } else {
            viewModelScope.launch { refresh(true) }
        }
        viewModelScope.launch { bookmarksUseCases.syncUseCase.sync() }
        viewModelScope.launch {
            bookmarksUseCases.accountCreationMessage.collect { show ->
                setState { it.copy(showAccountCreationMessage = show) }
            }
        }
        viewModelScope.launch {
            bookmarksUseCases.featureFlags.collect { flags ->
                setState { it.copy(featureFlags = flags) }
            }
        }
        // The sync notification shows only while the source wants it and loadingState is false.
        // For example, (true, false) gives true, while (true, true) or (false, anything) gives
        // false. The inner distinctUntilChanged drops repeated source values, and the outer one
        // drops repeated pairs.
        combine(
                bookmarksUseCases.syncNotification.showSyncNotification.distinctUntilChanged(),
                loadingState
        ) { showSyncNotification, isLoading -> showSyncNotification to isLoading }
                .distinctUntilChanged()
                .map { (showSyncNotification, isLoading) -> showSyncNotification && !isLoading }
                .onEach { showSyncNotification ->
                    setState { it.copy(showSyncNotification = showSyncNotification) }
                }
                .launchIn(viewModelScope)
        // Runs right after the collectors are launched, not after any of them has delivered data.
        setState { it.copy(isInitialLoading = false) }
        viewModelScope.launch {
            bookmarksUseCases.pagingError.collect { error ->
                setState { it.copy(pagingError = error) }
            }
        }
    }

    /**
     * Nulls and repeated values from the use case's flow are dropped, and pendingState is joined
     * in. cachedIn keeps the loaded pages in viewModelScope, so the screen can collect again
     * without starting a new load.
     */
    private suspend fun loadPagedBookmarks(showLoadErrorIfNeeded: Boolean): Flow<PagingData<ArticleTeaser>> {
        val pagedBookmarks = bookmarksUseCases.pagingUseCase.getPagedBookmarks(
                BookmarksPagingParams(showLoadErrorIfNeeded, viewModelScope)
        )
        return combine(
                pagedBookmarks.filterNotNull().distinctUntilChanged(),
                pendingState
        ) { pagingData, _ -> pagingData }
                .cachedIn(viewModelScope)
    }

    /**
     * Builds the article pager's table of contents from getTeasers(), which reads state items or
     * the paging cache depending on the flag.
     */
    private suspend fun writeArticlePagerSession() {
        // distinctBy keeps the first bookmark for each article id, so the map holds one entry per
        // id.
        val savedBookmarks = bookmarksUseCases.savedBookmarksUseCase.getSavedBookmarks()
                .distinctBy { it.articleId }
                .associateBy { it.articleId }
        val request = SymeZaRequest(
                teasers = getTeasers().map { teaser ->
                    CollectionArticle(
                            teaser,
                            if (teaser.id == teaser.url) ItemType.EXTERNAL_LINK else ItemType.ARTICLE
                    )
                }
        )
        // Where a saved bookmark exists for a loaded article id, its stored data replaces the
        // loaded data. For example, if A and B are loaded and only B is saved, A stays as loaded
        // and B becomes the saved copy.
        val articles = bookmarksUseCases.loadArticlesUseCase.load(request).articles.map { data ->
            savedBookmarks[data.articleId]?.symeZaData ?: data
        }
        // No article index is given, so the session carries only the list.
        articlePagerSessionWriter.write(ArticlePagerInput(toc = articles, articleIndex = null))
    }

    /**
     * Starts a paging load unless one is still running. A call made during a load returns at once
     * and leaves the state to the running job.
     */
    fun refresh(showLoadErrorIfNeeded: Boolean) {
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = viewModelScope.launch {
            try {
                val pagedBookmarks = loadPagedBookmarks(showLoadErrorIfNeeded)
                // Success stores the new flow and clears isRefreshing, but leaves isLoading as it
                // was.
                setState { it.copy(pagedBookmarksState = pagedBookmarks, isRefreshing = false) }
            } catch (e: Exception) {
                // Any exception is logged and both loading flags are cleared, while the previous
                // paging flow stays in state.
                Logger.error(e)
                setState { it.copy(isLoading = false, isRefreshing = false) }
            }
        }
    }

    override fun getInitialState(): BookmarksUiState {
        return BookmarksUiState()
    }

    override fun handleAction(action: BookmarksAction) {
        when (action) {
            is ArticleTeaserClicked -> {
                viewModelScope.launch {
                    // The pager session is written first, so the list is in place before the
                    // article opens.
                    writeArticlePagerSession()
                    bookmarksUseCases.openBookmarkArticle.open(id = action.teaser.id)
                }
            }

            is BookmarkClicked -> {
                viewModelScope.launch {
                    bookmarksUseCases.toggleBookmark(action.teaser)
                }
            }

            is AudioClicked -> {
                viewModelScope.launch {
                    // As the first commit's saved-articles coroutine (LoadTeaserCoroutine) sends it: a
                    // paywall type means the teaser's audio is locked for this reader, and its paywall
                    // opens; else the route hands the teaser to the player.
                    val paywallType = bookmarksUseCases.resolveAudioPaywallTypeUseCase.resolveType(action.teaser)
                    if (paywallType != null) {
                        sendEvent(NavigateToPaywall(paywallType, false))
                    } else {
                        bookmarksUseCases.playAudio(action.teaser)
                        sendEvent(PlayAudio(action.teaser))
                    }
                }
            }

            is BookmarksAction.Refresh -> {
                viewModelScope.launch {
                    // isRefreshing goes true before the load, and the load job clears it when it
                    // ends, whether it succeeds or fails.
                    setState { it.copy(isRefreshing = true) }
                    refresh(true)
                }
            }

            is BookmarksAction.Retry -> retry()

            is CacheShownPagedBookmarks -> {
                val teasers = action.bookmarks
                // An empty batch resets the cache and stops here, so no status sync or pager
                // session starts.
                if (teasers.isEmpty()) {
                    Logger.debug("Cleaning up cached paged bookmarks")
                    cachedPagedBookmarks.clear()
                    return
                }
                Logger.debug("Rendered articles to be mapped from paging count: ${teasers.size}")
                val mappedTeasers = ArrayList<ArticleTeaser>()
                teasers.map { teaser ->
                    mappedTeasers.add(teaser)
                    teaser
                }
                // Paged teasers may come with bare ids, the rest of the app expects content paths
                val normalizedTeasers = mappedTeasers.map { teaser ->
                    var id = teaser.id
                    // A bare id such as "123" becomes "/content/123", and an id that already has
                    // the prefix is kept as it is.
                    if (!id.startsWith("/content/")) {
                        id = "/content/" + id
                    }
                    teaser.copy(id = id)
                }
                // New teasers are appended to what is already cached.
                cachedPagedBookmarks.addAll(normalizedTeasers)
                Logger.debug("Mapped articles from paging count: ${mappedTeasers.size}")
                if (cachedPagedBookmarks.isNotEmpty()) {
                    val tegIds = ArrayList(cachedPagedBookmarks.map { it.id })
                    // Only teasers with audio add an audio id, so this list can be shorter than
                    // tegIds.
                    val audioIds = cachedPagedBookmarks.mapNotNull { it.audio?.id }
                    Logger.debug("Teg ids $tegIds | audio ids $audioIds")
                    teaserIdsJob?.cancel()
                    teaserIdsJob = null
                    teaserIdsJob = viewModelScope.launch {
                        bookmarksUseCases.syncContentStatus(tegIds, audioIds)
                    }
                }
                // The pager session is rewritten from the whole cache for every non-empty batch.
                viewModelScope.launch { writeArticlePagerSession() }
            }

            is BookmarksAction.Cleanup -> {
                // Same steps as onDestroy, without a lifecycle owner.
                setState { it.copy(snackbarState = null) }
                viewModelScope.launch { bookmarksUseCases.syncUseCase.cleanup() }
            }

            is BookmarksAction.ClearBookmarks -> {
                viewModelScope.launch { bookmarksUseCases.clearBookmarks() }
            }

            is BookmarksAction.Closed -> {
                sendEvent(BookmarksEvent.Dismissed)
                analyticsRepository.trackEvent(AnalyticsEvent.CLOSE, null)
                // Hides the sync notification through the combine set up in init.
                loadingState.value = true
            }

            // The app's screen manager keeps no tabs or previous screen, so the page view goes
            // without navigation info.
            BookmarksAction.TrackPageView -> trackPageView()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears the snackbar and starts the sync cleanup before handing on to the superclass.
        setState { it.copy(snackbarState = null) }
        viewModelScope.launch { bookmarksUseCases.syncUseCase.cleanup() }
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen("saved", "saved")
        // If reportSymeZa has not run yet, reading currentSize throws, and trackPageView only logs
        // a warning.
        trackPageView(null)
        // Passes false as showLoadErrorIfNeeded. If a load is already running, nothing reloads.
        viewModelScope.launch { refresh(false) }
    }

    /** The account prompt's close: the prompt stays closed, on later starts too (and For You's feed shows it no more). */
    fun dismissAccountCreation() {
        viewModelScope.launch { bookmarksUseCases.dismissAccountCreation.setFlag() }
    }

    /** The ids of the saved articles that the reader opens, for the screen to show them. */
    val articleOpenRequests: Flow<String> get() = bookmarksUseCases.openBookmarkArticle.requests

    /** The state as the screen's route reads it. */
    fun uiState(): StateFlow<BookmarksUiState> = state

    /** The number of saved articles the list shows now (every change, zero included). */
    fun reportSymeZa(count: Int) {
        // Every call overwrites the count, so the last one before a page view is the one tracked.
        currentSize = count
    }

    /**
     * Asks for the next page of the list that the view model loads itself (its remote flag on),
     * once the reader has scrolled into it ([loadMore]). The store's flow delivers every saved
     * article in one page, so that page is the last one: the end is reached.
     */
    fun loadBookmarkTeasers(loadMore: Boolean) {
        // Only a load-more request with the flag on changes state; any other call does nothing.
        if (loadMore && isRefactoredEnabled()) setState { it.copy(endReached = true) }
    }

    /** The saved list shows where no fragment observes the view model (For You's tab): as on resume. */
    fun onScreenStarted() {
        screenManager.trackScreen("saved", "saved")
        trackPageView(null)
        // Same steps as onResume, except refresh is called directly instead of inside a launched
        // coroutine.
        refresh(false)
    }

    /** The saved list leaves the screen: as on destroy, the snackbar and the sync state go. */
    fun onScreenStopped() {
        handleAction(BookmarksAction.Cleanup)
    }

    fun getTeasers(): List<ArticleTeaser> {
        return if (isRefactoredEnabled()) {
            // Reads the current state snapshot at the moment of the call.
            state.value.items
        } else {
            // The cache itself is returned, not a copy, so later batches also show up in a list
            // already handed out.
            cachedPagedBookmarks
        }
    }

    fun getTeaserIds(): ArrayList<String> {
        return if (isRefactoredEnabled()) {
            state.value.items.map { it.id }
        } else {
            cachedPagedBookmarks.map { it.id }
        }.toCollection(ArrayList())
    }

    internal fun isRefactoredEnabled(): Boolean {
        // A missing or null flag counts as off, since only true passes.
        return bookmarksUseCases.remoteConfig.getFlag(RemoteFlag(RemoteConfigKey.ENG_BOOKMARK_REFACTOR_ENABLED)) == true
    }

    fun retry() {
        viewModelScope.launch {
            // isLoading goes true before the reload. The snackbar's retry callback also lands
            // here.
            setState { it.copy(isLoading = true) }
            refresh(true)
        }
    }

    private fun trackPageView(navigationInfo: NavigationInfo? = null) {
        try {
            analyticsRepository.trackEvent(
                    PageViewEvent(
                            navigationInfo = navigationInfo,
                            pageViewInfo = mapOf("saved_stories_count" to currentSize)
                    ),
                    null
            )
        } catch (e: IllegalStateException) {
            // Reached when currentSize was never set, because Delegates.notNull throws
            // IllegalStateException when read before assignment.
            Logger.warn(e, "Attempted to track page view before currentSize was set")
        }
    }
}
