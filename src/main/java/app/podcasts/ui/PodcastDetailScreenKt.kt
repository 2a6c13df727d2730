/*
 * Renders a podcast show page from view-model state, player state and a paged episode list.
 * PodcastDetailScreenRoute collects the view-model UI state, the player's current track and
 * playback state, and the paging flow, then shows PodcastDetailScreen inside the theme only once a
 * header exists. PodcastDetailScreen builds the pull-refresh state and an optional sponsorship
 * slot, asks for the header colour whenever the header changes, and hands everything to
 * SinglePagePodcastDetailWithSeasonTabScreen. The LazyListScope extension emits one row per loaded
 * episode in one of two row layouts, followed by a footer that follows the append load state. The
 * active episode is found by comparing the player's audio id with each episode's audioId, and only
 * that row receives the resolved track index.
 */
package app.podcasts.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import failuremapping.isOfflineFailure
import app.errors.toAppError
import app.player.ui2.PlayerState as PlayerUiState
import app.player.ui2.PlayerViewModel
import app.player.index.resolveActiveTrackIndex
import app.podcastheader.PodcastHeader as AudioMetadata
import podcast.Episode as AudioRecord
import app.podcast.PodcastDetailHeaderColor
import app.podcast.detail.EpisodeItemCard
import app.podcasts.ui2.SinglePagePodcastDetailWithSeasonTabScreen
import app.podcasts.mapping.toEpisode
import app.podcasts.mapping.toTeaserState
import app.podcast.ui.EpisodeUiModel as Episode
import app.podcastheader.PodcastHeader
import app.navigation4.PodcastDetailUIState
import app.navigation4.PodcastShowViewModel
import app.task2.DownloadState2
import app.compose.dispatch.LiskovSnackbar
import compose.provider.SnackbarProvider
import app.foryou.SponsorshipSource
import app.sponsorship.compose.PodcastSponsorshipSlot
import sponsorship.compose.AdSlot as SponsorshipAdSlot
import sponsorship.compose.rememberSponsorshipAdSlot
import app.broadcast.Sponsorship as SponsorshipData
import app.sponsorship.SponsorshipAdTarget as AdSlot
import app.sponsorship.slots.SponsorshipPlacement
import app.liskov.htmltext.rememberDebouncedClick
import app.ui.collection.CollectionItemDivider
import ui.compose.card.StandardEpisodeTeaser
import app.snackbar.SnackbarAction
import app.snackbar.LiskovSnackBarState as SnackbarState
import app.layout.VerticalSpacer
import com.airbnb.mvrx.compose.collectAsState
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import java.io.IOException
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.flowOf

/**
 * Preview of the offline footer snackbar, built like the offline branch of PodcastDetailError but
 * with no-op retry and dismiss handlers.
 */
@Composable
private fun FooterOfflineErrorPreview() {
    LiskovTheme {
        LiskovSnackbar(
            liskovSnackBarState =
                SnackbarState(
                    message = stringResource(id = R.string.you_appear_to_be_offline),
                    duration = SnackbarDuration.Indefinite,
                    withDismissAction = false,
                    action =
                        SnackbarAction(
                            actionText = stringResource(id = R.string.str_retry),
                            actionContentDescription =
                                stringResource(
                                    id = R.string.podcast_details_content_description_footer_close_button,
                                ),
                            performAction = {},
                        ),
                    closeClick = {},
                ),
        )
    }
}

/**
 * Full-width row with a centred accent spinner, used as the list footer while the next page is
 * being appended.
 */
@Composable
private fun LoadingFooter() =
    Box(
        modifier = Modifier.fillMaxWidth().padding(AppTheme.dimen.base.spacing.contentSpacing),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = AppTheme.colors.content.accent,
        )
    }

/**
 * Shimmer placeholder of `count` episode rows, three by default, inset on both sides by the screen
 * padding.
 */
@Composable
fun LoadingState(count: Int = 3) {
    Box(
        modifier =
            Modifier.padding(
                start = AppTheme.dimen.layout.screenPadding,
                end = AppTheme.dimen.layout.screenPadding,
            ),
    ) {
        EpisodeListShimmer(
            numberOfItems = count,
        )
    }
}

/**
 * Shows an indefinite snackbar with a Retry action for a failed page append. The two branches
 * differ only in their message text; retry and dismiss are passed straight through to the caller.
 */
@Composable
private fun PodcastDetailError(
    lazyPagingItems: LazyPagingItems<Episode>,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    val offlineMessage = stringResource(id = R.string.you_appear_to_be_offline)
    val genericMessage = stringResource(id = R.string.something_went_wrong)
    // Precondition: callers compose this only while the append state is LoadState.Error, because
    // the cast throws ClassCastException for any other state.
    val error = (lazyPagingItems.loadState.append as LoadState.Error).error
    // The error counts as offline when the app-error mapping classifies it that way, or, through
    // the check below, when the raw throwable is an IOException. A socket IOException gets the
    // offline message even if the mapping says otherwise.
    val isOffline = isOfflineFailure(error.toAppError())
    val snackbarModifier = Modifier.padding(bottom = AppTheme.dimen.layout.snackbarPadding)

    if (isOffline || error is IOException) {
        LiskovSnackbar(
            liskovSnackBarState =
                SnackbarState(
                    message = offlineMessage,
                    duration = SnackbarDuration.Indefinite,
                    withDismissAction = false,
                    action =
                        SnackbarAction(
                            actionText = stringResource(id = R.string.str_retry),
                            actionContentDescription =
                                stringResource(
                                    id = R.string.podcast_details_content_description_footer_close_button,
                                ),
                            performAction = onRetry,
                        ),
                    closeClick = onDismiss,
                ),
            modifier = snackbarModifier,
        )
    } else {
        LiskovSnackbar(
            liskovSnackBarState =
                SnackbarState(
                    message = genericMessage,
                    duration = SnackbarDuration.Indefinite,
                    withDismissAction = false,
                    action =
                        SnackbarAction(
                            actionText = stringResource(id = R.string.str_retry),
                            actionContentDescription =
                                stringResource(
                                    id = R.string.podcast_details_content_description_footer_close_button,
                                ),
                            performAction = onRetry,
                        ),
                    closeClick = onDismiss,
                ),
            modifier = snackbarModifier,
        )
    }
}

/**
 * Row for the standard, non-fanned list. `index` is the active track's position, and the card
 * receives it only when this row is the playing episode. `episodeIndex` is the row's place in the
 * list and only controls the leading spacer and the trailing divider.
 */
@Composable
private fun PodcastDetailItem(
    lastPlayedEpisodeId: String,
    index: Int,
    episode: Episode,
    episodeIndex: Int,
    count: Int,
    onAudioClick: (String) -> Unit,
    onDownloadClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    isDownloadable: Boolean = false,
    downloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    downloadProgress: Float = 0f,
    onContentClick: ((String, String) -> Unit)? = null,
) {
    Column(
        modifier =
            modifier
                .padding(
                    start = AppTheme.dimen.layout.screenPadding,
                    end = AppTheme.dimen.layout.screenPadding,
                )
                .fillMaxWidth(),
    ) {
        // The first row gets no top gap. Every later row gets contentSpacing, so the spacing falls
        // between rows rather than above the list.
        if (episodeIndex != 0) {
            VerticalSpacer(Modifier, AppTheme.dimen.base.spacing.contentSpacing)
        }
        // Turns the (url, episodeId) callback into the single-argument form the card takes. The
        // wrapper is remembered per callback and episode, so the same lambda instance survives
        // recompositions until either one changes. A null callback stays null, which gives the
        // card no content click.
        val contentClick =
            if (onContentClick == null) {
                null
            } else {
                remember(onContentClick, episode) {
                    { url: String -> onContentClick(url, episode.episodeId) }
                }
            }
        // The fourth argument is the section position. For example, with lastPlayedEpisodeId "a1",
        // a row whose audioId is "a1" and index 2 passes 2, and every other row passes 0.
        EpisodeItemCard(
            episode,
            onAudioClick,
            onDownloadClick,
            if (lastPlayedEpisodeId == episode.audioId) {
                index
            } else {
                0
            },
            downloadState,
            downloadProgress,
            isDownloadable,
            contentClick,
        )
        Spacer(
            modifier =
                Modifier.height(AppTheme.dimen.base.spacing.itemSpacing),
        )
        // The divider is drawn unless episodeIndex equals count. With count 5, rows 0 to 4 get one
        // and a row at 5 does not. It is hidden from accessibility services and tagged for UI
        // tests.
        if (episodeIndex != count) {
            HorizontalDivider(
                modifier =
                    Modifier
                        .semantics { hideFromAccessibility() }
                        .testTag("podcast-show-divider"),
                thickness = AppTheme.dimen.base.episodeDividerThickness,
                color = AppTheme.colors.content.divider,
            )
        }
    }
}

/**
 * Preview of one standard row built from a sample AudioRecord, placed first in the list
 * (episodeIndex 0), so it shows no leading spacer.
 */
@Composable
private fun PodcastDetailItemPreview() {
    val audio =
        Audio(
            "audio-id",
            "audio-url",
            1380L,
        )
    val image =
        Image(
            "image-id",
            "",
            "image-url",
            emptyList(),
            ImageType.Main,
            0,
            0,
            null,
            null,
        )
    val episode =
        toEpisode(
            AudioRecord(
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
            ),
            null,
        )

    LiskovTheme {
        PodcastDetailItem(
            lastPlayedEpisodeId = episode.episodeId,
            index = 1,
            episode = episode,
            episodeIndex = 0,
            count = 5,
            onAudioClick = { },
            onDownloadClick = { },
        )
    }
}

/**
 * Stateless screen: every value comes from `state` and every action goes out through a callback.
 * Nullable header fields are replaced with empty strings or an empty season list before they are
 * passed down.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PodcastDetailScreen(
    seasonIndex: Int,
    state: PodcastDetailUIState,
    activeAudioTrackId: String,
    episodeIndex: Int,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    onNavBackClicked: () -> Unit,
    lazyPagingItems: LazyPagingItems<Episode>,
    pullToRefresh: () -> Unit,
    retrieveHeaderColor: (String) -> Unit,
    reloadScreenAction: (String, Boolean) -> Unit,
    dismissDeleteAction: (Boolean) -> Unit,
    deleteEpisodeAction: () -> Unit,
    isPullToRefreshEnabled: Boolean = false,
    showDownloadIcon: Boolean = false,
    onSeasonSelected: ((Int) -> Unit)? = { },
    onContentClick: ((String, String) -> Unit)? = null,
    libraryEpisodeIds: ImmutableSet<String>? = persistentSetOf(),
    onEpisodeClick: ((Episode) -> Unit)? = { },
    onSponsorshipClick: ((String, String, SponsorshipSource) -> Unit)? = { _, _, _ -> },
    onSponsorshipVisible: ((String, SponsorshipSource) -> Unit)? = { _, _ -> },
) {
    // The refresh indicator follows state.isRefreshing. Pulling calls pullToRefresh, and the
    // indicator stays visible until the state reports that refreshing has finished.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = state.isRefreshing,
            onRefresh = { pullToRefresh() },
        )
    // Either a composable lambda for the sponsorship banner or null when the ad slot or
    // sponsorship data is missing. It is rebuilt on each composition from the current state.
    val sponsorshipSlot =
        showPageSponsorshipSlot(
            state.sponsorshipAdTarget,
            state.sponsorship,
            onSponsorshipClick,
            onSponsorshipVisible,
        )
    val podcastHeader = state.podcastHeader

    // The effect is keyed on the header, so it restarts whenever a different header value arrives
    // and asks for the colour matching its image URL. A null header triggers no request.
    LaunchedEffect(podcastHeader) {
        state.podcastHeader?.let { retrieveHeaderColor(it.imageUrl) }
    }

    // The arguments are positional, so their order must match the callee's parameter list exactly.
    // Swapping two same-typed callbacks or strings would still compile.
    SinglePagePodcastDetailWithSeasonTabScreen(
        pullRefreshState,
        seasonIndex,
        podcastHeader?.title ?: "",
        podcastHeader?.description ?: "",
        podcastHeader?.imageUrl ?: "",
        state.snackbarMessage,
        state.isRefreshing,
        state.showTopSpacing,
        state.headerColor,
        podcastHeader?.seasons ?: emptyList(),
        state.defaultSeasonTabIndex,
        lazyPagingItems,
        activeAudioTrackId,
        episodeIndex,
        isPullToRefreshEnabled,
        showDownloadIcon,
        onNavBackClicked,
        onAudioClicked,
        onDownloadActionClick,
        dismissDeleteAction,
        deleteEpisodeAction,
        reloadScreenAction,
        onSeasonSelected ?: {},
        Modifier,
        onContentClick,
        state.isCompact,
        libraryEpisodeIds ?: persistentSetOf(),
        onEpisodeClick ?: {},
        sponsorshipSlot,
    )
}

/**
 * Preview of the whole screen with a fixed light/dark header colour pair and episodes mapped from
 * the supplied records.
 */
@Composable
private fun PodcastDetailScreenPreview(
    podcastContainer: Pair<AudioMetadata, List<AudioRecord>>,
) {
    val audioList = podcastContainer.second.map { toEpisode(it, null) }
    // A single static PagingData holds every item up front, so the preview never appends and never
    // shows a loading or error footer.
    val audioItems: LazyPagingItems<Episode> = flowOf(PagingData.from(audioList)).collectAsLazyPagingItems()

    LiskovTheme {
        SnackbarProvider {
            val podcastHeader =
                PodcastHeader(
                    podcastContainer.first.title,
                    podcastContainer.first.description,
                    podcastContainer.first.imageUrl,
                    podcastContainer.first.seasons,
                )
            val podcastDetailHeaderColor = PodcastDetailHeaderColor("#FFFFFF", "#000000")

            val podcastUiState =
                PodcastDetailUIState(
                    podcastHeader,
                    true,
                    podcastDetailHeaderColor,
                    0,
                    false,
                    false,
                )

            PodcastDetailScreen(
                seasonIndex = 0,
                state = podcastUiState,
                activeAudioTrackId = "",
                episodeIndex = 0,
                onAudioClicked = { },
                onDownloadActionClick = { },
                onNavBackClicked = { },
                lazyPagingItems = audioItems,
                pullToRefresh = { },
                retrieveHeaderColor = { },
                reloadScreenAction = { _, _ -> },
                dismissDeleteAction = { },
                deleteEpisodeAction = { },
            )
        }
    }
}

/**
 * Entry point that connects the show view model and the player view model to PodcastDetailScreen,
 * turning view-model functions into the screen's callbacks.
 */
@Composable
fun PodcastDetailScreenRoute(
    seasonIndex: Int,
    viewModel: PodcastShowViewModel,
    playerViewModel: PlayerViewModel,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    onNavBackClicked: () -> Unit,
    onContentClick: ((String, String) -> Unit)? = { _, _ -> },
) {
    val uiState = viewModel.state.collectAsStateWithLifecycle().value
    // Each collectAsState call selects a single property of the player state, so this composable
    // reads just the playing flag, the current track and the playback state.
    val isPlaying = playerViewModel.collectAsState(PlayerUiState::isPlaying)
    // Falls back to an empty string when no track is loaded or the track has no audio id.
    val activeAudioId =
        playerViewModel.collectAsState(PlayerUiState::activeAudioTrack).value.activeAudioTrackId
            ?: ""
    // The index comes from the playback state, the active audio id and the playing flag together,
    // and is passed down as episodeIndex for the matching row.
    val activeTrackIndex =
        resolveActiveTrackIndex(
            playerViewModel.collectAsState(PlayerUiState::playerBaseState).value,
            activeAudioId,
            isPlaying.value,
        )

    // pagingFlow holds a flow of paging data. Its current value is collected into lazy items, so
    // when the view model swaps in a new flow, the list collects the new one.
    val lazyPagingItems =
        viewModel.episodes
            .collectAsStateWithLifecycle()
            .value
            .collectAsLazyPagingItems()

    // Insider shows use the INSIDER theme variant; every other show passes null.
    LiskovTheme(
        errorInfo =
            if (uiState.isInsiderTheme) {
                ThemeVariant.INSIDER
            } else {
                null
            },
    ) {
        // Nothing is shown inside the theme until the header has loaded. PodcastDetailScreen
        // itself still handles a null header with empty defaults.
        if (uiState.podcastHeader != null) {
            PodcastDetailScreen(
                seasonIndex = seasonIndex,
                state = uiState,
                activeAudioTrackId = activeAudioId,
                episodeIndex = activeTrackIndex,
                onAudioClicked = onAudioClicked,
                onDownloadActionClick = onDownloadActionClick,
                onNavBackClicked = onNavBackClicked,
                lazyPagingItems = lazyPagingItems,
                pullToRefresh = viewModel::refresh,
                retrieveHeaderColor = viewModel::retrieveHeaderColor,
                reloadScreenAction = viewModel::reloadScreen,
                dismissDeleteAction = viewModel::dismissDeleteDialog,
                deleteEpisodeAction = viewModel::deleteEpisode,
                isPullToRefreshEnabled = uiState.isUnifiedShowPageEnabled,
                showDownloadIcon = uiState.showDeleteDownloadDialog,
                onSeasonSelected = viewModel::selectSeason,
                onContentClick = onContentClick,
                libraryEpisodeIds = uiState.savedArticleIds.toImmutableSet(),
                onEpisodeClick = viewModel::onEpisodeClick,
                onSponsorshipClick = viewModel::onSponsorshipClick,
                onSponsorshipVisible = viewModel::onSponsorshipVisible,
            )
        }
    }
}

/**
 * Full-width block containing the sponsorship banner, inset by the screen padding with gutter and
 * content-spacing inner padding, followed by a full-width divider that separates it from the list
 * below.
 */
@Composable
fun ShowPageSponsorshipSlot(
    slot: SponsorshipAdSlot,
    onSponsorshipClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipVisible: (String, SponsorshipSource) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        PodcastSponsorshipSlot(
            slot,
            onSponsorshipClick,
            onSponsorshipVisible,
            Modifier.padding(horizontal = AppTheme.dimen.layout.screenPadding),
            false,
            PaddingValues(
                horizontal = AppTheme.dimen.base.gutter,
                vertical = AppTheme.dimen.base.spacing.contentSpacing,
            ),
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = AppTheme.dimen.base.spacing.dividerThickness,
            color = AppTheme.colors.content.divider,
        )
    }
}

/**
 * Row for the fanned layout. Its content width is capped and centred, rows are separated by
 * dividers, and the episode is drawn as a StandardEpisodeTeaser.
 */
@Composable
private fun UnifiedShowPageEpisodeItem(
    episode: Episode,
    sectionPosition: Int,
    isFirstInSection: Boolean,
    isLastInSection: Boolean,
    onPlayPauseClick: (String) -> Unit,
    onDownloadClick: (String) -> Unit,
    onContentClick: ((String, String) -> Unit)?,
    isInLibrary: Boolean,
    onEpisodeClick: (Episode) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimen = AppTheme.dimen.layout
    // A null or blank contentId leaves no anchor, and then the row has no content click.
    val anchorUrl = episode.articleId?.takeIf { it.isNotBlank() }
    val hasContentClick = anchorUrl != null && onContentClick != null

    // The debounced click is always created, so the composable call sequence stays the same
    // whether or not a content click applies. The null checks are repeated inside because the
    // lambda captures the nullable values.
    val debouncedClick =
        rememberDebouncedClick(
            onClick = {
                if (anchorUrl != null && onContentClick != null) {
                    onContentClick(
                        anchorUrl,
                        episode.episodeId,
                    )
                }
            },
        )
    val contentClick = if (hasContentClick) debouncedClick else null

    // Fill the width, pad, then wrapContentWidth centres the column while widthIn caps it at
    // maxContentWidth, and the final fillMaxWidth expands it up to that cap. On a wide screen the
    // row is centred and no wider than the cap.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = dimen.itemPadding)
                .wrapContentWidth()
                .widthIn(max = dimen.maxContentWidth)
                .fillMaxWidth(),
    ) {
        // Every row except the first in the section starts with a divider, with dividerSpacing
        // above and below it. The divider is hidden from accessibility services and tagged for UI
        // tests.
        if (!isFirstInSection) {
            Spacer(
                modifier =
                    Modifier.height(
                        dimen.dividerSpacing,
                    ),
            )
            CollectionItemDivider(
                Modifier
                    .semantics { hideFromAccessibility() }
                    .testTag(
                        "podcast-show-divider",
                    ),
            )
            Spacer(
                modifier =
                    Modifier.height(
                        dimen.dividerSpacing,
                    ),
            )
        }

        // Downloads are only offered when the feature is enabled for this list.
        val showAsDownloadable = episode.isDownloadable && isLastInSection
        // Only the copy shown in the teaser gets the combined flag. The callbacks below still
        // receive the original episode and its id.
        val displayedEpisode = episode.copy(isDownloadable = showAsDownloadable)

        // The download state and progress come from the copied episode, which is identical to the
        // original apart from isDownloadable.
        val state =
            toTeaserState(
                displayedEpisode,
                sectionPosition,
                displayedEpisode.downloadStatus,
                displayedEpisode.downloadProgress,
                isInLibrary,
            )

        // Play/pause and download report the episode id, while a teaser click reports the whole
        // episode.
        StandardEpisodeTeaser(
            state,
            contentClick,
            { onPlayPauseClick(episode.episodeId) },
            { onDownloadClick(episode.episodeId) },
            { onEpisodeClick(episode) },
        )
    }
}

/**
 * Adds the episode rows and one footer item to a lazy list. showFannedLayout picks which row
 * composable is used. totalCount is passed only to the standard rows for their divider rule.
 */
fun LazyListScope.podcastEpisodeItems(
    lazyPagingItems: LazyPagingItems<Episode>,
    showFannedLayout: Boolean,
    activeAudioTrackId: String,
    episodeIndex: Int,
    isDownloadable: Boolean,
    onAudioClickHandler: (String) -> Unit,
    onDownloadClickHandler: (String) -> Unit,
    onContentClick: ((String, String) -> Unit)?,
    libraryEpisodeIds: Set<String>,
    onEpisodeClicked: (Episode) -> Unit,
    totalCount: Int,
) {
    // Reading lazyPagingItems[index] is what lets the paging library load more pages as rows near
    // the end are composed. Placeholder slots that read as null compose nothing.
    items(lazyPagingItems.itemCount) { index ->
        val episode = lazyPagingItems[index]

        if (episode != null) {
            if (showFannedLayout) {
                // Only the row whose audioId matches the active track receives episodeIndex; every
                // other row gets 0. Only the first loaded item is treated as the first in its
                // section.
                UnifiedShowPageEpisodeItem(
                    episode = episode,
                    sectionPosition = if (activeAudioTrackId == episode.audioId) episodeIndex else 0,
                    isFirstInSection = index == 0,
                    isLastInSection = isDownloadable,
                    onPlayPauseClick = onAudioClickHandler,
                    onDownloadClick = onDownloadClickHandler,
                    onContentClick = onContentClick,
                    isInLibrary = episode.articleId in libraryEpisodeIds,
                    onEpisodeClick = onEpisodeClicked,
                )
            } else {
                // The standard row receives the active track id and index, its own list index and
                // totalCount, which together decide its highlight and its divider.
                PodcastDetailItem(
                    lastPlayedEpisodeId = activeAudioTrackId,
                    index = episodeIndex,
                    episode = episode,
                    episodeIndex = index,
                    count = totalCount,
                    onAudioClick = onAudioClickHandler,
                    onDownloadClick = onDownloadClickHandler,
                    isDownloadable = isDownloadable,
                    downloadState = episode.downloadStatus,
                    downloadProgress = episode.downloadProgress,
                    onContentClick = onContentClick,
                )
            }
        }
    }

    // Footer showing the state of the next page load.
    item {
        // The footer reflects the append state: a spinner while loading, a dismissable retry
        // snackbar on error, and nothing when idle.
        when (lazyPagingItems.loadState.append) {
            is LoadState.Loading -> {
                LoadingFooter()
            }
            is LoadState.Error -> {
                // This flag lives only inside the Error branch. Dismissing hides the snackbar for
                // this error, and once the state leaves Error the flag is dropped, so a later
                // append error starts visible again.
                val showError = remember { mutableStateOf(true) }
                if (showError.value) {
                    PodcastDetailError(
                        lazyPagingItems = lazyPagingItems,
                        onRetry = { lazyPagingItems.retry() },
                        onDismiss = { showError.value = false },
                    )
                }
            }
            else -> Unit
        }
    }
}

/**
 * Chooses the first colour in a light theme and the second otherwise. With the preview pair
 * ("#FFFFFF", "#000000"), a light theme gets "#FFFFFF".
 */
@Composable
fun setHeaderColor(headerColor: PodcastDetailHeaderColor): String? =
    if (!AppTheme.colors.isDark) headerColor.light else headerColor.dark

/** Builds the sponsorship slot content, or null when there is no sponsorship or ad slot. */
private fun showPageSponsorshipSlot(
    adSlot: AdSlot?,
    sponsorship: SponsorshipData?,
    onSponsorshipClick: ((String, String, SponsorshipSource) -> Unit)?,
    onSponsorshipVisible: ((String, SponsorshipSource) -> Unit)?,
): (@Composable () -> Unit)? =
    if (sponsorship != null && adSlot != null) {
        {
            // Keying on adSlot discards the remembered sponsorship slot and rebuilds it when a
            // different ad slot arrives, so the old slot's state is not reused.
            key(adSlot) {
                // Precondition: both callbacks must be non-null whenever sponsorship and adSlot
                // are both present, because they are unwrapped with !! when the slot is composed.
                ShowPageSponsorshipSlot(
                    rememberSponsorshipAdSlot(
                        SponsorshipPlacement.ShowPage,
                        sponsorship,
                        adSlot,
                    ),
                    onSponsorshipClick!!,
                    onSponsorshipVisible!!,
                )
            }
        }
    } else {
        // Null tells the screen to render no sponsorship block.
        null
    }
