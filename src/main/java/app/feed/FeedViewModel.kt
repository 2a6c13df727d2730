/*
 * Drives the For You feed screen through an MVI base class. Construction wires a Room flow that
 * emits again on each change to the feed tables, maps each emission and applies the result to
 * state. It then starts three background blocks and an initial reload. UI actions arrive through
 * handleAction, which tracks analytics, launches coroutine blocks or sends events. The query
 * helpers return empty, null or false unless loadingState is FeedCollectionsState.Success.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import analytics4.AnalyticsRepository
import app.analytics.AnalyticsRepositoryImpl
import app.analytics.event.PageViewEvent
import app.article.ArticleActionBlock
import app.bridge2.SettingsSource
import app.core.ArticleDataEvent
import app.coroutines11.StringResourceProvider
import app.coroutines11.StringResourceProviderImpl
import app.database.FeedDaoQuery
import app.di2.ScopeHolder
import app.dialog.AlertDialogController
import app.dispatch2.SaveEditionScrollPositionUseCase
import app.feed.foryou.ForYouFeedRepository
import app.flow.FeedFlowMapper
import app.greeting.GreetingLoadBlock
import app.core9.TypedHolder
import app.impression.ImpressionTrackingBlock
import app.model.GreetingResult
import app.mvi.BaseMviViewModel
import app.mvi.UiAction
import analytics.info.NavigationInfo
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.repository.FeedRepository
import app.transform.FeedMappingBlock
import app.ui.CloseMenuEvent
import app.updates.FeedUpdateBlock
import app.usecase.GreetingUseCase
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.du_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
class FeedViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val feedUseCases: ForYouFeedRepository,
    private val getJobTitlesUseCase: SaveEditionScrollPositionUseCase,
    private val updateJobTitleUseCase: SettingsSource,
    private val screenManager: ScreenManager,
    private val stringResourceProvider: StringResourceProvider,
    private val analyticsRepository: AnalyticsRepository,
    alertDialogManager: AlertDialogController,
    snackbarFactoryProvider: ScopeHolder,
    private val articlePagerSessionWriter: ArticleDataEvent,
) : BaseMviViewModel<ForYouFeedUiState, UiAction, ErrorStateBase>() {

    private var isReloading: Boolean = false

    private val modalStateHolder = TypedHolder(
        stringResourceProvider = stringResourceProvider,
        alertDialogController = alertDialogManager
    )

    private val snackbarManager = du_2(
        snackbarFactoryProvider.component.singletonComponent.stringResourceProvider.get(),
        FeedSnackbarCallback(this, 7)
    )

    /**
     * Keys are "articleId:collectionIndex", so article a1 seen in collections 0 and 2 counts
     * twice, as "a1:0" and "a1:2". The set is cleared on OnArticleImpressionDone.
     */
    private val visibleArticleIds = mutableSetOf<String>()
    /**
     * Holds only the latest job-title save, so a second save replaces the reference and Cancel can
     * stop just that one.
     */
    private var pendingJob: Job? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every property
     * above already exists when the launched blocks, which receive this, read it.
     */
    init {
        // Both casts need these concrete types; any other implementation throws ClassCastException
        // while the view model is being built.
        val feedRepository =
            (feedUseCases.observeFeedUseCase as SaveEditionScrollPositionUseCase).repository as FeedRepository
        val feedDao = feedRepository.feedDao
        // Emits again whenever one of the feed tables changes.
        val feedChanges = CoroutinesRoom.createFlow(
            feedDao.database,
            true,
            arrayOf("articles", "feed_collection_articles", "feed_collections"),
            FeedDaoQuery(feedDao, 0)
        )
        // mapLatest cancels the mapping of an older snapshot when a newer one arrives, so only the
        // newest result reaches FeedUpdateBlock. launchIn ends the collection when viewModelScope
        // is cancelled.
        FeedFlowMapper(16, feedChanges, feedRepository)
            .mapLatest(FeedMappingBlock(4, this, null))
            .onEach(FeedUpdateBlock(this, null))
            .launchIn(viewModelScope)
        // The first block runs on ioDispatcher and the next two on the scope's default dispatcher;
        // all three run alongside each other, not one after another.
        viewModelScope.launch(ioDispatcher, block = FeedLaunchBlock(this, null, 3))
        viewModelScope.launch(block = FeedLaunchBlock(this, null, 5))
        viewModelScope.launch(block = FeedLaunchBlock(this, null, 4))
        reload()
    }

    /**
     * Returns an empty list unless the state is Success. Otherwise each item goes through
     * FeedItemTransform(0), and the results keep their order.
     */
    fun feedCollectionEntries() =
        (stateHolder.state.value.loadingState as? FeedCollectionsState.Success)
            ?.items
            ?.asSequence()
            ?.map(FeedItemTransform(0))
            ?.toList()
            ?: emptyList()

    /**
     * Runs GreetingLoadBlock on the use case's own dispatcher, then picks the text by ordinal: 0
     * morning, 1 afternoon, 2 evening. Any other ordinal throws, and the name is returned beside
     * the text and may be null.
     */
    suspend fun loadGreeting(): Pair<String, Any?> {
        val greetingUseCase = feedUseCases.greetingUseCase as GreetingUseCase
        val greetingResult: GreetingResult =
            withContext(greetingUseCase.dispatcher, GreetingLoadBlock(greetingUseCase, null, 3))
        val greeting = when (greetingResult.timeOfDay.ordinal) {
            0 -> (stringResourceProvider as StringResourceProviderImpl).getString(R.string.feed_greeting_morning)
            1 -> (stringResourceProvider as StringResourceProviderImpl).getString(R.string.feed_greeting_afternoon)
            2 -> (stringResourceProvider as StringResourceProviderImpl).getString(R.string.feed_greeting_evening)
            else -> throw NoWhenBranchMatchedException()
        }
        return greeting to greetingResult.name
    }

    /**
     * Starts in LoadingState with empty collections and text. The arguments are positional, so
     * their order must match the ForYouFeedUiState constructor.
     */
    override fun getInitialState(): ForYouFeedUiState = ForYouFeedUiState(
        LoadingState,
        false,
        emptySet(),
        JobTitleUiState(),
        null,
        "",
        null,
        false,
        emptyMap(),
        emptyMap()
    )

    override fun handleAction(action: ErrorStateBase) {
        when (action) {
            is OnArticleImpressionDone -> {
                // Passing nulls leaves collectionId and itemId unset in the page-view event.
                // Clearing the set afterwards lets every article/collection pair report an
                // impression again.
                val event = PageViewEvent(eventMetadata = buildImpressionEvent(null, null))
                (analyticsRepository as AnalyticsRepositoryImpl).trackEvent(event, null)
                viewModelScope.launch(ioDispatcher, block = FeedLaunchBlock(this, null, 0))
                visibleArticleIds.clear()
                isReloading = true
            }

            is OnRefresh -> refresh()

            is OnRetry -> reload()

            is OnArticleClick -> {
                viewModelScope.launch(block = ArticleActionBlock(27, action, this, null))
            }

            is OnBookmarkClick -> {
                viewModelScope.launch(block = ArticleActionBlock(29, this, action, null))
            }

            is OnAudioClick -> {
                viewModelScope.launch(block = ArticleActionBlock(28, this, action, null))
            }

            is OnOpenJobTitles -> {
                viewModelScope.launch(ioDispatcher, block = FeedLaunchBlock(this, null, 6))
            }

            is OnJobTitleSave -> {
                pendingJob = viewModelScope.launch(ioDispatcher, block = JobTitleUpdateBlock(0, this, action, null))
            }

            is OnJobTitleCancel -> {
                // With no save started, pendingJob is null and nothing is cancelled; the menu
                // closes either way.
                pendingJob?.cancel()
                sendAction(CloseMenuEvent(29))
            }

            is OnJobTitleRetry -> sendEvent(JobTitlesRetryEvent)

            is OnScreenHidden -> {
                viewModelScope.launch(block = FeedLaunchBlock(this, null, 1))
            }

            is OnArticleImpressionEvent -> {
                // Ignored unless the state is Success. An out-of-range index or an
                // UntrackedFeedItem yields no item, and the article must belong to that
                // collection. add returns false for a repeated key, so each pair is tracked once
                // until the next reset.
                val articleId = action.articleId
                val collectionIndex = action.collectionIndex
                if (stateHolder.state.value.loadingState is FeedCollectionsState.Success) {
                    val loadingState = stateHolder.state.value.loadingState as FeedCollectionsState.Success
                    val feedItem = loadingState.items.getOrNull(collectionIndex)
                        ?.takeUnless { it is UntrackedFeedItem }
                    val articleTeaser = feedItem?.collection?.items?.firstOrNull { it.id == articleId }
                    if (articleTeaser != null && visibleArticleIds.add("$articleId:$collectionIndex")) {
                        val isFollow = isFollowItem(collectionIndex)
                        viewModelScope.launch(
                            block = ImpressionTrackingBlock(this, collectionIndex, articleId, articleTeaser, isFollow, null)
                        )
                    }
                }
            }
        }
    }

    /**
     * Turns zero-based positions into one-based ones: collectionIndex 2 with the article first in
     * its collection gives collectionId 3 and itemId 1. collectionId comes from collectionIndex
     * alone. itemId is null when the state is not Success, the index is out of range or the
     * article is missing.
     */
    fun buildImpressionEvent(
        collectionIndex: Int?,
        articleId: String?
    ): NavigationInfo {
        val currentTabsState = (screenManager as TabsScreenTracker).tabsScreenManager.getCurrentTabsState()

        val articleIndex = (stateHolder.state.value.loadingState as? FeedCollectionsState.Success)
            ?.let { state ->
                collectionIndex?.let { idx ->
                    state.items.getOrNull(idx)?.let { collection ->
                        articleId?.let { id ->
                            collection.collection
                                .items
                                .indexOfFirst { it.id == id }
                                .takeIf { it != -1 }
                                ?.plus(1)
                        }
                    }
                }
            }

        return NavigationInfo(
            tabName = screenManager.tabName,
            pageName = screenManager.pageName,
            collectionId = collectionIndex?.plus(1),
            itemId = articleIndex,
            p13nDetails = currentTabsState.p13nDetails,
            section = currentTabsState.section,
            templateName = screenManager.templateName
        )
    }

    fun reload() {
        viewModelScope.launch(ioDispatcher, block = FeedLaunchBlock(this, null, 2))
    }

    /**
     * False when the state is not Success or the index is out of range, since getOrNull then
     * yields null.
     */
    fun isFollowItem(collectionIndex: Int): Boolean =
        (stateHolder.state.value.loadingState as? FeedCollectionsState.Success)
            ?.items
            ?.getOrNull(collectionIndex) is FollowFeedItem

    fun refresh() {
        viewModelScope.launch(ioDispatcher, block = FeedLaunchBlock(this, null, 7))
    }
}
