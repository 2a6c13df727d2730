/*
 * Renders the "more" section under an article: a header, then one card per related teaser, either
 * an episode teaser in podcast mode or a split article card otherwise. For each teaser it checks
 * whether its audio is the active track and passes the caller's play status only to that card. In
 * podcast mode it also turns the entry from downloadStateMap into the smaller DownloadState2 set
 * and builds the toolbar and teaser state from the teaser's fields. Every tap goes back to the
 * caller through a callback with the teaser or its tegId, and the measured height is reported
 * through onHeightChanged.
 */
package app.article.footer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import audio.isSameTrack
import ui.compose.card.ArticleCardSplit
import ui.compose.card.StandardEpisodeTeaser
import ui.compose.card.StandardEpisodeTeaserState
import app.ui.collection.CollectionItem
import com.priraro.lamarr.R
import app.task2.DownloadRequestStatus
import app.task2.DownloadState
import app.task2.DownloadState2
import app.audio.teaser.EpisodeFormat
import app.audio.teaser.EpisodeToolbarState
import app.audio.teaser.episodeListenStatus
import app.audio.teaser.episodePlayState
import app.compose.dispatch.SectionHeader
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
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
    downloadStateMap: ImmutableMap<String, DownloadRequestStatus> = persistentMapOf(),
    enableOfflineAudio: Boolean = false,
    enableOfflineVideo: Boolean = false,
    onDismiss: (ArticleTeaser) -> Unit = {},
) {
    // With an empty list nothing is composed, so no header is drawn and onHeightChanged is never
    // called.
    if (relatedArticles.isNotEmpty()) {
        // onGloballyPositioned runs after layout and can fire again whenever the layout changes,
        // so the caller may receive the pixel height several times.
        val moreSectionModifier = modifier
            .testTag("more-section-text")
            .onGloballyPositioned { coordinates ->
                onHeightChanged(coordinates.size.height)
            }

        Column(
            modifier = moreSectionModifier,
        ) {


            // In podcast mode the header is the latest-episodes string. Otherwise it is the "more
            // from" string, a space and flyTitle, giving for example "<more from> Finance and
            // economics".
            val groupHeader = if (isPodcast) {
                stringResource(R.string.latest_episodes)
            } else {
                stringResource(R.string.more_from) + " " + flyTitle
            }
            SectionHeader(
                text = groupHeader,
            )
            // Puts the same spacing between the header and the first card as CollectionItem puts
            // between cards.
            Spacer(
                modifier = Modifier.height(ThemeAccessor.dimen.itemSpacing)
            )


            // Matching is by exact equality or isSameTrack, so an item can count as the active track
            // even when its audio id differs textually.
            relatedArticles.forEach { currentItem ->
                // Only the teaser whose audio is the active track shows the player state
                val playerStatus = if (currentItem.audio?.id == activeAudioTrackId || isSameTrack(
                        currentItem.audio?.id,
                        activeAudioTrackId
                    )
                ) {
                    // Only the matching teaser receives the caller's value. If activeAudioTrackId
                    // is "a1", the teaser whose audio id is "a1" gets isPlaying and every other
                    // teaser gets 0.
                    isPlaying
                } else {
                    0
                }

                CollectionItem(
                    ThemeAccessor.dimen.itemSpacing,
                    itemCard = {
                        if (isPodcast) {

                            val currentEpisodeId = currentItem.episodeId
                            val mediaType = currentItem.mediaType
                            val downloadStatus =
                                currentEpisodeId?.let { downloadStateMap.get(it) }
                            // Only a mediaType of exactly "VIDEO" uses the video flag. Any other
                            // value, null included, uses the audio flag.
                            val showDownload =
                                if (mediaType == "VIDEO") enableOfflineVideo else enableOfflineAudio
                            val isBookmarked = savedArticleIds.contains(currentItem.tegId)
                            // The branches are checked in order, so a state in completeStates
                            // becomes DOWNLOADED before any later branch can match it. Any state
                            // not listed falls through to QUEUED.
                            val status = when (downloadStatus?.status ?: DownloadState.NOT_DOWNLOADED) {
                                in DownloadState.completeStates -> DownloadState2.DOWNLOADED
                                DownloadState.FAILED -> DownloadState2.FAILED
                                DownloadState.PAUSED -> DownloadState2.PAUSED
                                DownloadState.DOWNLOADING, DownloadState.COPY_FILE, DownloadState.UNZIPPING, DownloadState.PREFETCH -> DownloadState2.DOWNLOADING
                                DownloadState.TO_CANCEL, DownloadState.TO_REMOVE, DownloadState.NOT_DOWNLOADED -> DownloadState2.NOT_DOWNLOADED
                                else -> DownloadState2.QUEUED
                            }
                            // This turns a percentage into a fraction, so 45 becomes 0.45 and a
                            // missing status gives 0.0.
                            val progress = (downloadStatus?.progress ?: 0).toFloat() / 100f
                            val invokeFactory = currentItem.title
                            // A blank image URL becomes null, the same as having no image.
                            val invokeFactory1 = currentItem.imageUrl?.takeIf { it.isNotBlank() }
                            // The format follows the same "VIDEO" test as showDownload, so
                            // anything that is not video is shown as audio.
                            val mediaKind = if (mediaType == "VIDEO") {
                                EpisodeFormat.VIDEO
                            } else {
                                EpisodeFormat.AUDIO
                            }
                            val invokeFactory2 = currentItem.showName
                            // A blank rubric or publish date becomes null rather than an empty
                            // string.
                            val invokeFactory3 = currentItem.rubric.takeIf { it.isNotBlank() }
                            val subtitle = currentItem.playbackDuration
                            val caption = currentItem.datePublishedFormatted.takeIf { it.isNotBlank() }
                            // The listen status is built only from the teaser's own playback
                            // fields and does not depend on the active track.
                            val listenStatus = episodeListenStatus(
                                completed = currentItem.hasBeenViewed,
                                showRemainingDuration = currentItem.shouldShowRemainingDuration,
                                remainingDurationFormatted = currentItem.playbackRemainingDurationFormatted,
                                progress = currentItem.playbackProgressPercentage,
                            )
                            // This receives playerStatus, so any teaser that is not the active
                            // track gets the play state built from 0.
                            val banner = episodePlayState(true, playerStatus)
                            // This collects duration, date, listen, play, download and bookmark
                            // state into the one toolbar object the episode teaser reads.
                            val subtitleText = EpisodeToolbarState(
                                duration = subtitle,
                                publishedDate = caption,
                                listenStatus = listenStatus,
                                playState = banner,
                                downloadState = status,
                                downloadProgress = progress,
                                isBookmarked = isBookmarked,
                            )

                            val state = StandardEpisodeTeaserState(
                                headline = invokeFactory,
                                imageUrl = invokeFactory1,
                                toolbar = subtitleText,
                                format = mediaKind,
                                showDownload = showDownload,
                                showName = invokeFactory2,
                                rubric = invokeFactory3,
                                showPlayButton = true,
                            )


                            // A tap on the card opens the teaser and the play button sends it to
                            // onAudioClicked. The download button calls onDismiss with the teaser,
                            // and the bookmark button toggles its tegId.
                            StandardEpisodeTeaser(
                                state = state,
                                onClick = { onRelatedArticleClicked(currentItem) },
                                onPlayClick = { onAudioClicked(currentItem) },
                                onDownloadClick = { onDismiss(currentItem) },
                                onBookmarkClick = { onToggleBookmark(currentItem.tegId) },
                            )
                        } else {

                            // The split card takes the whole teaser. Its bookmark callback is
                            // passed by position as the fourth argument, and its audio state is
                            // the same playerStatus value the podcast branch uses.
                            ArticleCardSplit(
                                teaser = currentItem,
                                onClick = {
                                    onRelatedArticleClicked(
                                        currentItem
                                    )
                                },
                                onAudioClick = { onAudioClicked(currentItem) },
                                { onToggleBookmark(currentItem.tegId) },
                                isBookmarked = savedArticleIds.contains(currentItem.tegId),
                                audioState = playerStatus,
                            )
                        }
                    },
                )
            }
        }
    }
}

/**
 * Shows the footer inside LiskovTheme. Because the related list is empty, the check at the top of
 * FooterRelatedArticle composes nothing.
 */
@Composable
private fun FooterRelatedArticlePreview() {
    LiskovTheme {
        // Only the required parameters are given, so every optional one keeps its default: podcast
        // mode off, an empty download map and empty callbacks.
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
