/*
 * Chooses what an article page in the detail view shows from the view model's UI state: a loading
 * shimmer, weekly ad slots, error or no-internet messages with retry, a webview, or the loaded
 * article. Audio player state comes from an activity-scoped view model and is reduced to the
 * active track id and a resolved Int audio state, which the article body and header use. For a
 * loaded article, ArticleDataLoaded collects the view model's flows and builds an
 * ArticleHeaderConfig with download and sponsorship details. It then draws either the zinger
 * layout or the full article. Every user action goes back to the view model through lambdas.
 */
package article.detail

import ads.slot.WeeklyAdSlotComposable
import ads.weekly.WeeklyAdLoader
import ads.weekly.WeeklyBannerAd
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.article.ui3.ArticleDetailItemUIState
import app.article.ui3.ArticleDetailViewModel
import article.detail.model.ArticleTopicFollowViewModel
import article.detail.model.LoadedArticleState
import article.download.DownloadState
import article.header.ArticleHeaderConfig
import article.header.HeaderDownload
import article.header.HeaderSponsorship
import article.related.RelatedArticle
import audio.player.AudioPlayerState
import app.player.ui2.AudioPlayerViewModel
import audio.tracks.isSameAudioTrack
import audio.ui.resolveAudioState
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.asStateFlow
import ui.error.ErrorMessageGeneric
import ui.error.ErrorMessageNoInternet
import app.ui.bottomsheet.DeleteActionBottomSheet
import app.ui.theme.AppTheme
import youtube.YoutubeEventListener

/**
 * Recomposes whenever uiState or one of the observed audio player fields changes, and each branch
 * of the when draws exactly one view.
 */
@Composable
fun ArticleDetailSingleScreenRoute(
    viewModel: ArticleDetailViewModel,
    articleTopicFollowViewModel: ArticleTopicFollowViewModel,
    youtubeEventListener: YoutubeEventListener,
    onRelatedArticleClick: (RelatedArticle) -> Unit,
    shouldPreventPagerSwiping: (Boolean) -> Unit,
    learnMoreClick: () -> Unit,
    onAuthenticate: (Boolean) -> Unit,
    playlistCollectionIds: () -> List<String>,
    modifier: Modifier = Modifier,
) {
    // Scoped to the activity, so every article page gets the same player instance and sees the
    // same current item and playback status.
    val audioPlayerViewModel: AudioPlayerViewModel = mavericksActivityViewModel()
    val networkState = viewModel.uiState.collectAsStateWithLifecycle().value

    val isPlaying = audioPlayerViewModel.collectAsState(AudioPlayerState::isPlaying)
    val currentItem = audioPlayerViewModel.collectAsState(AudioPlayerState::currentItem).value

    // With no current item or track, the id falls back to an empty string, so it stays non-null
    // for the comparisons made later.
    val activeAudioTrackId = currentItem?.track?.id ?: ""

    // The resulting Int is passed on as audioState to both the article body and the header.
    val audioState =
        resolveAudioState(
            audioPlayerViewModel.collectAsState(AudioPlayerState::playbackStatus).value,
            activeAudioTrackId,
            isPlaying.value,
        )

    when (networkState) {
        is ArticleDetailItemUIState.Loading -> ArticleDetailShimmer()
        is ArticleDetailItemUIState.WeeklyAdSlot -> {
            val updatedWeeklyAdSlotId = networkState.adSlotId
            // A non-empty slot id draws the embedded slot with its container tag, and an empty id
            // draws WeeklyAdLoader instead.
            if (updatedWeeklyAdSlotId.isNotEmpty()) {
                WeeklyAdSlotComposable(updatedWeeklyAdSlotId, "weekly-article-embedded-ad-container")
            } else {
                WeeklyAdLoader()
            }
        }
        is ArticleDetailItemUIState.Error -> {
            val errorMessage = networkState.errorCode
            // errorCode may be null, and ArticleError uses that to choose between the generic
            // message and the message with a code. Retry goes to onErrorRetryClick.
            ArticleError(errorMessage) { viewModel.onErrorRetryClick() }
        }
        is ArticleDetailItemUIState.NoInternet -> {
            Column(modifier = Modifier.padding(AppTheme.dimen.spacing.medium)) {
                ErrorMessageNoInternet(
                    R.string.error_component_message_no_internet,
                    onRetry = { viewModel.onNoInternetRetryClick() },
                )
            }
        }
        is ArticleDetailItemUIState.DataLoaded, is ArticleDetailItemUIState.Zinger -> {
            // The cast works because only DataLoaded and Zinger reach this branch, and both are
            // treated as LoadedArticleState.
            val headerInfo = networkState as LoadedArticleState
            ArticleDataLoaded(
                viewModel,
                audioPlayerViewModel,
                articleTopicFollowViewModel,
                headerInfo,
                activeAudioTrackId,
                audioState,
                learnMoreClick,
                youtubeEventListener,
                onRelatedArticleClick,
                onAuthenticate,
                shouldPreventPagerSwiping,
                playlistCollectionIds,
                modifier,
            )
        }
        is ArticleDetailItemUIState.Webview -> {
            val articleWebviewScreenRoute = networkState
            val articleUrl = articleWebviewScreenRoute.url
            val articleTimestamp = articleWebviewScreenRoute.articleTimestamp
            // The comments and share callbacks take an argument from the webview and pass it
            // unchanged to the view model.
            ArticleWebviewScreen(
                viewModel,
                articleUrl,
                articleTimestamp,
                modifier,
                { viewModel.onWebviewCommentsClick(it) },
                { viewModel.onWebviewShareClick(it) },
            )
        }
        is ArticleDetailItemUIState.WeeklyAd -> WeeklyAdView(networkState)
        is ArticleDetailItemUIState.Empty -> {}
    }
}

@Composable
fun ArticleError(errorCode: String?, onRetryClick: () -> Unit) {
    Column(modifier = Modifier.padding(AppTheme.dimen.spacing.medium)) {
        ErrorMessageGeneric(
            if (errorCode != null) {
                R.string.error_component_message_generic_with_code
            } else {
                R.string.error_component_message_generic
            },
            errorCode = errorCode,
            onRetry = onRetryClick,
        )
    }
}

@Composable
private fun WeeklyAdView(
    networkState: ArticleDetailItemUIState.WeeklyAd,
) {
    // Only an enabled ad slot shows its banner
    val adCallState = networkState.adSlot?.takeIf { it.isEnabled }?.ad
    // The value is null when adSlot is missing, when the slot is disabled, or when it has no ad,
    // and in each case nothing is drawn.
    if (adCallState != null) {
        WeeklyBannerAd(adCallState, "weekly-article-embedded-ad-container")
    }
}

@Composable
private fun ArticleDataLoaded(
    viewModel: ArticleDetailViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    articleTopicFollowViewModel: ArticleTopicFollowViewModel,
    headerInfo: LoadedArticleState,
    activeAudioTrackId: String,
    audioState: Int,
    learnMoreClick: () -> Unit,
    youtubeEventListener: YoutubeEventListener,
    onRelatedArticleClick: (RelatedArticle) -> Unit,
    onAuthenticate: (Boolean) -> Unit,
    shouldPreventPagerSwiping: (Boolean) -> Unit,
    playlistCollectionIds: () -> List<String>,
    modifier: Modifier = Modifier,
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and any new value
    // recomposes the whole loaded view.
    val articleBookmarks by viewModel.articleBookmarks.collectAsStateWithLifecycle()
    val topicsState by viewModel.topicsState.asStateFlow().collectAsStateWithLifecycle()
    val depreciatedParagraphIds by viewModel.depreciatedParagraphIds.asStateFlow().collectAsStateWithLifecycle()
    val commentsState by viewModel.commentsState.collectAsStateWithLifecycle()
    val showDeleteActionBottomDialog by viewModel.showDeleteActionBottomDialog.collectAsStateWithLifecycle()
    val readingSettings by viewModel.readingSettings.collectAsStateWithLifecycle()

    val article = headerInfo.article
    // Returns null when the article cannot be downloaded, so the header gets no download control.
    val downloadInfo = rememberHeaderDownload(viewModel, article.isDownloadable)
    val b2bInfo = rememberHeaderSponsorship(viewModel)
    val headerState = viewModel.headerState
    val currentReadingSettings = readingSettings
    val totalContentWidth = getArticleContentWidth()
    val articleAudioId = article.audio?.id
    // The audio state only applies to the header when the article's audio is the active track
    val headerAudioState =
        if (articleAudioId == activeAudioTrackId || isSameAudioTrack(articleAudioId, activeAudioTrackId)) {
            audioState
        } else {
            0
        }
    val articleHeadlineImageWidth = getArticleHeadlineImageWidth()
    val articleDetailHeaderConfig =
        ArticleHeaderConfig(
            article,
            headerState,
            headerAudioState,
            totalContentWidth,
            currentReadingSettings,
            { viewModel.onListenClick(audioPlayerViewModel, playlistCollectionIds) },
            learnMoreClick,
            articleHeadlineImageWidth,
            article.hasHeadlineImage,
            downloadInfo,
            b2bInfo,
            viewModel.isSubscriber,
        )
    // The zinger layout uses only the headline, fly title, reading settings, header config and
    // zinger content. Bookmarks, comments, topics and the delete sheet are not part of it.
    if (headerInfo is ArticleDetailItemUIState.Zinger) {
        val articleHeader = article.header
        ArticleZingerScreen(
            articleHeader.headline,
            articleHeader.flyTitle,
            readingSettings,
            articleDetailHeaderConfig,
            headerInfo.zingerContent,
        )
    } else {
        // The cast to DataLoaded for isPaywalled holds because any non-Zinger state that reaches
        // this point came through the DataLoaded branch.
        ArticleDetailSingleScreen(
            viewModel,
            articleTopicFollowViewModel,
            article,
            youtubeEventListener,
            readingSettings,
            depreciatedParagraphIds,
            activeAudioTrackId,
            audioState,
            topicsState,
            { viewModel.onRelatedArticleClick(it, onRelatedArticleClick) },
            { viewModel.onTopicFollowClick(it) },
            { viewModel.onAudioPlayClick(it, audioPlayerViewModel) },
            { viewModel.onShareClick(it) },
            { first, second -> viewModel.onLinkClick(first, second) },
            { viewModel.onBookmarkClick(it) },
            onAuthenticate,
            shouldPreventPagerSwiping,
            articleDetailHeaderConfig,
            headerInfo.trackingInfo,
            modifier,
            viewModel.articleId,
            articleBookmarks,
            (headerInfo as ArticleDetailItemUIState.DataLoaded).isPaywalled,
            commentsState,
            { viewModel.onParagraphVisible(it) },
        )
        // The delete confirmation sheet is drawn over the full article only. Both dismiss and
        // confirm are sent to the view model.
        if (showDeleteActionBottomDialog) {
            DeleteActionBottomSheet(
                handleDismiss = { viewModel.dismissDeleteActionBottomSheet() },
                buttonAction = { viewModel.onDeleteActionConfirmed() },
            )
        }
    }
}

@Composable
private fun rememberHeaderDownload(
    viewModel: ArticleDetailViewModel,
    showOfflineReading: Boolean,
): HeaderDownload? {
    // The flow is collected even when offline reading is hidden, so the composable call order
    // stays the same whichever way the flag goes.
    val state by viewModel.downloadStatus.collectAsStateWithLifecycle()
    if (showOfflineReading.not()) {
        return null
    }
    // If there is no status yet, this falls back to NOT_DOWNLOADED with zero progress.
    val downloadState = state?.state ?: DownloadState.NOT_DOWNLOADED
    // Progress arrives as a percentage and is scaled to a fraction. For example, 45 becomes 0.45f,
    // and a missing value becomes 0f.
    val progress = (state?.progress ?: 0) / 100.0f

    // A new HeaderDownload is built on every recomposition. The click always goes to
    // onDownloadClick.
    return HeaderDownload(downloadState, progress) { viewModel.onDownloadClick() }
}

@Composable
private fun rememberHeaderSponsorship(
    viewModel: ArticleDetailViewModel,
): HeaderSponsorship? {
    val currentHeaderInfo by viewModel.sponsorship.collectAsStateWithLifecycle()

    // Keyed on the sponsorship value, so HeaderSponsorship is rebuilt only when that value
    // changes. A null sponsorship gives null, and the header shows no sponsor block.
    return remember(currentHeaderInfo) {
        currentHeaderInfo?.let { info ->
            HeaderSponsorship(
                info.label,
                info.segmentTags,
                { viewModel.onSponsorshipLearnMoreClick() },
                { first, second -> viewModel.onSponsorCodeClick(first, second) },
            )
        }
    }
}
