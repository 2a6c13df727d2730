/*
 * Backs the article detail pager screen. At construction it reads navigation arguments, pager
 * session data and the table of contents from the SavedStateHandle, and turns a pager session that
 * can no longer be found into a single-article fallback. View actions reach handleAction, which
 * updates UI state through setState, emits one-off effects through sendEffect and launches work in
 * viewModelScope, cancelling an active article load before it starts another. The selected page is
 * written back into the SavedStateHandle so that a recreated instance can reopen the same article.
 * Text scale is re-read from settings whenever onResume runs, and the shared companion values and
 * the weekly ad cache are reset in onCleared.
 */
package app.articledetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.maintenance.TaskHolder
import analytics4.AnalyticsRepository
import app.navigation.state.NavigationAction
import app.navigation.state.ScreenManager
import app.mvi.BaseMviViewModel
import app.database.dao.RequestDispatcher
import app.diagnostics2.BenchmarkModeProvider
import app.model.content.CollectionType
import app.entitlement.ui.RecommenderMetadata
import app.entitlement.ui.UnexpectedReadsMetadata
import app.logging.Logger
import app.player.state.TaggedDelegate
import app.util4.TextScale
import ads.WeeklyAdCache
import com.priraro.liskov.core.model.article.SymeZaData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

class ArticleDetailViewModel(
    private val savedStateHandle: SavedStateHandle?,
    private val updateSettingTextScaleUseCase: TaskHolder,
    private val getSettingTextScaleUseCase: TaggedDelegate,
    private val adsUseCases: RequestDispatcher,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val giftingTooltip: TabsScreenManager,
    private val aiSummaryTooltip: AiSummaryTooltip,
    private val weeklyAdCache: WeeklyAdCache,
    private val benchmarkModeProvider: BenchmarkModeProvider,
    pagerSessionReader: PagerSessionReader,
) : BaseMviViewModel<ArticleDetailEffect, ArticleDetailUIState, ViewAction>(), DefaultLifecycleObserver {

    // Snapshot the pager session once at construction time. If the session id is set
    // but the session is gone, fall back to a single-article pager.
    private val pagerSession: PagerSession? =
        savedStateHandle?.get<String>("param_pager_session_id")?.let { pagerSessionId ->
            synchronized(pagerSessionReader) { pagerSessionReader.sessions[pagerSessionId] }
        }

    /**
     * True only when a session id was passed but the reader has no entry for it; for example, id
     * "abc" with no "abc" key gives true, while no id at all gives false.
     */
    val isPagerSessionMissing: Boolean =
        savedStateHandle?.get<String>("param_pager_session_id") != null && pagerSession == null

    // Edition publication date
    private val editionPublishedDate = savedStateHandle?.get<String>("param_edition_data_published") ?: ""

    // Navigation data
    private val collectionId = savedStateHandle?.get<String>("param_collection_id") ?: ""
    /**
     * Unlike most navigation arguments this keeps null when absent instead of defaulting to an
     * empty string.
     */
    private val collectionTitle: String? = savedStateHandle?.get<String>("param_collection_title")
    private val collectionAdArticleType =
        savedStateHandle?.get<String>("param_collection_ad_article_type") ?: ""
    private val collectionTypeAnalytics = savedStateHandle?.get<String>("param_collection_type_analytics") ?: ""
    /**
     * Positions default to 0 when the argument is absent.
     */
    private val collectionChildPosition = savedStateHandle?.get<Int>("param_collection_child_position") ?: 0
    private val collectionParentPosition = savedStateHandle?.get<Int>("param_collection_parent_position") ?: 0
    /**
     * Defaults to 1 when the argument is not supplied.
     */
    private val offScreenPageLimit = savedStateHandle?.get<Int>("off_screen_page_limit") ?: 1
    private val pagerSessionPages: Map<Any, String> = pagerSession?.pages ?: emptyMap()

    // Curated playlists
    private val topicTagId = savedStateHandle?.get<String>("param_topic_tag_id")
    private val playlistBehaviorType = savedStateHandle?.get<String>("param_playlist_behavior_type")

    // Navigation topic
    private val navigationTopicTitle = savedStateHandle?.get<String>("param_navigation_topic_title") ?: ""
    private val navigationTopicPosition: Int = savedStateHandle?.get<Int>("param_navigation_topic_position") ?: 0

    // Pagination is disabled when falling back from a missing pager session
    private val showPagination: Boolean =
        if (!isPagerSessionMissing) savedStateHandle?.get<Boolean>("param_show_pagination") ?: false
        else false

    // Recommender metadata
    private val articleRecommenderMetadata: RecommenderMetadata? =
        savedStateHandle?.get<RecommenderMetadata>("param_article_recommender_metadata")

    private val unexpectedReadsMetadata: UnexpectedReadsMetadata? =
        savedStateHandle?.get<UnexpectedReadsMetadata>("param_article_unexpected_reads_metadata")

    // Content tag collection
    private val contentTagCollection: String? = savedStateHandle?.get<String>("param_content_tag_collection")

    // Epaper edition
    private val epaperEditionId: String? = savedStateHandle?.get<String>("param_epaper_edition_id")
    private val epaperPageNumber: Int = savedStateHandle?.get<Int>("param_epaper_page_number") ?: 0

    /**
     * Written back by ArticleDetailInit, so after recreation this holds the last article the user
     * selected.
     */
    private val currentSymeZaData =
        savedStateHandle?.get<SymeZaData>("param_current_article_load_data")

    private val currentPageIndex: Int? = savedStateHandle?.get<Int>("param_current_page_index")

    // When the pager session is missing, the last shown article is preferred
    private val symeZaData: SymeZaData =
        (if (isPagerSessionMissing) currentSymeZaData else null)
            ?: savedStateHandle?.get<SymeZaData>("param_article_load_data")
            ?: SymeZaData()

    /**
     * The session's own id list wins when a session exists; otherwise the list depends on whether
     * the session was expected but missing.
     */
    private val pagerSessionIds: List<String> = when {
        pagerSession != null -> pagerSession.ids
        // The single-article fallback keeps only a non-empty article id
        isPagerSessionMissing -> listOfNotNull(symeZaData.id.takeIf { it.isNotEmpty() })
        else -> emptyList()
    }
    /**
     * This is a var, and the pager session's articles take priority over the "param_toc" argument.
     */
    private var tableOfContents: List<SymeZaData> =
        pagerSession?.articles ?: savedStateHandle?.get<List<SymeZaData>>("param_toc") ?: emptyList()

    private var pagerSessionArticleIds: List<String> = pagerSession?.articleIds ?: emptyList()

    // Optional article index
    private val articleIndex = savedStateHandle?.get<Int>("param_article_index")

    /**
     * Holds the last page index received through ArticleDetailInit and gates UpdateActionBar so
     * that only the active page changes the action bar.
     */
    private var currentIndex = 0

    private var textScale: TextScale = TextScale.DEFAULT
    private val textScaleSmall = TextScale.S
    private val textScaleXxl = TextScale.XXL
    private var loadJob: Job? = null
    /**
     * Assigned in init from the raw name, falling back to STANDARD when fromName returns null.
     */
    private val collectionType: CollectionType

    /**
     * These values live on the class, not the instance, so every ArticleDetailViewModel shares
     * them until onCleared resets them.
     */
    companion object {
        var isFirstLoad = true
        var loadCount = 0
        var pendingTag: String = ""
    }

    init {
        val rawType = savedStateHandle?.get<String>("param_collection_type") ?: ""
        collectionType = CollectionType.fromName(rawType) ?: CollectionType.STANDARD
        // Every new instance records a Tap navigation action with the screen manager.
        screenManager.setNavigationAction(NavigationAction.Tap)
        if (isPagerSessionMissing) {
            Logger.w("Article pager session ${savedStateHandle?.get<String>("param_pager_session_id").orEmpty()} missing; falling back to single article")
        }
        // Topic tab state is written only when both values are meaningful, so a position of 0 or
        // an empty title leaves the existing tab state untouched.
        if (navigationTopicTitle.isNotEmpty() && navigationTopicPosition != 0) {
            screenManager.tabState.title = navigationTopicTitle
            screenManager.tabState.position = navigationTopicPosition
        }
        // Starts consuming queued actions for the lifetime of viewModelScope.
        viewModelScope.launch { processAction() }
    }

    /**
     * The first state shows loading with no articles, page 0 and every action bar flag off.
     */
    override fun getInitialState(): ArticleDetailUIState = ArticleDetailUIState(
        loading = true,
        symeZaData = emptyList(),
        epaperPageCollection = emptyList(),
        currentIndex = 0,
        actionBarState = ActionBarState(
            isBookmarkEnabled = false,
            showAudioIcon = false,
            isFavorite = false,
            isPageScrollEnabled = false,
            isReaderModeEnabled = false
        )
    )

    override fun handleAction(intent: ViewAction) {
        when (intent) {
            is ArticleDetailInit -> {
                currentIndex = intent.index
                setState { copy(currentIndex = currentIndex) }

                // An out-of-range index yields null, so nothing is saved, but the
                // PageSelectionChanged effect below is still sent.
                state.value.symeZaData.getOrNull(currentIndex)
                    ?.let { currentItem ->
                        currentItem.takeIf { it.id != "ad-placeholder" } // ad placeholders are not restored
                    }
                    ?.let { current ->
                        savedStateHandle?.set("param_current_article_load_data", current)
                        // Saving both values lets a recreated view model restore the same page
                        // even when the pager session is gone.
                        savedStateHandle?.set("param_current_page_index", currentIndex)
                    }
                sendEffect(
                    PageSelectionChanged(
                        currentPageIndex = currentIndex
                    )
                )
            }
            is ArticleRefresh -> {
                viewModelScope.launch {
                    // A null result means weekly ads do not apply or failed, so the current
                    // article list is kept; the second list of the pair is not used here.
                    loadWeeklyAdArticles()?.let { (articles, _) ->
                        setState { copy(symeZaData = articles) }
                    }
                }
            }
            is DownloadRelatedEpisode -> {
                // Cancelling the active job first keeps at most one load running, so an older load
                // cannot finish after a newer one.
                loadJob?.takeIf { it.isActive }?.cancel()
                loadJob = viewModelScope.launch {
                    loadArticles(epaperEditionId, 0)
                }
            }
            is ChangeSelectedPageByArticleId -> {
                loadJob?.takeIf { it.isActive }?.cancel()
                loadJob = viewModelScope.launch {
                    // Same flow as DownloadRelatedEpisode, but it loads with 1 instead of 0 as the
                    // second argument.
                    loadArticles(epaperEditionId, 1)
                }
            }

            is UpdateActionBar -> {
                // An id missing from the list gives -1, which does not match a page index set from
                // a valid selection, so the update is ignored.
                val newIndex = state.value.symeZaData.indexOfFirst { it.id == intent.id }
                if (newIndex == currentIndex) { // Prevent processing for non-active screens
                    setState { copy(actionBarState = intent.actionBarState) }
                    if (intent.isBookmarked) {
                        val showTooltip =
                            !benchmarkModeProvider.isBenchmarkMode && aiSummaryTooltip.showTooltipIfEligible()
                        sendEffect(ShowAiSummaryTooltip(showTooltip))
                    }
                }
            }

            is TextScaleChange -> sendEffect(TextScaleChanged(intent.textScale))
            is LinkClicked -> viewModelScope.launch { analyticsRepository.trackLinkClicked() }
        }
    }

    // Updates the text scale and which scale steps remain available, then notifies the view
    private fun applyTextScale(textScale: TextScale) {

        // Returning early on an unchanged scale avoids sending a duplicate
        // TextScaleControlsChanged effect on every resume.
        if (this.textScale == textScale) return
        this.textScale = textScale

        // XXL is the upper limit and S the lower one; at XXL canGoPrevious becomes false while
        // canGoNext stays true.
        canGoPreviousState.value = this.textScale != textScaleXxl
        canGoNextState.value = this.textScale != textScaleSmall

        sendEffect(
            TextScaleControlsChanged(
                canGoNext = canGoNextState.value,
                canGoPrevious = canGoPreviousState.value
            )
        )
    }
    /**
     * Seeded from the DEFAULT scale set above, so both flags start true unless DEFAULT equals one
     * of the limits.
     */
    private val canGoPreviousState = MutableStateFlow(value = textScale != textScaleXxl)
    private val canGoNextState = MutableStateFlow(value = textScale != textScaleSmall)

    /**
     * Reloads the current text scale from the settings.
     */
    fun refreshTextScale() {
        // Settings are read synchronously, and the log line prints the scale after applyTextScale
        // has updated it.
        applyTextScale(getSettingTextScaleUseCase.current())
        Logger.d("TextScale: ${textScale.value}")
    }

    override fun onCleared() {
        // Resetting the shared companion values here means the next instance starts as a first
        // load with a zero count.
        isFirstLoad = true
        loadCount = 0
        pendingTag = ""
        weeklyAdCache.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Re-reading on resume picks up a text scale that was changed while this screen was in the
        // background.
        refreshTextScale()
    }

    // Inserts weekly interstitial ad placeholders into the article list.
    // Returns null when weekly ads don't apply or their setup fails, so only the articles are shown.
    private suspend fun loadWeeklyAdArticles(): Pair<List<SymeZaData>, List<String>>? {
        try {
            // The order matters: the ad cache session starts only for enabled collections, and
            // placeholders are inserted only after initialization succeeds.
            if (!adsUseCases.isWeeklyInterstitialEnabled(collectionAdArticleType)) return null

            weeklyAdCache.startSession(collectionId)

            if (!adsUseCases.initializeAds()) return null

            // If two articles share an id, associateBy keeps the last one.
            val articleById = tableOfContents.associateBy { it.id }

            val articleIds = adsUseCases.insertAdPlaceholders(tableOfContents.map { it.id })
            // Ids with no matching article, such as inserted placeholders, become bare
            // SymeZaData entries.
            val tableOfContents2 = articleIds.map { id ->
                articleById[id] ?: SymeZaData(id)
            }
            // The same placeholder insertion runs over the session's article ids, so the two lists
            // stay aligned.
            return tableOfContents2 to adsUseCases.insertAdPlaceholders(pagerSessionArticleIds)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being logged
            // as an ads failure.
            throw e
        } catch (e: Exception) {
            Logger.tag("ArticleDetailViewModel")
            Logger.e(e, "Weekly ads setup failed, falling back to articles only")
            return null
        }
    }

}
