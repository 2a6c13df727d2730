package articledetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article2.ArticleDetail
import app.bookmarks.BookmarkLocalDataSource
import app.textscale.TextScale
import articledata.ArticleRepository
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.feature.article_detail.ArticleDetailAction
import dotindicator.PagePosition
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import app.articledetail.PreventPagerSwiping
import app.articledetail.UpdateActionBar
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import share.ShareRequest
import share.ShareableArticle
import uistate.ArticleDetailUiState

/**
 * The article screen's pager: the articles it pages through (the table of contents it was
 * opened with, or the one article), the page shown, the action bar's state, and each page's
 * article, loaded once from [articleRepository]. The bookmark button saves the page shown in
 * [bookmarkStore], the saved articles on the device.
 */
class ArticleDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    private val bookmarkStore: BookmarkLocalDataSource,
) : ViewModel(), DefaultLifecycleObserver {

    /** The article that was opened: a home row, a deep link or another screen names it. */
    private val openedArticle: SymeZaData =
        savedStateHandle.get<SymeZaData>("param_article_load_data") ?: SymeZaData(savedStateHandle.get<String>("param_article_id").orEmpty())

    /** The articles to swipe through; without a table of contents, the opened article alone. */
    val articles: List<SymeZaData> =
        savedStateHandle.get<List<SymeZaData>>("param_toc")?.takeIf { it.isNotEmpty() } ?: listOf(openedArticle)

    // The pager opens on the opened article; one that the table of contents lacks opens the first.
    val initialPosition: Int = articles.indexOfFirst { it.articleId == openedArticle.articleId }.coerceAtLeast(0)
    val articleCount: Int get() = articles.size
    val articleId: String = openedArticle.articleId
    val collectionId: String = savedStateHandle.get<String>("param_collection_id").orEmpty()
    val collectionType: String = savedStateHandle.get<String>("param_collection_type").orEmpty()
    val sectionIndex: Int = savedStateHandle.get<Int>("param_collection_parent_position") ?: 0
    val sectionId: String? = savedStateHandle.get<String>("param_section_id")
    val editionId: String? = savedStateHandle.get<String>("param_epaper_edition_id")
    val issueDate: String? = savedStateHandle.get<String>("param_edition_data_published")
    val issueIndex: Int = savedStateHandle.get<Int>("param_collection_child_position") ?: 0
    val contentSource: String? = savedStateHandle.get<String>("param_content_source")
    val referrer: String? = savedStateHandle.get<String>("param_referrer")
    val sourceScreen: String? = savedStateHandle.get<String>("param_source_screen")
    val trackingId: String? = savedStateHandle.get<String>("param_tracking_id")
    val pageContext: String? = savedStateHandle.get<String>("param_collection_ad_article_type")
    val deepLink: String? = openedArticle.articleUrl.ifEmpty { null }
    val campaign: String? = savedStateHandle.get<String>("param_campaign")
    val highlightIndex: Int = savedStateHandle.get<Int>("param_article_index") ?: -1
    val isPreview: Boolean = savedStateHandle.get<Boolean>("param_is_demo") ?: false
    val isFromHome: Boolean = savedStateHandle.get<Boolean>("is_article_flow_from_home") ?: false
    val offScreenPageLimit: Int = savedStateHandle.get<Int>("off_screen_page_limit") ?: 1
    private val showPagination: Boolean = savedStateHandle.get<Boolean>("param_show_pagination") ?: false

    private val mutableUiState = MutableStateFlow(ArticleDetailUiState(false, true, true, true, true, false, false, false))
    val uiState: StateFlow<ArticleDetailUiState> = mutableUiState.asStateFlow()

    /** Whether the page shown is bookmarked. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val currentItemIsSubscribed: StateFlow<Boolean> by lazy {
        currentPage.flatMapLatest { bookmarkStore.isBookmarked(articles[it].articleId.ifEmpty { articles[it].articleUrl }) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }
    val shouldUsePlusIcon: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    private val mutableTextScale = MutableStateFlow(TextScale.Default)
    /** The body's text size, which the action bar's text control steps through. */
    val textScale: StateFlow<TextScale> = mutableTextScale.asStateFlow()

    private val currentPage = MutableStateFlow(initialPosition)
    private val closes = Channel<Unit>(Channel.CONFLATED)
    private val scrolls = Channel<ScrollRequest>(Channel.BUFFERED)
    private val pageChanges = Channel<Int>(Channel.CONFLATED)

    /** Asks the screen to close; the back button and the bar's back arrow send it. */
    val closeRequests: Flow<Unit> = closes.receiveAsFlow()
    /** Pages the dot indicator asks the pager to scroll to. */
    val scrollRequests: Flow<ScrollRequest> = scrolls.receiveAsFlow()
    /** Each page the pager settles on, for the dot indicator. */
    val pageChangeFlow: Flow<Int> = pageChanges.receiveAsFlow()

    val onDotClick: (Int) -> Unit = { index -> scrolls.trySend(ScrollRequest(index, DOT_SCROLL_DURATION)) }

    private val pagePosition = MutableStateFlow(PagePosition(initialPosition, articles.size, showPagination))

    fun currentPagePosition(): StateFlow<PagePosition> = pagePosition.asStateFlow()

    fun articleAt(position: Int): SymeZaData = articles[position]

    private val pages = HashMap<String, MutableStateFlow<ArticlePageState>>()

    /**
     * The article of [data], which the action bar shares: loaded on first ask and kept while the
     * screen lives.
     */
    private fun page(data: SymeZaData): StateFlow<ArticlePageState> =
        pages.getOrPut(data.articleId.ifEmpty { data.articleUrl }) {
            MutableStateFlow<ArticlePageState>(ArticlePageState.Loading).also { load(data, it) }
        }

    private fun load(data: SymeZaData, into: MutableStateFlow<ArticlePageState>) {
        viewModelScope.launch {
            into.value = try {
                ArticlePageState.Loaded(articleRepository.getArticle(data.articleId, data.articleUrl))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ArticlePageState.Failed(e.message ?: e.javaClass.simpleName)
            }
            if (articles.getOrNull(currentPage.value) == data) refreshActionBar()
        }
    }

    private fun currentArticle(): ArticleDetail? =
        articles.getOrNull(currentPage.value)?.let { pages[it.articleId.ifEmpty { it.articleUrl }]?.value as? ArticlePageState.Loaded }?.article

    // The action bar offers sharing of the page shown once its article has loaded.
    private fun refreshActionBar() {
        val article = currentArticle()
        val shareable = article?.coreData?.articleUrl?.takeIf { it.isNotEmpty() }?.let { ShareableArticle(article.getTitle(), it) }
        mutableUiState.update { it.copy(shareableArticle = shareable, shareEnabled = shareable != null) }
    }

    fun accept(action: ArticleDetailAction) {
        when (action) {
            ArticleDetailAction.BackClicked -> closes.trySend(Unit)
            // The text control's buttons step the body text one size up or down, up to the largest
            // and down to the smallest (where the button is off).
            ArticleDetailAction.FontSizeClicked -> mutableTextScale.update {
                TextScale.entries[(it.ordinal + 1).coerceAtMost(TextScale.entries.size - 1)]
            }
            ArticleDetailAction.FontSizeDecreaseClicked -> mutableTextScale.update {
                TextScale.entries[(it.ordinal - 1).coerceAtLeast(0)]
            }
            // Saves the page shown, with its headline and narration once loaded, or removes it when saved.
            ArticleDetailAction.BookmarkClicked -> articles.getOrNull(currentPage.value)?.let { data ->
                viewModelScope.launch {
                    val article = (page(data).first { it != ArticlePageState.Loading } as? ArticlePageState.Loaded)?.article
                    bookmarkStore.insertBookmark(data, data.articleId.ifEmpty { data.articleUrl }, article?.getTitle().orEmpty(), article?.coreData?.audio)
                }
            }
            // The action bar draws no Listen: a page's narration plays from its header (ArticleDetailItemViewModel.onListenClick).
            ArticleDetailAction.ListenClicked -> Unit
            ArticleDetailAction.ShareIconClicked -> mutableUiState.update { state ->
                state.copy(shareRequest = state.shareableArticle?.let { ShareRequest(it) }, isShareMenuOpen = false)
            }
            ArticleDetailAction.ShareMenuDismiss -> mutableUiState.update { it.copy(isShareMenuOpen = false) }
            ArticleDetailAction.ShareRequestConsumed -> mutableUiState.update { it.copy(shareRequest = null) }
            ArticleDetailAction.GiftTooltipDismissed -> mutableUiState.update { it.copy(showGiftTooltip = false) }
            // The page shown opens its AI summary (it collects aiSummaryRequests).
            ArticleDetailAction.AiSummaryClicked -> {
                mutableUiState.update { it.copy(showAiSummaryTooltip = false) }
                aiSummaryOpens.tryEmit(currentPage.value)
            }
            is ArticleDetailAction.PageSelected -> {
                if (action.position !in articles.indices || action.position == currentPage.value) return
                currentPage.value = action.position
                selectedId.value = articles[action.position].pageKey()
                // The page selected shows its own controls (it sends them once it hears of its
                // position, below): its AI summary once it says it has one.
                mutableUiState.update { it.copy(isAiSummaryVisible = false) }
                pagePosition.update { it.copy(index = action.position) }
                pageChanges.trySend(action.position)
                refreshActionBar()
            }
        }
    }

    /** The article of the page shown (its id, or its address when it has none), which each page compares with its own. */
    val selectedArticleId: StateFlow<String> get() = selectedId

    private val selectedId = MutableStateFlow(articles.getOrNull(initialPosition)?.pageKey().orEmpty())

    /** Whether the reader's gesture on a page (a carousel, a table) holds the pager still. */
    val swipeLocked: StateFlow<Boolean> get() = mutableSwipeLocked

    private val mutableSwipeLocked = MutableStateFlow(false)

    private val creditRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The reader's free-article credits changed (see [requestCredits]): the pages load their article again. */
    val articleDetailRequestCredits: Flow<Unit> get() = creditRequests

    /** The pages' second collector of the credits requests; the screen asks once, through [articleDetailRequestCredits]. */
    val articleDetailRequestCreditsUseCase: Flow<Unit> = emptyFlow()

    private val aiSummaryOpens = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The action bar's AI summary button, with the position of the page shown, whose summary opens. */
    val aiSummaryRequests: Flow<Int> get() = aiSummaryOpens

    fun requestCredits() {
        creditRequests.tryEmit(Unit)
    }

    /**
     * What a page asks of the screen: the page shown sets the action bar's controls
     * (UpdateActionBar, sent by the page shown once loaded and when selected; its article is loaded for sharing), a page's gesture locks the pager.
     */
    fun sendAction(action: Any) {
        when (action) {
            is UpdateActionBar -> {
                articles.getOrNull(currentPage.value)?.let { page(it) }
                mutableUiState.update {
                    it.copy(isTextSettingsEnabled = action.showTextScaleMenu, isBookmarkEnabled = true, isAiSummaryVisible = action.showAiSummary)
                }
            }
            is PreventPagerSwiping -> mutableSwipeLocked.value = action.disableSwipe
        }
    }

    private fun SymeZaData.pageKey() = articleId.ifEmpty { articleUrl }

    /** A page for the pager to scroll to, over [smoothScrollDuration] milliseconds. */
    data class ScrollRequest(val targetIndex: Int, val smoothScrollDuration: Int)

    companion object {
        const val DOT_SCROLL_DURATION = 300
    }
}

/** One page's article: loading, loaded, or failed with the reason. */
sealed class ArticlePageState {
    object Loading : ArticlePageState()
    data class Loaded(val article: ArticleDetail) : ArticlePageState()
    data class Failed(val message: String) : ArticlePageState()
}
