/*
 * Picks what the article detail screen shows from the item view model's UI state: a shimmer while
 * starting, a weekly ad slot or loader, an error or no-internet message with retry or reload, the
 * native article in standard or zinger layout, or a webview. It also reads the activity-scoped
 * player state to get the current track id and an audio state, and passes both to the loaded
 * article so its header reflects playback only for this article's audio. ArticleDataLoaded
 * collects several view-model flows, builds one HeaderData used by both layouts, and turns UI
 * events into view-model calls. rememberHeaderDownload turns the download status into header
 * download data, or null when downloads are off for the article.
 */
package app.article

import ads.compose.WeeklyAdSlotComposable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.articledetail.ArticleDetailInit
import app.articledetail.DataLoaded
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import app.articledetail.ArticleDetailError
import app.articledetail.ArticleNoInternet
import app.articledetail.ArticleTopicFollowViewModel
import app.articledetail.ZingerArticleDataLoaded
import app.articledetail.ScreenDependencies
import app.articledetail.UiState
import app.articledetail.WebviewArticleDataLoaded
import app.articledetail.WeeklyAd
import app.articledetail.WeeklyAdLoading
import app.ads.WeeklyAdLoader
import app.ads.WeeklyBannerAd
import app.articleheader.HeaderData
import app.articleheader.HeaderDownloadData
import app.content.feed.ArticleTeaser
import app.player.ui2.PlayerState
import app.player.ui2.PlayerViewModel
import app.playerui.YoutubeEventListener
import app.theme.ThemeAccessor
import app.ui.bottomsheet.DeleteActionBottomSheet
import audio.isSameTrack
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.task2.DownloadState2
import kotlinx.coroutines.flow.asStateFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.articledetail.LinkClicked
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
    // Activity-scoped, so every article page hosted in the same activity reads the same player
    // state.
    val playerViewModel: PlayerViewModel = mavericksActivityViewModel<PlayerViewModel, PlayerState>()
    // Collected with lifecycle awareness; each new UI state recomposes the when branch below.
    val v = viewModel.uiState().collectAsStateWithLifecycle().value

    val isPlaying by playerViewModel.collectAsState(PlayerState::isPlaying)

    // Falls back to an empty string when no queue item is present; the same id is passed on as the
    // active track id for audio matching.
    val str = playerViewModel.collectAsState(PlayerState::playerTrackState).value?.playerTrackQueueItem?.trackId ?: ""
    val activeAudioState =
        resolveAudioState(playerViewModel.collectAsState(PlayerState::playerBaseState).value, str, isPlaying)

    // Any UiState not matched by an earlier branch reaches the final branch and renders nothing.
    when (v) {
        is ArticleDetailInit -> {
            ArticleDetailShimmer()
        }

        is WeeklyAdLoading -> {
            val adSlotId = v.slotKey

            // An empty slot key shows the generic loader instead of an ad slot bound to that key.
            if (adSlotId.isNotEmpty()) {
                WeeklyAdSlotComposable(adSlotId, "weekly-article-embedded-ad-container")
            } else {
                WeeklyAdLoader()
            }
        }

        is ArticleDetailError -> {
            // A null error code gives the generic message without a code; retry goes back to the
            // view model.
            ArticleError(v.errorCode) { viewModel.retry() }
        }

        is ArticleNoInternet -> {
            Column(
                modifier = Modifier.padding(ThemeAccessor.getDimen().spacing.contentPadding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ErrorMessageNoInternet(R.string.error_component_message_no_internet) { viewModel.reload() }
            }
        }

        is ZingerArticleDataLoaded,
        is DataLoaded -> {
            // The cast requires both ZingerArticleDataLoaded and DataLoaded to implement
            // ScreenDependencies, otherwise it throws at runtime.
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
            // Scroll progress and link taps inside the webview are forwarded to the view model,
            // the same LinkClicked action the native layout sends.
            ArticleWebviewScreen(
                viewModel,
                v.articleUrl,
                v.loadId,
                modifier,
                { viewModel.onArticleScrollPercent(it) },
                { viewModel.sendAction(LinkClicked(it)) },
            )
        }

        is UiState -> Unit
    }
}

/**
 * Shows the banner view of a WeeklyAd state under the same container tag that the ad slot
 * composable uses.
 */
@Composable
private fun WeeklyAdView(
    weeklyAd: WeeklyAd,
) {
    // Renders nothing when there is no banner, when it did not load, or when it carries no ad.
    val embeddedAd = weeklyAd.advertisement
        ?.takeIf { it.isLoaded }
        ?.adView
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

    // Each of these is a State holder read through value further down, so a new emission from any
    // of them recomposes this content.
    val listencount = viewModel.relatedArticles.collectAsStateWithLifecycle()
    // asStateFlow exposes these flows read-only before collection.
    val tocListState = viewModel.sectionList.asStateFlow().collectAsStateWithLifecycle()
    val engagementDataState = viewModel.savedArticleIds.asStateFlow().collectAsStateWithLifecycle()
    val deleteVisibleState = viewModel.deleteVisible.collectAsStateWithLifecycle()
    val botomsheetButtonState = viewModel.textScale.collectAsStateWithLifecycle()

    val metadata = state.articleSource

    // Null when the article has header download disabled, which HeaderData receives as is.
    val rememberedHeaderDownload = rememberHeaderDownload(viewModel, metadata.isHeaderDownloadEnabled)

    val containerWidth = getArticleContentWidth()

    val audio = metadata.audioMetadata
    // Null when the article has no audio metadata.
    val audioRelated = audio?.audioId

    // The player state only applies when this article's audio is the active track
    val activeTrackState =
        if (audioRelated == activeAudioTrackId || isSameTrack(audioRelated, activeAudioTrackId)) {
            activeAudioState
        } else {
            // For example, with article audio id a1 while track b2 is active and isSameTrack
            // reports no match, the header receives 0 instead of the player's audio state.
            0
        }
    val headlineImageWidth = getArticleHeadlineImageWidth()

    val isAiGenerated = metadata.isAiGenerated

    // Rebuilt on every recomposition; the listen lambda calls playlistCollectionIds only when
    // tapped, so it uses the ids current at that moment.
    val articleHeader = HeaderData(
        metadata,
        viewModel.headerMetaData,
        activeTrackState,
        containerWidth,
        botomsheetButtonState.value,
        { viewModel.onListenClick(playerViewModel, playlistCollectionIds()) },
        learnMoreClick,
        headlineImageWidth,
        isAiGenerated,
        rememberedHeaderDownload,
    )

    // The zinger layout gets only the headline title and byline, text scale, header and
    // preferences, and never shows the delete sheet.
    if (state is ZingerArticleDataLoaded) {
        val zinger = metadata.headline
        ArticleZingerScreen(
            zinger.title,
            zinger.byLine,
            botomsheetButtonState.value,
            articleHeader,
            state.preferences,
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
                // The view model is told about the related article before the caller's navigation
                // callback runs.
                onRelatedArticleClick(article)
            },
            { viewModel.sendAction(LinkClicked(it)) },
            { viewModel.onAudioClick(playerViewModel, it) },
            { viewModel.onBookmarkClick(it) },
            { url, articleId -> viewModel.onImageClick(url, articleId) },
            { viewModel.onTagClick(it) },
            onAuthenticate,
            shouldPreventPagerSwiping,
            articleHeader,
            state.preferences,
            modifier,
            viewModel.collectionType,
            listencount.value,
            viewModel.isDemo,
        )
        // Read after the article content is composed, so the sheet is drawn on top of it while
        // deleteVisible is true.
        val is_delete = deleteVisibleState.value

        if (is_delete) {
            // Whether the sheet stays up depends on the deleteVisible flow, which the dismiss and
            // confirm handlers in the view model are left to update.
            DeleteActionBottomSheet({ viewModel.onDeleteDismiss() }) { viewModel.onDeleteConfirm() }
        }
    }

}

@Composable
fun ArticleError(code: String?, onRetryClick: () -> Unit) {
    // A non-null code selects the message resource that takes the code as its argument; a null
    // code selects the plain generic message.
    Column(
        modifier = Modifier.padding(ThemeAccessor.getDimen().spacing.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ErrorMessageGeneric(
            messageRes = if (code != null) R.string.error_component_message_generic_with_code else R.string.error_component_message_generic,
            messageArg = code,
            onRetryClick = onRetryClick
        )
    }
}

@Composable
private fun rememberHeaderDownload(
    viewModel: ArticleDetailItemViewModel,
    isDownloadEnabled: Boolean,
): HeaderDownloadData? {
    // Collected before the early return, so the subscription stays in place while downloads are
    // disabled.
    val downloadState = viewModel.downloadStatus.collectAsStateWithLifecycle()
    if (!isDownloadEnabled) {
        return null
    }

    // A missing status is shown as NOT_DOWNLOADED.
    val status = downloadState.value?.state ?: DownloadState2.NOT_DOWNLOADED
    // Progress is taken as a 0 to 100 value and scaled to a fraction, for example 45 becomes 0.45;
    // a missing value gives 0.
    val percent = (downloadState.value?.progress ?: 0) / 100f
    return HeaderDownloadData(
        state = status,
        progress = percent,
        onClick = { viewModel.onHeaderDownloadClick() },
    )
}
