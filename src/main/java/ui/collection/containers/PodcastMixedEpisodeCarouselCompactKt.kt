/*
 * Renders podcast episode cards in a horizontally scrolling row and adjusts each card's model
 * before display. Only the card matching the active track keeps the given playback state. Download
 * state and progress come from the status map when it has an entry for the episode. Clicks forward
 * the item's ids to the caller's callbacks.
 */
package ui.collection.containers

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.content.feed.PodcastEpisodeCardUiModel
import kotlinx.collections.immutable.ImmutableList
import app.task2.DownloadRequestStatus
import app.task2.toEpisodeDownloadState
import app.ui.theme.AppTheme
import audio.isSameTrack as matchesTrackId
import ui.compose.card.PodcastMixedEpisodeCardCompact

@Composable
fun PodcastMixedEpisodeCarouselCompactTeaserItems(
    teaserSpacing: Dp,
    items: ImmutableList<PodcastEpisodeCardUiModel>,
    scrollState: ScrollState,
    activeTrackId: String,
    activeTrackIsAdv: Int,
    onItemClick: (String) -> Unit,
    onPlayToggleClick: (String) -> Unit,
    podcastDownloadStatuses: Map<String, DownloadRequestStatus>,
    onDownloadActionClick: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Using IntrinsicSize.Max for the row height together with fillMaxHeight on each card makes
    // every card as tall as the tallest one.
    Row(
        modifier = modifier
            .horizontalScroll(scrollState)
            .height(IntrinsicSize.Max)
            .padding(horizontal = teaserSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.getDimen().dimens.itemSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // An item without an episodeId or without a map entry keeps its own download state and
        // gets progress 0f. Otherwise a reported progress of 45 becomes 0.45.
        items.forEach { item ->
            val downloadStatus = item.episodeId?.let { podcastDownloadStatuses[it] }

            // Only the active track keeps the given state; every other item gets state 2.
            val mappedItem = item.copy(
                playbackState = if (item.audioId == activeTrackId || matchesTrackId(item.audioId, activeTrackId)) {
                    // A match is either exact string equality or a match through isSameTrack from
                    // the audio package.
                    activeTrackIsAdv
                } else {
                    2
                },
                downloadState = downloadStatus?.status?.toEpisodeDownloadState() ?: item.downloadState,
                downloadProgress = (downloadStatus?.progress ?: 0) / 100f,
            )

            // Null ids become empty strings before they reach the callbacks. A long click passes
            // the premium flag along with the episode id.
            PodcastMixedEpisodeCardCompact(
                uiModel = mappedItem,
                modifier = Modifier.fillMaxHeight(1f),
                onClick = { onItemClick(item.articleId.orEmpty()) },
                onPlayToggleClick = { onPlayToggleClick(item.episodeId.orEmpty()) },
                onLongClick = {
                    onDownloadActionClick(
                        item.episodeId.orEmpty(),
                        item.isPremiumPodcast,
                    )
                },
            )
        }
    }
}
