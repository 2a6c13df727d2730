/*
 * Builds the podcasts home screen from view model state. The route composable collects podcast UI
 * state and three player selectors. It works out which track is active and what playback value to
 * show, then passes these, together with view model callbacks, into the stateless screen
 * composable. The screen picks its body from the page state: a shimmer, a no-internet message, a
 * generic error, or a grid. The grid stacks a featured card, an optional continue listening
 * carousel, the show list and per-category headers with show cards. The route wraps the screen in
 * a Box that adds pull-to-refresh and the delete bottom sheet, and both previews call the screen
 * directly with fixed state and no-op callbacks.
 */
package app.podcasts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.dispatch19.HomeNavViewModel as NavigationBarViewModel
import app.navigation.NavBarPage as AppPage
import app.player.ui2.ClosedPlayerMode
import app.player.ui2.PlayerViewModel as PlayerActions
import app.player.util.resolvePlaybackState
import app.podcasts.carousel.ContinueListeningItem
import app.podcasts.ui.PodcastsAllShowsSection as AllShowsSection
import app.podcast.detail.ContinueListeningCarousel
import episodes.Audio as AudioItem
import app.podcast.detail.PodcastFeaturedCard
import ui.compose.card.PodcastCard
import podcast.PodcastCategory
import app.podcast.ui.FeaturedPodcastUiModel as FeaturedPodcast
import app.navigation4.Generic as GenericError
import app.navigation4.PodcastCategoriesSuccess as Loaded
import app.podcasts.presentation.Loading
import app.podcasts.presentation.NoInternet
import app.navigation4.BookmarkToggleLambda
import app.navigation4.CloseIconButtonInversePreviewParams
import app.navigation4.ConfirmDeleteDialog
import app.navigation4.DownloadAction
import app.navigation4.EpisodeTeaserRubricData
import app.navigation4.OpenEpisodeArticle
import app.navigation4.OpenPodcastDetail
import app.navigation4.PlayAction
import app.navigation4.PlayAudioAction
import app.navigation4.ShowListFilterSelected
import app.navigation4.PodcastDownloadUiActionParam as PodcastDownloadUiAction
import app.navigation4.PodcastUIState as PodcastUiState
import app.navigation4.PodcastsHomeViewModel
import app.ui.section.ShowListSectionTestTags as ShowListTestTags
import app.ui.bottomsheet.DeleteActionBottomSheet
import app.ui.collection.CollectionHeader
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import androidx.compose.material.pullrefresh.pullRefresh as pullRefreshable
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import app.home3.FullWidthTopAppBar
import com.airbnb.mvrx.compose.collectAsState
import com.priraro.lamarr.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Preview for the podcast error screen. */
@Preview
@Composable
private fun PodcastErrorScreenPreview() {
    // A NoInternet page state makes the screen draw only the retry message, so the featured
    // podcast given here never appears in this preview.
    val previewState =
        PodcastUiState(
            podcastsState = NoInternet,
            featuredPodcast = FeaturedPodcast(),
            refreshingState = false,
        )
    LiskovThemePreview {
        // The navigation events come from a fresh MutableSharedFlow that nothing emits into, so
        // the reselect handler never runs in this preview.
        PodcastScreen(
            iconEndPadding = 0,
            state = previewState,
            lazyGridState = rememberLazyGridState(),
            activeAudioTrackId = "",
            activeAudioTrackStatus = 2,
            remainingDurationInSeconds = 0,
            onPodcastShowClick = {},
            onEpisodeClick = {},
            onFeaturedPodcastClick = {},
            onRetryLoadPodcastDataClick = {},
            onFeaturedPodcastAudioClick = {},
            onAudioClick = { _, _, _ -> },
            onDownloadActionClick = {},
            onShowListFilterSelected = {},
            onShowListShowClick = {},
            navigationBarEvents = MutableSharedFlow(),
        )
    }
}

/**
 * Podcasts screen content: a collapsing top app bar above a grid with the featured podcast,
 * the continue listening carousel, the show list and the podcast categories.
 *
 * @param iconEndPadding Selects the grid column count: 0 gives two columns, 1 three, any other
 *   value four.
 * @param state The UI state containing podcast data.
 * @param lazyGridState State for the LazyGrid.
 * @param modifier The modifier to apply to the screen.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun PodcastScreen(
    iconEndPadding: Int,
    state: PodcastUiState,
    lazyGridState: LazyGridState,
    activeAudioTrackId: String,
    activeAudioTrackStatus: Int,
    remainingDurationInSeconds: Int,
    onPodcastShowClick: (String) -> Unit,
    onEpisodeClick: (String) -> Unit,
    onFeaturedPodcastClick: () -> Unit,
    onRetryLoadPodcastDataClick: () -> Unit,
    onFeaturedPodcastAudioClick: () -> Unit,
    onAudioClick: (String, String, Int) -> Unit,
    onDownloadActionClick: (PodcastDownloadUiAction) -> Unit,
    onShowListFilterSelected: (String) -> Unit,
    onShowListShowClick: (String) -> Unit,
    navigationBarEvents: SharedFlow<AppPage>,
    modifier: Modifier = Modifier,
) {
    // Both spacings feed the grid arrangements below, so full-width rows and show cards are
    // separated by the same gaps.
    val columnSpacing = AppTheme.dimen.grid.columnSpacing
    val rowSpacing = AppTheme.dimen.grid.rowSpacing
    // With exit-until-collapsed, the app bar shrinks as the grid scrolls up and expands again only
    // when the content is back at its top. It is driven through the nestedScroll connection
    // attached to the Scaffold modifier.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // Reselecting the podcasts tab scrolls back to the top.
    NavBarReselectedEventHandler(navigationBarEvents, AppPage.PodcastPage) {
        // animateScrollToItem suspends until the scroll animation ends, so the offset is reset
        // only after the grid reaches item 0. Without the reset, the grid would be at the top
        // while the app bar stayed collapsed.
        lazyGridState.animateScrollToItem(0)
        scrollBehavior.state.heightOffset = 0f
    }

    // The caller's modifier gets the primary background and the app bar's nested scroll
    // connection. containerColor uses the same colour, so the Scaffold shows no second colour
    // behind its content.
    Scaffold(
        modifier =
            modifier
                .background(AppTheme.colors.background.primary)
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .fillMaxSize()
                .statusBarsPadding(),
        topBar = {
            FullWidthTopAppBar(
                scrollBehavior = scrollBehavior,
                titleRes = R.string.podcasts,
            )
        },
        containerColor = AppTheme.colors.background.primary,
    ) { contentPadding: PaddingValues ->
        when (val pageState = state.podcastsState) {
            is Loading -> {
                // contentPadding pushes the shimmer below the top app bar.
                PodcastShimmer(Modifier.padding(contentPadding))
            }

            is NoInternet -> {
                // Padding is applied in order: the Scaffold content padding, then the bottom
                // content spacing, then medium padding on all sides. Retry goes straight to
                // onRetryLoadPodcastDataClick.
                ErrorMessageNoInternet(
                    R.string.network_error_message,
                    Modifier.padding(contentPadding)
                        .padding(bottom = AppTheme.dimen.spacing.contentBottom)
                        .padding(AppTheme.dimen.spacing.medium),
                    onRetryLoadPodcastDataClick,
                )
            }

            is GenericError -> {
                // This branch applies only large padding and not contentPadding. pageState is
                // smart-cast to GenericError here, which is what gives access to its message.
                ErrorMessageGeneric(
                    R.string.generic_error_message,
                    Modifier.padding(AppTheme.dimen.spacing.large),
                    pageState.errorMessage,
                    onRetryLoadPodcastDataClick,
                )
            }

            is Loaded -> {
                // Examples: iconEndPadding 0 gives 2 columns, 1 gives 3, and any other value, such
                // as 2 or -1, gives 4. The same count is passed to AllShowsSection so the show
                // list lines up with the grid.
                val columns =
                    when (iconEndPadding) {
                        0 -> 2
                        1 -> 3
                        else -> 4
                    }
                // The page horizontal and bottom padding wrap the Scaffold content padding.
                // testTagsAsResourceId exposes "PAGE" and every tag inside the grid as resource
                // ids for UI tests.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier =
                        Modifier.padding(
                                start = AppTheme.dimen.spacing.pageHorizontal,
                                end = AppTheme.dimen.spacing.pageHorizontal,
                                bottom = AppTheme.dimen.spacing.contentBottom,
                            )
                            .padding(contentPadding)
                            .semantics { testTagsAsResourceId = true }
                            .testTag("PAGE"),
                    state = lazyGridState,
                    verticalArrangement = Arrangement.spacedBy(rowSpacing),
                    horizontalArrangement = Arrangement.spacedBy(columnSpacing),
                ) {
                    // Number of items shown above the continue listening carousel.
                    val featuredItemCount = if (state.featuredPodcast != null) 1 else 0

                    // GridItemSpan(maxLineSpan) makes the item fill a whole row whatever the
                    // column count. The item is always added, and when there is no featured
                    // podcast it composes nothing.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        val featured = state.featuredPodcast
                        // Copying the property into a local val lets the null check smart-cast
                        // featured for all the reads below.
                        if (featured != null) {
                            Box(
                                modifier =
                                    Modifier.fillMaxWidth()
                                        .clip(RoundedCornerShape(AppTheme.dimen.cornerRadius.card))
                                        .testTag("featured-podcast-card")
                            ) {
                                // The arguments are positional, in the card's parameter order. The
                                // download click wraps the whole featured podcast in a
                                // PodcastDownloadUiAction, so the shared download handler receives
                                // the item itself and not just an id.
                                PodcastFeaturedCard(
                                    featured.promoHeadline,
                                    featured.title,
                                    featured.description,
                                    featured.publishedDate,
                                    featured.playbackDurationText,
                                    featured.imageUrl,
                                    featured.showListenOrReadTick,
                                    featured.downloadStatus,
                                    featured.showRemainingDuration,
                                    featured.playbackRemainingDurationFormatted,
                                    featured.playbackProgressPercentage,
                                    onFeaturedPodcastAudioClick,
                                    onFeaturedPodcastClick,
                                    playerStatus = activeAudioTrackStatus,
                                    downloadProgress = featured.downloadProgress,
                                    onDownloadClick = {
                                        onDownloadActionClick(PodcastDownloadUiAction(0, featured.episodeId, "featured_podcasts", 0))
                                    },
                                )
                            }
                        }
                    }

                    // The carousel row is added only when there are entries, so an empty list
                    // leaves no blank row or extra spacing in the grid.
                    if (!state.continueListeningEpisodes.isNullOrEmpty()) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            val horizontalPadding = AppTheme.dimen.spacing.pageHorizontal
                            val carouselModifier =
                                Modifier.edgePadding(horizontalPadding)
                                    .testTag("continue-listening-carousel")
                            // Each entry is wrapped in ContinueListeningItem and collected into a
                            // kotlinx ImmutableList before it is handed to the carousel.
                            val items =
                                state.continueListeningEpisodes.orEmpty()
                                    .map { ContinueListeningItem(it) }
                                    .mapNotNull { item -> item.episode?.let(::AudioItem) }
                                    .toImmutableList()
                            // The arguments are positional. The seventh one is an empty lambda, so
                            // that carousel callback does nothing on this screen.
                            // featuredItemCount and the downloadsEnabled flag from state are
                            // passed through as they are.
                            ContinueListeningCarousel(
                                items,
                                iconEndPadding,
                                activeAudioTrackId,
                                remainingDurationInSeconds,
                                featuredItemCount,
                                onAudioClick,
                                {},
                                onDownloadActionClick,
                                carouselModifier,
                                state.isNewContinueListeningUiEnabled,
                                onItemClick = { it?.let(onEpisodeClick) },
                            )
                        }
                    }

                    // This row is added in every Loaded state, whatever the categories hold.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        val horizontalPadding = AppTheme.dimen.spacing.pageHorizontal
                        // These are fixed tag strings that the section applies to its parts for UI
                        // tests.
                        val testTags =
                            ShowListTestTags(
                                section = "legacy_podcasts_show_list",
                                filterRow = "legacy_podcasts_show_list_filter_row",
                                filterChipPrefix = "legacy_podcasts_show_list_chip_",
                                cardPrefix = "legacy_podcasts_show_list_card_",
                                rail = "legacy_podcasts_show_list_rail",
                                emptyFilter = "legacy_podcasts_show_list_empty_filter",
                            )
                        // The filter and show callbacks forward the selected value to the screen's
                        // parameters unchanged. isLegacyLayout is named while the other arguments
                        // are positional.
                        AllShowsSection(
                            null,
                            state.showListPortfolio,
                            columns,
                            horizontalPadding,
                            testTags,
                            { onShowListFilterSelected(it) },
                            { onShowListShowClick(it) },
                            isLegacyLayout = true,
                        )
                    }

                    // Each category adds one full-width header and then its shows as single-cell
                    // items. For example, with 2 columns a category of 5 shows takes a header row
                    // plus 3 card rows, and the last row holds one card.
                    pageState.podcastCategoryList.forEachIndexed { index, category ->
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            // For index 0, the divider appears only when continue listening has
                            // entries, and top padding only when it is empty. Every later header
                            // always gets both. Example: with an empty carousel, the first header
                            // has padding and no divider.
                            CollectionHeader(
                                title = category.category,
                                showTopDivider =
                                    index > 0 || !state.continueListeningEpisodes.isNullOrEmpty(),
                                modifier =
                                    Modifier.semantics { heading() }.testTag("section-headline"),
                                isCentred =
                                    index != 0 || state.continueListeningEpisodes.isNullOrEmpty(),
                            )
                        }
                        // No key is given, so each show item is identified by its position in the
                        // category.
                        items(category.podcasts) { show ->
                            PodcastCard(show.title.orEmpty(), show.description.orEmpty(), show.coverUrl.orEmpty(), onClick = { onPodcastShowClick(show.id.orEmpty()) })
                        }
                    }
                }
            }
        }
    }
}

/** Route composable that connects the screen to ViewModels. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PodcastScreenRoute(
    iconEndPadding: Int,
    podcastsViewModel: PodcastsHomeViewModel,
    playerViewModel: PlayerActions,
    navigationBarViewModel: NavigationBarViewModel,
    modifier: Modifier = Modifier,
) {
    // Collecting as Compose State recomposes this route on each new UI state. The delegate reads
    // the latest value.
    val uiState by podcastsViewModel.state.collectAsState()
    // The grid state is remembered at route level, so it persists while the page state switches
    // between loading, error and loaded. It is also the state the reselect handler scrolls.
    val lazyGridState = rememberLazyGridState()

    // Pull-to-refresh state
    val pullRefreshState =
        rememberPullRefreshState(uiState.refreshingState, { podcastsViewModel.handleAction(PlayAction) })

    // Each player selector is collected separately, so each one is its own State read by this
    // composable.
    val isBrasaLixHidden by playerViewModel.collectAsState { it.playerMode == ClosedPlayerMode }
    val audioTrackState by playerViewModel.collectAsState { it.activeItem }
    // When there is no current track, the id becomes an empty string, and that empty string is
    // what reaches the screen and resolvePlaybackState.
    val activeAudioTrackId = audioTrackState?.queueItem?.trackId ?: ""
    val playerStatus by playerViewModel.collectAsState { it.isPlaying }
    // The resolved value is passed on as the remaining duration. It also becomes the featured
    // card's status when the condition below holds.
    val remainingDuration =
        resolvePlaybackState(playerStatus, activeAudioTrackId, isBrasaLixHidden)
    // The safe-call chain yields null if any link is null, and null never equals a String. So the
    // featured audio counts as active only when its id matches the current track id.
    val isFeaturedAudioActive =
        uiState.featuredPodcast?.episodeId == activeAudioTrackId
    // The featured card gets the resolved value only when its audio is the current track and the
    // compact player is shown. Otherwise it gets the fixed 2 that the previews also pass.
    val activeAudioTrackStatus =
        if (isFeaturedAudioActive && !isBrasaLixHidden) remainingDuration else 2

    // Children of the Box draw in order: the screen, then the bottom sheet, then the refresh
    // indicator on top. pullRefreshable attaches the pull gesture, and a completed pull calls
    // onRefresh through pullRefreshState.
    Box(modifier = modifier.pullRefreshable(pullRefreshState)) {
        PodcastScreen(
            iconEndPadding = iconEndPadding,
            state = uiState,
            lazyGridState = lazyGridState,
            activeAudioTrackId = activeAudioTrackId,
            activeAudioTrackStatus = activeAudioTrackStatus,
            remainingDurationInSeconds = remainingDuration,
            onPodcastShowClick = { id -> podcastsViewModel.handleAction(OpenPodcastDetail(id)) },
            onEpisodeClick = { id -> podcastsViewModel.handleAction(OpenEpisodeArticle(id)) },
            onFeaturedPodcastClick = { podcastsViewModel.handleAction(EpisodeTeaserRubricData) },
            onRetryLoadPodcastDataClick = { podcastsViewModel.handleAction(CloseIconButtonInversePreviewParams) },
            onFeaturedPodcastAudioClick = { podcastsViewModel.handleAction(BookmarkToggleLambda) },
            onAudioClick = { first, second, third ->
                podcastsViewModel.handleAction(PlayAudioAction(first, second, third))
            },
            onDownloadActionClick = { action -> podcastsViewModel.handleAction(DownloadAction(action)) },
            onShowListFilterSelected = { podcastsViewModel.handleAction(ShowListFilterSelected(it)) },
            onShowListShowClick = { podcastsViewModel.handleAction(OpenPodcastDetail(it)) },
            navigationBarEvents = navigationBarViewModel.navigationBarEvents,
        )

        // Bottom sheet for delete confirmation
        if (uiState.showDeleteDownloadDialog) {
            // The sheet stays composed for as long as showDeleteBottomSheet is true in the
            // collected state. Dismiss and delete are both reported back to the view model.
            DeleteActionBottomSheet(
                onDismiss = { podcastsViewModel.handleAction(ConfirmDeleteDialog(false)) },
                onDelete = { podcastsViewModel.handleAction(ConfirmDeleteDialog(true)) },
            )
        }

        // Pull-to-refresh indicator
        PullRefreshIndicator(
            uiState.refreshingState,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
        )
    }
}

/**
 * Preview for the podcast screen with content.
 *
 * @param list Podcast categories to show.
 */
@Preview
@Composable
private fun PodcastScreenRoutePreview(list: List<PodcastCategory>) {
    // The state is Loaded with the categories passed in, so this preview renders the full grid,
    // with rows for the featured card, the show list and each category.
    val previewState =
        PodcastUiState(
            podcastsState = Loaded(list),
            featuredPodcast = FeaturedPodcast(),
            refreshingState = false,
        )
    LiskovThemePreview {
        // The callbacks and the never-emitting event flow match the error preview, so nothing in
        // the grid reacts to taps.
        PodcastScreen(
            iconEndPadding = 0,
            state = previewState,
            lazyGridState = rememberLazyGridState(),
            activeAudioTrackId = "",
            activeAudioTrackStatus = 2,
            remainingDurationInSeconds = 0,
            onPodcastShowClick = {},
            onEpisodeClick = {},
            onFeaturedPodcastClick = {},
            onRetryLoadPodcastDataClick = {},
            onFeaturedPodcastAudioClick = {},
            onAudioClick = { _, _, _ -> },
            onDownloadActionClick = {},
            onShowListFilterSelected = {},
            onShowListShowClick = {},
            navigationBarEvents = MutableSharedFlow(),
        )
    }
}
