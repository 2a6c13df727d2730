/*
 * Shows the saved-articles list and grows it one page at a time. A BookmarkStateCollector drives
 * the paging: it calls loadBookmarkedArticles, which takes the next 20 stored bookmarks after
 * those already shown and fetches their details through refreshBookmarks under a one-minute
 * timeout. The collector also gets checkConnectivity, which puts either a full-screen error or a
 * snackbar message into state. Construction launches a migration status check that can raise a
 * dialog flag. Screen actions open, share, remove or refresh bookmarks, and a refresh resets the
 * collector before loading again.
 */
package com.priraro.liskov.feature.bookmark

import B5.StringResourceProvider
import Fh.GetAllBookmarksUseCase
import Hb.ArticleTeaserToFeatureMapper
import N6.AnalyticsRepository
import N9.SendBookmarkEventUseCase
import N9.SetBookmarkMigrationCompleteUseCase
import P9.ObserveReadStatusUseCase
import S9.CheckIsNetworkAvailableUseCase
import Sf.GetPaywallTypeUseCase
import T5.AnalyticsEvent
import Ht.Logger
import W6.BookmarkStateCollector
import Z5.BaseViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import fm.GetPurchaseResultFlowUseCase
import g6.ScreenManager
import i.UpdateDownloadPreferenceSettingUseCase
import i.GetBookmarkMigrationStatusUseCase
import i.ObserveBookmarksUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import m9.ArticleTeaser
import za.BookmarkAction
import za.BookmarkErrorType
import za.BookmarkState
import za.ActionOpenBookmark
import za.ActionShareBookmark
import za.ActionRemoveBookmark
import za.ActionRefresh

/**
 * ViewModel for the Bookmarks screen.
 *
 * Manages the saved articles list including refreshing data, removing bookmarks,
 * opening articles, sharing, and tracking analytics.
 */
class BookmarkViewModel internal constructor(
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val getArticlesDetailsUseCase: GetPurchaseResultFlowUseCase,
    private val observeBookmarksUseCase: ObserveBookmarksUseCase,
    private val getAllBookmarksUseCase: GetAllBookmarksUseCase,
    private val toggleBookmarkUseCase: UpdateDownloadPreferenceSettingUseCase,
    private val sendBookmarkEventUseCase: SendBookmarkEventUseCase,
    private val stringResourceProvider: StringResourceProvider,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val getBookmarkMigrationStatusUseCase: GetBookmarkMigrationStatusUseCase,
    private val setBookmarkMigrationCompleteUseCase: SetBookmarkMigrationCompleteUseCase,
    private val articleTeaserToFeatureMapper: ArticleTeaserToFeatureMapper,
    private val observeReadStatusUseCase: ObserveReadStatusUseCase,
    private val getPaywallTypeUseCase: GetPaywallTypeUseCase,
) : BaseViewModel<BookmarkState, BookmarkAction>(), DefaultLifecycleObserver {

    private var loadJob: Job? = null

    /**
     * Starts at 0 before the first page has loaded.
     */
    private var currentSize: Int = 0

    init {
        // Runs in its own coroutine, so the rest of construction does not wait for the migration
        // status.
        viewModelScope.launch { migrateBookmarks() }
    }

    /**
     * The first argument reads nextKey from the state once, at construction. The key lambda adds
     * the page size to currentSize, so 20 shown plus a page of 5 gives 25. The append lambda
     * stores that key back into currentSize.
     */
    private val bookmarkStateCollector = BookmarkStateCollector(
        store.state.value.nextKey,
        { isLoading -> emitEffect { it.copy(isLoading = isLoading) } },
        { loadBookmarkedArticles() },
        { items -> currentSize + items.size },
        { checkConnectivity() },
        { items, newKey ->
            currentSize = newKey
            // Appends the page to the articles already in state rather than replacing them.
            emitEffect { it.copy(articles = it.articles + items) }
        },
    )

    override fun createInitialState(): BookmarkState = BookmarkState()

    /**
     * Fetches the articles for the given ids that are not loaded yet, keeping the order of [list]
     * and normalising every id to the "/content/" form.
     */
    private suspend fun refreshBookmarks(list: List<String>): List<ArticleTeaser> {
        // Ids already in state, with duplicates removed, so they are not fetched again.
        val ids = bookmarkIds()
        val missingIds = mutableListOf<String>()
        for (id in list) {
            // Duplicates inside list itself are kept, so the same id can be requested twice.
            if (ids.contains(id).not()) missingIds.add(id)
        }
        // Returns early without a network call when every id is already loaded.
        if (missingIds.isEmpty()) return emptyList()
        // withTimeout throws TimeoutCancellationException after 60,000 ms, and the catch in
        // loadBookmarkedArticles turns it into a failed Result.
        val fetched: List<ArticleTeaser> = withTimeout(((60 * 1000).toLong())) {
            getArticlesDetailsUseCase(missingIds)
        }
        val found = mutableListOf<ArticleTeaser>()
        // Follows the order of missingIds, not the response order, and drops ids the response
        // lacks, so the result can be shorter than the request.
        for (id in missingIds) {
            // Matches on the raw id, before any "/content/" prefix is added below.
            val article = fetched.firstOrNull { id == it.id }
            if (article != null) found.add(article)
        }
        val result = mutableListOf<ArticleTeaser>()
        result.addAll(
            found.map { article ->
                var contentId = article.id
                // For example "abc" becomes "/content/abc", while "/content/abc" stays unchanged.
                if (!contentId.startsWith("/content/")) {
                    contentId = "/content/" + contentId
                }
                article.copy(id = contentId)
            }
        )
        return result
    }

    private suspend fun migrateBookmarks() {
        val migrated = getBookmarkMigrationStatusUseCase()
        if (!migrated) {
            emitEffect { it.copy(showMigrationDialog = true) }
        }
    }

    /** Loads the next page of up to 20 bookmarked articles after the ones already shown. */
    private suspend fun loadBookmarkedArticles(): Result<List<ArticleTeaser>> {
        val bookmarkedArticles = getAllBookmarksUseCase()
        // The offset is the number of articles already in state. With 45 stored and 20 shown, this
        // takes entries 21 to 40, and an empty list once all are shown.
        val chunkedLatestBookmarks = bookmarkedArticles.drop(store.state.value.articles.size).take(20)
        return try {
            val refreshBookmarks = refreshBookmarks(chunkedLatestBookmarks)
            // Any shortfall fails the whole page, whether an id was filtered as already loaded or
            // missing from the response. The exception is logged and returned, not rethrown.
            if (chunkedLatestBookmarks.size != refreshBookmarks.size) {
                throw Exception("Unable to retrieve bookmarked articles")
            }
            Result.success(refreshBookmarks)
        } catch (e: Exception) {
            Logger.e(e)
            Result.failure(e)
        }
    }

    private fun bookmarkIds(): List<String> =
        uniqueBookmarks().map { it.id }

    /**
     * distinctBy keeps the first article for each id.
     */
    private fun uniqueBookmarks(): List<ArticleTeaser> =
        store.state.value.articles.distinctBy { it.id }

    private suspend fun checkConnectivity() {
        val isAvailable = checkIsNetworkAvailableUseCase()
        // With nothing on screen, the failure becomes an error state: Generic if the network is
        // up, Network if not. Otherwise a snackbar keeps the loaded list visible.
        if (store.state.value.articles.isEmpty()) {
            val error = if (isAvailable) BookmarkErrorType.Generic else BookmarkErrorType.Network
            emitEffect { it.copy(errorType = error) }
        } else {
            val snackResId = if (isAvailable) 2132017272 else 2132017274
            val backgroundText = stringResourceProvider.getString(snackResId)
            emitEffect { it.copy(snackbarMessage = backgroundText) }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, so each return to the screen is tracked again.
        screenManager.trackScreen("library", "saved")
        analyticsRepository.sendEvent(AnalyticsEvent(), null)
    }

    override fun handleAction(action: BookmarkAction) {
        when (action) {
            is ActionOpenBookmark -> {
                val article = action.article
                val content = articleTeaserToFeatureMapper.toOpenContent(article)
                // The content is mapped right away, and only the navigation runs in a coroutine.
                viewModelScope.launch { screenManager.openContent(content, article) }
            }
            is ActionShareBookmark -> {
                val article = action.article
                val content = articleTeaserToFeatureMapper.toShareContent(article)
                viewModelScope.launch { screenManager.shareContent(content, article) }
            }
            is ActionRemoveBookmark -> {
                val article = action.article
                viewModelScope.launch {
                    // The toggle finishes before the event is sent, and the articles in state are
                    // not changed here.
                    toggleBookmarkUseCase(article)
                    sendBookmarkEventUseCase(article)
                }
            }
            is ActionRefresh -> {
                // The refresh indicator is set only when asked for, but the reload below runs
                // either way.
                if (action.showLoading) {
                    emitEffect { it.copy(isRefreshing = true) }
                }
                viewModelScope.launch {
                    // Resets the paging before asking for the next page.
                    bookmarkStateCollector.reset()
                    bookmarkStateCollector.loadNextItems()
                }
            }
        }
    }
}
