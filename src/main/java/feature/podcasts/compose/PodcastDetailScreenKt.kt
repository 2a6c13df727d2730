/*
 * Renders a podcast show's detail screen together with the episode rows and paging footer used in
 * its list. PodcastDetailScreenRoute collects the view model's UI state, the player's current
 * track and playback state, and the current paging flow of episodes. It passes them to
 * PodcastDetailScreen, which builds pull-to-refresh state, requests a header colour whenever the
 * podcast details change, and delegates the layout to SinglePagePodcastDetailWithSeasonTabScreen.
 * podcastEpisodeItems adds one row per paged episode, in one of two layouts chosen by a flag, and
 * then a footer that reflects the append load state. In both layouts only the episode whose audio
 * id equals the active track id gets the real playback index; every other row gets 0.
 */
package feature.podcasts.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import clicks.rememberDebouncedClick
import collection.CollectionItemDivider
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import app.compose.dispatch.LiskovSnackbar
import download.DownloadState
import errors.isNetworkConnectionFailure
import errors.toAppError
import java.io.IOException
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.flow.flowOf
import layoututils.VerticalSpacer
import mappers.toArticleItem
import mappers.toPlaybackItem
import playback.playbackStateFor
import player.PlayerViewModel
import playerflow.collectAsState
import podcastcomponents.EpisodeItemCard
import podcastcomponents.SinglePagePodcastDetailWithSeasonTabScreen
import podcast.Episode
import podcast.Podcast
import podcast.PodcastDetailHeaderColor
import app.podcast.ui.EpisodeUiModel
import app.podcast.ui.PodcastDetailsUiModel
import app.navigation2.PodcastDetailUiState
import app.navigation2.PodcastShowViewModel
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import compose.provider.SnackbarProvider
import ui.compose.card.StandardEpisodeTeaser
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor

/**
 * Adds one lazy item for each slot in the paged list, followed by a single footer item. Reading
 * lazyPagingItems[index] inside an item is what lets the Paging library see which positions are
 * being shown, so it can load more. A null slot, such as a placeholder not yet loaded, composes
 * nothing. The flag isShowTabLayoutV2Enabled selects UnifiedShowPageEpisodeItem or
 * PodcastDetailItem for every row. The same position is passed to every legacy row.
 */
fun LazyListScope.podcastEpisodeItems(
    lazyPagingItems: LazyPagingItems<EpisodeUiModel>,
    isShowTabLayoutV2Enabled: Boolean,
    activeAudioTrackId: String,
    currentIndex: Int,
    isLastRootItem: Boolean,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    onArticleClicked: ((String, String) -> Unit)?,
    savedArticleIds: Set<String>,
    onEpisodeClicked: (EpisodeUiModel) -> Unit,
    position: Int,
) {
    // The count includes unloaded placeholder slots, so the list reserves their positions before
    // their data arrives.
    items(count = lazyPagingItems.itemCount) { index ->
        val episode = lazyPagingItems[index]
        if (episode != null) {
            if (isShowTabLayoutV2Enabled) {
                // The index is resolved here, before the call. For example, with
                // activeAudioTrackId "a1" and currentIndex 2, the row whose audioId is "a1"
                // receives 2 and every other row receives 0. index == 0 marks the first row, which
                // is drawn without a divider above it.
                UnifiedShowPageEpisodeItem(
                    episode,
                    if (activeAudioTrackId == episode.audioId) currentIndex else 0,
                    index == 0,
                    isLastRootItem,
                    onAudioClicked,
                    onDownloadActionClick,
                    onArticleClicked,
                    episode.articleId in savedArticleIds,
                    onEpisodeClicked,
                )
            } else {
                // Unlike the V2 branch, this one passes the raw currentIndex and the active id,
                // and PodcastDetailItem does the matching itself. The list index becomes
                // seasonIndex, and PodcastDetailItem compares it with position to decide whether
                // to draw the divider.
                PodcastDetailItem(
                    activeAudioTrackId = activeAudioTrackId,
                    index = currentIndex,
                    item = episode,
                    seasonIndex = index,
                    position = position,
                    onAudioClicked = onAudioClicked,
                    onDownloadActionClick = onDownloadActionClick,
                    isLastRootItem = isLastRootItem,
                    downloadState = episode.downloadState,
                    downloadProgress = episode.downloadProgress,
                    onArticleClicked = onArticleClicked,
                )
            }
        }
    }

    // Footer reflecting the state of the next page load
    item {
        // Only the append state is read here, so errors from a refresh or prepend load never show
        // this footer. NotLoading draws nothing.
        when (lazyPagingItems.loadState.append) {
            is LoadState.Loading -> LoadingFooter()
            is LoadState.Error -> {
                // The remembered flag lives only as long as this footer item stays composed.
                // Nothing here sets it back to true, so after a dismissal no snackbar appears
                // while the footer remains in composition.
                var showError by remember { mutableStateOf(true) }
                if (showError) {
                    PodcastDetailError(
                        lazyPagingItems = lazyPagingItems,
                        onRetry = { lazyPagingItems.retry() },
                        onDismiss = { showError = false },
                    )
                }
            }

            else -> Unit
        }
    }
}

/**
 * Shows an indefinite snackbar with a retry action for a failed append load. The message depends
 * on whether the failure looks like a lost connection. Precondition: append must be
 * LoadState.Error, because the cast below throws otherwise. The caller guarantees this by
 * composing it only in its Error branch.
 */
@Composable
private fun PodcastDetailError(
    lazyPagingItems: LazyPagingItems<EpisodeUiModel>,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both messages are resolved on every composition, because stringResource must be called from
    // composable code, and the branch below then picks one of them.
    val offlineMessage = stringResource(R.string.you_appear_to_be_offline)
    val errorMessage = stringResource(R.string.something_went_wrong)
    val error = (lazyPagingItems.loadState.append as LoadState.Error).error
    val isNetworkConnectionFailure = error.toAppError().isNetworkConnectionFailure()

    // A failure counts as offline if toAppError classifies it as a network connection failure, or
    // if it is any IOException even when that classification says otherwise. Every other error
    // shows the generic message. Apart from the message, both branches build the same snackbar.
    if (isNetworkConnectionFailure || error is IOException) {
        // Retry calls lazyPagingItems.retry() through onRetry. Dismissing calls onDismiss, which
        // clears the caller's showError flag and so removes this snackbar.
        LiskovSnackbar(
            snackBarState =
            SnackBarState(
                offlineMessage,
                SnackbarDuration.Indefinite,
                false,
                SnackBarAction(
                    label = stringResource(R.string.str_retry),
                    contentDescription =
                    stringResource(
                        R.string.podcast_details_content_description_footer_close_button
                    ),
                    snackBarActionPerformed = onRetry,
                ),
                onDismiss,
            ),
            modifier =
            Modifier.padding(
                bottom = ThemeAccessor.dimen.layout.snackbarBottomPadding
            ),
        )
    } else {
        LiskovSnackbar(
            snackBarState =
            SnackBarState(
                errorMessage,
                SnackbarDuration.Indefinite,
                false,
                SnackBarAction(
                    label = stringResource(R.string.str_retry),
                    contentDescription =
                    stringResource(
                        R.string.podcast_details_content_description_footer_close_button
                    ),
                    snackBarActionPerformed = onRetry,
                ),
                onDismiss,
            ),
            modifier =
            Modifier.padding(
                bottom = ThemeAccessor.dimen.layout.snackbarBottomPadding
            ),
        )
    }
}

/**
 * Draws one episode row in the legacy layout. It adds horizontal padding, a top spacer on every
 * row except the first, the episode card, a bottom spacer, and a divider unless position equals
 * seasonIndex. downloadState is nullable and defaults to NOT_DOWNLOADED. downloadProgress defaults
 * to 0.
 */
@Composable
private fun PodcastDetailItem(
    activeAudioTrackId: String,
    index: Int,
    item: EpisodeUiModel,
    seasonIndex: Int,
    position: Int,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    isLastRootItem: Boolean = false,
    downloadState: DownloadState? = DownloadState.NOT_DOWNLOADED,
    downloadProgress: Float = 0.0f,
    onArticleClicked: ((String, String) -> Unit)? = null,
) {
    Column(
        modifier =
        modifier
            .padding(
                start = ThemeAccessor.dimen.layout.horizontalPadding,
                end = ThemeAccessor.dimen.layout.horizontalPadding,
            )
            .fillMaxWidth()
    ) {
        // seasonIndex is the list index, so only the first row (index 0) has no section spacing
        // above it.
        if (seasonIndex != 0) {
            VerticalSpacer(Modifier, ThemeAccessor.dimen.common.spacing.sectionSpacing)
        }

        // Turns the two-argument callback into the one-argument form the card takes, by binding
        // this episode's id as the second argument. It is remembered with both values as keys, so
        // the lambda is rebuilt only when the callback or the item changes. If no callback is
        // given, it stays null instead of becoming a no-op.
        val onArticleClick: ((String) -> Unit)? =
            if (onArticleClicked == null) null
            else
                remember(onArticleClicked, item) {
                    { articleId: String -> onArticleClicked(articleId, item.id) }
                }

        // The card receives the caller's index only when this item's audioId matches
        // activeAudioTrackId; otherwise it receives 0.
        EpisodeItemCard(
            uiModel = item,
            onAudioClicked = onAudioClicked,
            onDownloadActionClick = onDownloadActionClick,
            index = if (activeAudioTrackId == item.audioId) index else 0,
            downloadState = downloadState,
            downloadProgress = downloadProgress,
            isLastRootItem = isLastRootItem,
            onArticleClick = onArticleClick,
        )
        Spacer(modifier = Modifier.height(ThemeAccessor.dimen.common.spacing.itemSpacing))
        // A row is drawn without a divider only when its list index equals position. For example,
        // with position 5, the row at index 5 has no divider and every other row has one.
        if (position != seasonIndex) {
            // testTagsAsResourceId exposes the test tag as a resource id, so UI automation tools
            // can find the divider.
            HorizontalDivider(
                modifier =
                Modifier.semantics { testTagsAsResourceId = true }
                    .testTag(PODCAST_SHOW_DIVIDER_TAG),
                thickness = ThemeAccessor.dimen.common.dividerThickness,
                color = ThemeAccessor.colors.palette.divider,
            )
        }
    }
}

/**
 * Preview of a single legacy row. With seasonIndex 0 there is no top spacer, and because position
 * 5 differs from 0, the divider is drawn.
 */
@Preview
@Composable
private fun PodcastDetailItemPreview() {
    val audio =
        Audio(
            id = "audio-id",
            url = "audio-url",
            durationInSeconds = 1380L,
        )
    val image =
        Image(
            id = "image-id",
            url = "image-url",
            type = ImageType.Main,
            width = 0,
            height = 0,
            caption = null,
            credit = null,
        )
    // The sample Episode is converted with toPlaybackItem(null) into the EpisodeUiModel that the
    // row expects.
    val episode =
        Episode(
            "episode-id-1",
            "teg-episode-id-1",
            "Futurewatch",
            "full",
            "futurewatch",
            "2023-12-09T09:23:55Z",
            "2023-12-09T09:23:55Z",
            "2023-12-09T09:23:55Z",
            "2023-12-09T09:23:55Z",
            audio,
            image,
            "podcast-id-1",
        )
        .toPlaybackItem(null)

    LiskovTheme {
        PodcastDetailItem(
            activeAudioTrackId = episode.id,
            index = 1,
            item = episode,
            seasonIndex = 0,
            position = 5,
            onAudioClicked = {},
            onDownloadActionClick = {},
        )
    }
}

/**
 * A stateless screen: all data arrives through state and the parameters, and every user action
 * goes out through the callbacks. Null podcast details become empty strings and an empty season
 * list before being handed to SinglePagePodcastDetailWithSeasonTabScreen. The nullable callback
 * and set parameters are passed through unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PodcastDetailScreen(
    itemCount: Int,
    state: PodcastDetailUiState,
    activeAudioTrackId: String,
    currentIndex: Int,
    onAudioClicked: (audioId: String) -> Unit,
    onDownloadActionClick: (episodeId: String) -> Unit,
    onNavBackClicked: () -> Unit,
    lazyPagingItems: LazyPagingItems<EpisodeUiModel>,
    pullToRefresh: () -> Unit,
    retrieveHeaderColor: (url: String) -> Unit,
    reloadScreenAction: (String, Boolean) -> Unit,
    dismissDeleteAction: (Boolean) -> Unit,
    deleteEpisodeAction: () -> Unit,
    isLoadingEpisodesEnabled: Boolean = false,
    fetchEpisodesTriggered: Boolean = false,
    onSeasonClick: ((Int) -> Unit)? = {},
    onArticleClicked: ((String, String) -> Unit)? = null,
    savedArticleIds: ImmutableSet<String>? = persistentSetOf(),
    onEpisodeClicked: ((EpisodeUiModel) -> Unit)? = {},
) {
    // The refreshing indicator follows state.isRefreshing. A pull calls pullToRefresh, and the
    // indicator stops only when the state reports that refreshing has ended.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = state.isRefreshing,
            onRefresh = { pullToRefresh() },
        )

    // Keyed on podcastDetails, so the header colour is requested again only when the details value
    // changes, not on every recomposition. A null details value or a null imageUrl requests
    // nothing.
    LaunchedEffect(state.podcastDetails) {
        state.podcastDetails?.imageUrl?.let(retrieveHeaderColor)
    }

    SinglePagePodcastDetailWithSeasonTabScreen(
        pullRefreshState = pullRefreshState,
        itemCount = itemCount,
        title = state.podcastDetails?.title ?: "",
        description = state.podcastDetails?.description ?: "",
        imageUrl = state.podcastDetails?.imageUrl ?: "",
        headerState = state.headerState,
        isRefreshing = state.isRefreshing,
        isError = state.isError,
        headerColor = state.headerColor,
        seasons = state.podcastDetails?.seasons ?: emptyList(),
        selectedTabIndex = state.selectedTabIndex,
        itemsListState = lazyPagingItems,
        trackId = activeAudioTrackId,
        currentIndex = currentIndex,
        isLoadingEpisodesEnabled = isLoadingEpisodesEnabled,
        fetchEpisodesTriggered = fetchEpisodesTriggered,
        onNavBackClicked = onNavBackClicked,
        onAudioClicked = onAudioClicked,
        onDownloadActionClick = onDownloadActionClick,
        dismissDeleteAction = dismissDeleteAction,
        deleteEpisodeAction = deleteEpisodeAction,
        reloadScreenAction = reloadScreenAction,
        onSeasonClick = onSeasonClick,
        onArticleClicked = onArticleClicked,
        isShowTabLayoutV2Enabled = state.isShowTabLayoutV2Enabled,
        savedArticleIds = savedArticleIds,
        onEpisodeClicked = onEpisodeClicked,
    )
}

/**
 * Preview of the whole screen, with episodes from PodcastProvider and refreshing switched on.
 */
@Preview
@Composable
private fun PodcastDetailScreenPreview(
    @PreviewParameter(PodcastProvider::class) podcastAndEpisodes: Pair<Podcast, List<Episode>>
) {
    // Wraps a fixed list in a single-emission flow, so the preview gets LazyPagingItems without a
    // real paging source.
    val lazyPagingItems =
        flowOf(
                PagingData.from(
                    podcastAndEpisodes.second.map { it.toPlaybackItem(null) }
                )
            )
            .collectAsLazyPagingItems()

    LiskovTheme {
        SnackbarProvider {
            PodcastDetailScreen(
                itemCount = 0,
                state =
                PodcastDetailUiState(
                    podcastDetails =
                    PodcastDetailsUiModel(
                        title = podcastAndEpisodes.first.title,
                        description = podcastAndEpisodes.first.description,
                        imageUrl = podcastAndEpisodes.first.imageUrl,
                        seasons = podcastAndEpisodes.first.seasons,
                    ),
                    isRefreshing = true,
                    headerColor =
                    PodcastDetailHeaderColor(
                        lightColor = "#FFFFFF",
                        darkColor = "#000000",
                    ),
                    selectedTabIndex = 0,
                    isError = false,
                ),
                activeAudioTrackId = "",
                currentIndex = 0,
                onAudioClicked = {},
                onDownloadActionClick = {},
                onNavBackClicked = {},
                lazyPagingItems = lazyPagingItems,
                pullToRefresh = {},
                retrieveHeaderColor = {},
                reloadScreenAction = { _, _ -> },
                dismissDeleteAction = {},
                deleteEpisodeAction = {},
            )
        }
    }
}

/**
 * Preview of the offline footer snackbar. It has no-op callbacks and no bottom padding, unlike the
 * one in PodcastDetailError.
 */
@Preview
@Composable
private fun FooterOfflineErrorPreview() {
    LiskovTheme {
        LiskovSnackbar(
            snackBarState =
            SnackBarState(
                stringResource(R.string.you_appear_to_be_offline),
                SnackbarDuration.Indefinite,
                false,
                SnackBarAction(
                    label = stringResource(R.string.str_retry),
                    contentDescription =
                    stringResource(
                        R.string.podcast_details_content_description_footer_close_button
                    ),
                    snackBarActionPerformed = {},
                ),
                {},
            )
        )
    }
}

/**
 * Spinner shown while the next page loads. It is full width and centred, with sectionSpacing
 * padding on every side.
 */
@Composable
private fun LoadingFooter() {
    Box(
        modifier =
        Modifier.fillMaxWidth().padding(ThemeAccessor.dimen.common.spacing.sectionSpacing),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = ThemeAccessor.colors.palette.progressIndicator)
    }
}

/**
 * Placeholder shimmer for episode rows, shown itemCount times (3 by default). It uses the same
 * horizontal padding as the legacy rows.
 */
@Composable
fun LoadingState(itemCount: Int = 3) {
    Box(
        modifier =
        Modifier.padding(
            start = ThemeAccessor.dimen.layout.horizontalPadding,
            end = ThemeAccessor.dimen.layout.horizontalPadding,
        ),
    ) {
        EpisodeListShimmer(itemCount = itemCount)
    }
}

/**
 * Connects PodcastShowViewModel and PlayerViewModel to PodcastDetailScreen. It reads their state
 * and turns each screen callback into a view-model call. Nothing is drawn inside the theme until
 * podcastDetails is non-null.
 */
@Composable
fun PodcastDetailScreenRoute(
    itemCount: Int,
    viewModel: PodcastShowViewModel,
    playerViewModel: PlayerViewModel,
    onAudioClicked: (audioId: String) -> Unit,
    onDownloadActionClick: (episodeId: String) -> Unit,
    onNavBackClicked: () -> Unit,
    onArticleClicked: ((String, String) -> Unit)? = { _, _ -> },
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // is not gathered while the screen is in the background.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    val isPlaying = playerViewModel.collectAsState { it.isPlaying }
    // Falls back to an empty id when no track is current or the track has no queue item.
    val trackId =
        playerViewModel.collectAsState { it.currentTrack }.value?.queueItem?.trackId ?: ""
    // The playback index passed to the episode rows is derived from the player's base state, the
    // current track id and whether it is playing.
    val currentIndex =
        playbackStateFor(
            playerViewModel.collectAsState { it.baseState }.value,
            trackId,
            isPlaying.value,
        )
    // episodes provides the current paging flow as state, and the rows are collected from
    // whichever flow that state holds.
    val podcastItemsListState = viewModel.episodes.collectAsStateWithLifecycle().value
    val itemsListState = podcastItemsListState.collectAsLazyPagingItems()
    LiskovTheme {
        // Until details arrive, only the theme wrapper is composed and it draws no content.
        if (uiState.podcastDetails != null) {
            PodcastDetailScreen(
                itemCount = itemCount,
                state = uiState,
                activeAudioTrackId = trackId,
                currentIndex = currentIndex,
                onAudioClicked = onAudioClicked,
                onDownloadActionClick = onDownloadActionClick,
                onNavBackClicked = onNavBackClicked,
                lazyPagingItems = itemsListState,
                pullToRefresh = { viewModel.refresh() },
                retrieveHeaderColor = { viewModel.retrieveHeaderColor(it) },
                reloadScreenAction = { podcastId, shouldReloadList ->
                    viewModel.reloadScreen(podcastId, shouldReloadList)
                },
                dismissDeleteAction = { viewModel.dismissDeleteDialog(it) },
                deleteEpisodeAction = { viewModel.deleteEpisode() },
                isLoadingEpisodesEnabled = uiState.isLoadingEpisodesEnabled,
                fetchEpisodesTriggered = uiState.fetchEpisodesTriggered,
                onSeasonClick = { viewModel.onSeasonSelected(it) },
                onArticleClicked = onArticleClicked,
                savedArticleIds = uiState.savedArticleIds,
                onEpisodeClicked = { viewModel.onEpisodeClicked(it) },
            )
        }
    }
}

/**
 * Draws one episode row in the V2 layout. It puts a divider with spacing above every row except
 * the first, adjusts the batch flag, converts the episode to an article item, and passes that to
 * StandardEpisodeTeaser. Audio and download callbacks receive episode.id, and an item click
 * receives the unchanged episode.
 */
@Composable
private fun UnifiedShowPageEpisodeItem(
    episode: EpisodeUiModel,
    index: Int,
    isFirstRootItem: Boolean,
    isLastRootItem: Boolean,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    onArticleClicked: ((String, String) -> Unit)?,
    isSaved: Boolean,
    onItemClicked: (EpisodeUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = ThemeAccessor.dimen.layout
    // A blank article id is treated the same as a missing one.
    val articleId = episode.articleId?.takeIf { it.isNotBlank() }
    val hasArticleLink = articleId != null && onArticleClicked != null
    // The debounced click is created on every composition, even when there is no link, and it is
    // passed on only when both an article id and a callback exist.
    val debouncedArticleClick = rememberDebouncedClick {
        if (articleId != null) onArticleClicked?.invoke(articleId, episode.id)
    }
    // Null means the teaser is given no article click handler.
    val onArticleClick = if (hasArticleLink) debouncedArticleClick else null

    Column(
        modifier =
        modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.episodeHorizontalPadding)
            .wrapContentHeight()
            .defaultMinSize(minHeight = dimens.episodeMinHeight)
            .fillMaxWidth()
    ) {
        // Only the first row of the list, as passed by the caller, has no divider, so dividers
        // appear only between rows.
        if (!isFirstRootItem) {
            Spacer(modifier = Modifier.height(dimens.dividerSpacing))
            CollectionItemDivider(
                modifier =
                Modifier.semantics { testTagsAsResourceId = true }
                    .testTag(PODCAST_SHOW_DIVIDER_TAG)
            )
            Spacer(modifier = Modifier.height(dimens.dividerSpacing))
        }

        // The row stays marked as last in its batch only if the episode says so and the caller
        // marks it as the last root item. For example, true with false gives false.
        val finalIsLastInBatch = episode.isLastInBatch && isLastRootItem

        // copy produces a new model with the adjusted flag, leaving the paged item itself
        // unchanged.
        val finalizedEpisode = episode.copy(isLastInBatch = finalIsLastInBatch)

        // The index passed in here is already resolved by the caller: 0 unless this episode is the
        // active track.
        val episodeCardState =
            finalizedEpisode.toArticleItem(
                index,
                finalizedEpisode.downloadState,
                finalizedEpisode.downloadProgress,
                isSaved,
            )

        // The item-click lambda passes the original episode, not the copy with the adjusted batch
        // flag.
        StandardEpisodeTeaser(
            episodeCardState,
            onArticleClick,
            { onAudioClicked(episode.id) },
            { onDownloadActionClick(episode.id) },
            { onItemClicked(episode) },
        )
    }
}

/**
 * Returns the dark or light header colour according to the system theme. Because
 * isSystemInDarkTheme is read during composition, the result follows theme changes on
 * recomposition. Either colour may be null.
 */
@Composable
fun setHeaderColor(headerColor: PodcastDetailHeaderColor): String? =
    if (isSystemInDarkTheme()) headerColor.darkColor else headerColor.lightColor

/**
 * Test tag shared by the dividers in both row layouts.
 */
private const val PODCAST_SHOW_DIVIDER_TAG = "podcast-show-divider"
