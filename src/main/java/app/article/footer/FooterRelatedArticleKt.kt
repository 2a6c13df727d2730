package app.article.footer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import audio.IdMatcher
import ui.compose.card.ArticleCardSplitTop
import ui.compose.card.StandardEpisodeTeaser
import ui.compose.card.StandardEpisodeTeaserState
import app.ui.collection.CollectionItem
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.c4_2
import app.task2.DownloadRequestStatus
import downloads.DownloadState
import episode.ArrowIconContent
import episode.EpisodeToolbarState
import app.audio.teaser.InProgressListenStatus
import app.audio.teaser.ListenStatusDefaults
import app.audio.teaser.MediaKind
import header.SectionHeader
import maps.FrozenMap
import app.ui.downloads.PlayPauseIcons
import preview.PreviewState
import app.content.feed.ArticleTeaser
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.textscale.TextScale

@Composable
public fun FooterRelatedArticle(
    modifier: Modifier = Modifier,
    flyTitle: String,
    relatedArticles: List<ArticleTeaser>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    isPlaying: Int,
    onRelatedArticleClicked: (ArticleTeaser) -> Unit,
    onAudioClicked: (ArticleTeaser) -> Unit,
    onToggleBookmark: (String) -> Unit,
    textScale: TextScale,
    onHeightChanged: (Int) -> Unit = {},
    isPodcast: Boolean = false,
    downloadStateMap: FrozenMap<String, DownloadRequestStatus> = c4_2.E(),
    enableOfflineAudio: Boolean = false,
    enableOfflineVideo: Boolean = false,
    onDismiss: (ArticleTeaser) -> Unit = {},
) {
    // With an empty list nothing is emitted at all, so no header is drawn and onHeightChanged is
    // never called.
    if (relatedArticles.isNotEmpty()) {
        // The height is reported in pixels after every layout pass, so the callback may fire
        // repeatedly with the same value.
        val moreSectionModifier = modifier
            .testTag("more-section-text")
            .onGloballyPositioned { coordinates ->
                onHeightChanged(coordinates.size.height)
            }

        Column(
            modifier = moreSectionModifier,
        ) {


            // Podcasts get a fixed header; articles join the "more from" text and flyTitle with
            // one space.
            val groupHeader = if (isPodcast) {
                stringResource(R.string.latest_episodes)
            } else {
                stringResource(R.string.more_from) + " " + flyTitle
            }
            SectionHeader(
                headerText = groupHeader,
                typeAnchor = textScale,
            )
            Spacer(
                modifier = Modifier.height(ThemeAccessor.dimen.sizes.spacing.headerSpacing)
            )


            // Matching is by exact equality or IdMatcher, so an item can count as the active track
            // even when its audio id differs textually.
            relatedArticles.forEachIndexed { teaserIndex, currentItem ->
                // Only the teaser whose audio is the active track shows the player state
                val playerStatus = if (currentItem.audio?.id == activeAudioTrackId || IdMatcher.matches(
                        currentItem.audio?.id,
                        activeAudioTrackId
                    )
                ) {
                    // Only the matching teaser gets the caller's player state; every other item
                    // gets 0.
                    isPlaying
                } else {
                    0
                }

                CollectionItem(
                    ThemeAccessor.dimen.sizes.spacing.itemPadding,
                    content = {
                        if (isPodcast) {

                            val currentEpisodeId = currentItem.episodeId
                            val mediaType = currentItem.mediaType
                            // An episode with no episodeId never has a download entry and so shows
                            // as NOT_DOWNLOADED.
                            val downloadStatus =
                                currentEpisodeId?.let { downloadStateMap.get(it) }
                            // Only the exact string "VIDEO" selects the video flag; any other
                            // value, including null, falls back to the audio flag.
                            val showDownload =
                                if (mediaType == "VIDEO") enableOfflineVideo else enableOfflineAudio
                            // Saved state and the bookmark callback both key on tegId, not
                            // episodeId.
                            val isBookmarked = savedArticleIds.contains(currentItem.tegId)
                            val status =
                                downloadStatus?.status ?: DownloadState.NOT_DOWNLOADED
                            // Progress arrives as 0–100 and the toolbar takes a fraction, so 45
                            // becomes 0.45; a missing status counts as 0.
                            val progress = (downloadStatus?.progress ?: 0).toFloat() / 100f
                            val invokeFactory = currentItem.title
                            // Blank image URLs, rubrics and dates are turned into null so the
                            // teaser treats them as absent.
                            val invokeFactory1 = currentItem.imageUrl?.takeIf { it.isNotBlank() }
                            // Uses the same "VIDEO" test as showDownload, so the card type and the
                            // offline flag always agree.
                            val mediaKind = if (mediaType == "VIDEO") {
                                MediaKind.VIDEO
                            } else {
                                MediaKind.AUDIO
                            }
                            val invokeFactory2 = currentItem.showName
                            val invokeFactory3 = currentItem.rubric.takeIf { it.isNotBlank() }
                            val subtitle = currentItem.playbackDuration
                            val caption = currentItem.datePublishedFormatted.takeIf { it.isNotBlank() }
                            // A viewed episode shows the arrow even if it also has remaining
                            // duration; in-progress status is only checked when it has not been
                            // viewed.
                            val listenStatus =
                                if (currentItem.hasBeenViewed) {
                                    ArrowIconContent
                                } else if (currentItem.shouldShowRemainingDuration) {
                                    val percentage = currentItem.playbackProgressPercentage
                                    val remaining = currentItem.playbackRemainingDurationFormatted
                                    InProgressListenStatus(percentage, remaining)
                                } else {
                                    ListenStatusDefaults
                                }
                            val banner = PlayPauseIcons.fromPlayerState(playerStatus)
                            val subtitleText = EpisodeToolbarState(
                                playbackDuration = subtitle,
                                datePublished = caption,
                                listenStatus = listenStatus,
                                playIcon = banner,
                                downloadState = status,
                                downloadProgress = progress,
                                isBookmarked = isBookmarked,
                            )

                            val state = StandardEpisodeTeaserState(
                                title = invokeFactory,
                                imageUrl = invokeFactory1,
                                toolbarState = subtitleText,
                                mediaType = mediaKind,
                                showDownload = showDownload,
                                podcastName = invokeFactory2,
                                rubricText = invokeFactory3,
                            )


                            StandardEpisodeTeaser(
                                state = state,
                                onCardClick = { onRelatedArticleClicked(currentItem) },
                                onPlayPause = { onAudioClicked(currentItem) },
                                onDownloadAction = { onDismiss(currentItem) },
                                onBookmarkToggle = { onToggleBookmark(currentItem.tegId) },
                            )
                        } else {

                            ArticleCardSplitTop(
                                article = currentItem,
                                onTeaserClicked = {
                                    onRelatedArticleClicked(
                                        currentItem
                                    )
                                },
                                onPlayClicked = { onAudioClicked(currentItem) },
                                { onToggleBookmark(currentItem.tegId) },
                                isSaved = savedArticleIds.contains(currentItem.tegId),
                                playbackProgressPercent = playerStatus,
                            )
                        }
                    },
                    useAsFullWidth = teaserIndex > 0,
                )
            }
        }
    }
}

@Composable
private fun FooterRelatedArticlePreview(previewState: PreviewState) {
    LiskovTheme {
        // The preview passes an empty list, so it renders nothing.
        FooterRelatedArticle(
            flyTitle = "Finance and economics",
            relatedArticles = emptyList(),
            savedArticleIds = emptySet(),
            activeAudioTrackId = "",
            isPlaying = 0,
            onRelatedArticleClicked = {},
            onAudioClicked = {},
            onToggleBookmark = {},
            textScale = TextScale.entries.first(),
        )
    }
}
