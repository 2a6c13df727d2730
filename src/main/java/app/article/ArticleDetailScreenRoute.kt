package app.article

import ads.compose.WeeklyAdSlotComposable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ads.WeeklyAdLoader
import app.ads.WeeklyBannerAd
import app.articledetail.ArticleDetailInit
import app.articledetail.ArticleDetailItemUIState
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import app.articledetail.SymeZaError
import app.articledetail.ArticleNoInternet
import app.articledetail.ArticleTopicFollowViewModel
import app.articledetail.ArticleZingerDataLoaded
import app.articledetail.ScreenDependencies
import app.articledetail.UiState
import app.articledetail.WeeklyAd
import app.articledetail.WeeklyAdLoading
import app.articledetail.WebviewArticleDataLoaded
import app.articleheader.ArticleHeader
import app.articleheader.HeaderDownloadData
import app.content.feed.ArticleTeaser
import app.player.ui.PlayerState
import app.player.ui.PlayerViewModel
import app.playerui.YoutubeEventListener
import app.theme.ThemeAccessor
import app.ui.bottomsheet.DeleteActionBottomSheet
import audio.IdMatcher
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.task2.DownloadState2
import kotlinx.coroutines.flow.asStateFlow
import modifier.Alignment
import androidx.compose.ui.Modifier
import playback.resolveAudioState

@Composable
fun ArticleDetailSingleScreenRoute(
    viewModel: ArticleDetailItemViewModel,
    articleTopicFollowViewModel: ArticleTopicFollowViewModel,
    youtubeEventListener: YoutubeEventListener,
    onRelatedArticleClick: (ArticleTeaser) -> Unit,
    shouldPreventPagerSwiping: (Boolean) -> Unit,
    learnMoreClick: () -> Unit,
    onAuthenticate: (Boolean) -> Unit,
    playlistCollectionIds: () -> List<String>,
    modifier: Modifier = Modifier
) {
    // Activity-scoped, so every article page in the pager shares one player state.
    val playerViewModel: PlayerViewModel = mavericksActivityViewModel<PlayerViewModel, PlayerState>()
    // Collection pauses while the lifecycle is below STARTED, so off-screen pages stop reacting to
    // state changes.
    val v = viewModel.uiState().collectAsStateWithLifecycle().value

    val isPlaying by playerViewModel.collectAsState(PlayerState::isPlaying)

    // Falls back to an empty id when no track is loaded, so the header match below still gets a
    // non-null string.
    val str = playerViewModel.collectAsState(PlayerState::channelState).value?.track?.id ?: ""
    val activeAudioState =
        resolveAudioState(playerViewModel.collectAsState(PlayerState::loadResult).value, str, isPlaying)

    when (v) {
        is ArticleDetailInit -> {
            ArticleDetailShimmer()
        }

        is WeeklyAdLoading -> {
            val adSlotId = v.adSlotId

            // An empty slot id has no container to embed yet, so the generic loader is shown
            // instead.
            if (adSlotId.isNotEmpty()) {
                WeeklyAdSlotComposable(adSlotId, "weekly-article-embedded-ad-container")
            } else {
                WeeklyAdLoader()
            }
        }

        is SymeZaError -> {
            ArticleError(v.errorCode) { viewModel.retry() }
        }

        is ArticleNoInternet -> {
            Column(
                modifier = Modifier.padding(ThemeAccessor.getDimen().spacing.contentPadding),
                verticalArrangement = Arrangement.d,
                horizontalAlignment = Alignment.m
            ) {
                ErrorMessageNoInternet(R.string.error_component_message_no_internet) { viewModel.reload() }
            }
        }

        is UiState -> Unit

        is ArticleZingerDataLoaded,
        is ArticleDetailItemUIState.DataLoaded -> {
            // Both matched states must implement ScreenDependencies, or this cast throws at
            // runtime.
            ArticleDataLoaded(
                viewModel,
                playerViewModel,
                articleTopicFollowViewModel,
                v as ScreenDependencies,
                str,
                activeAudioState,
                learnMoreClick,
                youtubeEventListener,
                onRelatedArticleClick,
                onAuthenticate,
                shouldPreventPagerSwiping,
                playlistCollectionIds,
                modifier
            )

        }

        is WeeklyAd -> {
            WeeklyAdView(v)
        }

        is WebviewArticleDataLoaded -> {
            ArticleWebviewScreen(
                viewModel,
                v.url,
                v.id,
                modifier,
                { viewModel.onWebviewLinkClick(it) },
                { viewModel.onWebviewHeightChanged(it) },
            )
        }
    }
}

@Composable
private fun WeeklyAdView(
    weeklyAd: WeeklyAd,
) {
    // Renders nothing when there is no banner, when it is disabled, or when it carries no ad.
    val embeddedAd = weeklyAd.bannerAd
        ?.takeIf { it.isEnabled }
        ?.ad
        ?: return

    WeeklyBannerAd(embeddedAd, "weekly-article-embedded-ad-container")
}

@Composable
private fun ArticleDataLoaded(
    viewModel: ArticleDetailItemViewModel,
    playerViewModel: PlayerViewModel,
    articleTopicFollowViewModel: ArticleTopicFollowViewModel,
    state: ScreenDependencies,
    activeAudioTrackId: String,
    activeAudioState: Int,
    learnMoreClick: () -> Unit,
    youtubeEventListener: YoutubeEventListener,
    onRelatedArticleClick: (ArticleTeaser) -> Unit,
    onAuthenticate: (Boolean) -> Unit,
    shouldPreventPagerSwiping: (Boolean) -> Unit,
    playlistCollectionIds: () -> List<String>,
    modifier: Modifier = Modifier,
) {

    val listencount = viewModel.listenCounts.collectAsStateWithLifecycle()
    val tocListState = viewModel.tocList.asStateFlow().collectAsStateWithLifecycle()
    val engagementDataState = viewModel.engagementData.asStateFlow().collectAsStateWithLifecycle()
    val metaDataState = viewModel.metaData.collectAsStateWithLifecycle()
    val deleteVisibleState = viewModel.deleteVisible.collectAsStateWithLifecycle()
    val botomsheetButtonState = viewModel.bottomSheetButton.collectAsStateWithLifecycle()

    val metadata = state.metadata()

    // Null when header downloads are disabled, so the header gets no download control.
    val rememberedHeaderDownload = rememberHeaderDownload(viewModel, metadata.isHeaderDownloadEnabled)

    val bannerConfig = viewModel.bannerConfig

    val containerWidth = getArticleContentWidth()

    val audio = metadata.audioMetadata
    val audioRelated = audio?.audioId

    // The player state only applies when this article's audio is the active track
    val activeTrackState =
        if (audioRelated == activeAudioTrackId || IdMatcher.matches(audioRelated, activeAudioTrackId)) {
            activeAudioState
        } else {
            // Any other track playing leaves this article's header in its inactive audio state.
            0
        }
    val headlineImageWidth = getArticleHeadlineImageWidth()

    val isAiGenerated = metadata.isAiGenerated

    val headHeadShotDialog = viewModel.headShotDialog

    val articleHeader = ArticleHeader(
        metadata,
        bannerConfig,
        activeTrackState,
        containerWidth,
        botomsheetButtonState.value,
        { viewModel.onListenClick(playerViewModel, playlistCollectionIds()) },
        learnMoreClick,
        headlineImageWidth,
        isAiGenerated,
        rememberedHeaderDownload,
        headHeadShotDialog,
    )

    // Zinger articles get no delete sheet; it is only offered for full articles below.
    if (state is ArticleZingerDataLoaded) {
        val zinger = metadata.zinger
        ArticleZingerScreen(
            zinger.title,
            zinger.body,
            botomsheetButtonState.value,
            articleHeader,
            state.content,
        )
    } else {
        ArticleDetailSingleScreen(
            viewModel,
            articleTopicFollowViewModel,
            metadata,
            youtubeEventListener,
            botomsheetButtonState.value,
            engagementDataState.value,
            activeAudioTrackId,
            activeAudioState,
            tocListState.value,
            { article ->
                viewModel.onRelatedArticleOpened(article)
                onRelatedArticleClick(article)
            },
            { viewModel.onLinkClick(it) },
            { viewModel.onAudioClick(playerViewModel, it) },
            { viewModel.onImageClick(it) },
            { viewed, index -> viewModel.onItemViewed(viewed, index) },
            { viewModel.onShareClick(it) },
            onAuthenticate,
            shouldPreventPagerSwiping,
            articleHeader,
            state.articleContent(),
            modifier,
            viewModel.articleId,
            listencount.value,
            (state as ArticleDetailItemUIState.DataLoaded).isSaved,
            metaDataState.value,
            { viewModel.onBottomSheetAction(it) }
        )
        val is_delete = deleteVisibleState.value

        // The sheet stays composed while deleteVisible is true. Confirm and dismiss go back
        // through the view model, which owns that flag.
        if (is_delete) {
            DeleteActionBottomSheet({ viewModel.onDeleteConfirm() }) { viewModel.onDeleteDismiss() }
        }
    }

}

@Composable
fun ArticleError(code: String?, onRetryClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(ThemeAccessor.getDimen().spacing.contentPadding),
        verticalArrangement = Arrangement.d,
        horizontalAlignment = Alignment.m
    ) {
        ErrorMessageGeneric(
            labelId = if (code != null) R.string.error_component_message_generic_with_code else R.string.error_component_message_generic,
            errorCode = code,
            onTryAgainClicked = onRetryClick
        )
    }
}

@Composable
private fun rememberHeaderDownload(
    viewModel: ArticleDetailItemViewModel,
    isDownloadEnabled: Boolean,
): HeaderDownloadData? {
    // Collected before the early return so this composable makes the same calls whether or not
    // downloads are enabled, keeping Compose's remembered state aligned when the flag changes.
    val downloadState = viewModel.downloadStatus.collectAsStateWithLifecycle()
    if (!isDownloadEnabled) {
        return null
    }

    // No download status yet reads as not downloaded rather than hiding the control.
    val status = downloadState.value?.state ?: DownloadState2.NOT_DOWNLOADED
    // Progress is scaled to a fraction, e.g. 45 becomes 0.45f. A missing status or progress counts
    // as 0f.
    val percent = (downloadState.value?.progress ?: 0) / 100f
    return HeaderDownloadData(
        status = status,
        percent = percent,
        action = { viewModel.onHeaderDownloadClick() },
    )
}
