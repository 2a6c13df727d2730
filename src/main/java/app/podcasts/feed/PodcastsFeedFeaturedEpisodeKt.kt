/*
 * Renders a featured podcast episode as a full-width column holding one featured card, with an
 * optional collection header above it. The feed item's playback position and duration go through
 * the shared PlaybackMetrics2 helpers to get the progress ratio, the near-finished badge and the
 * remaining-time label. The active track id and play state decide whether this card shows live
 * playback. Download info, when present, drives the card's download state and progress.
 */
package app.podcasts.feed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import audioids.idMatches
import app.ui.collection.CollectionHeader
import com.uber.rxdogtag.e
import com.uber.rxdogtag.k
import com.uber.rxdogtag.n
import com.uber.rxdogtag.q
import app.files2.DownloadInfo
import app.task2.DownloadState2
import durations.formatDuration
import featuredcard.PodcastFeaturedCard
import app.continuelistening.FeaturedEpisode
import app.media4.PlaybackMetrics2
import app.ui.theme.AppDimens

@Composable
internal fun PodcastsFeedFeaturedEpisode(
    item: FeaturedEpisode,
    download: DownloadInfo?,
    activeAudioTrackId: String,
    playState: Int,
    onCardClick: () -> Unit,
    onPlayClick: () -> Unit,
    onDownloadClick: () -> Unit,
    modifier: Modifier = Modifier,
    showHeader: Boolean = false
) {
    val podcast = item.item
    val position = item.lastPlaybackPosition
    val duration = item.lastPlaybackDuration
    // A non-positive value from k() gives an empty duration label rather than a formatted zero.
    val durationLabel = podcast.k().takeIf { it > 0 }?.formatDuration() ?: ""
    val ratio = PlaybackMetrics2.ratio(position, duration)
    // Episodes already marked listened never show the threshold badge, whatever their ratio.
    val withinThreshold = !item.listened && PlaybackMetrics2.isWithinThreshold(ratio)
    val remainingTime = PlaybackMetrics2.remainingMillis(position, duration)
    val audioTrackId = podcast.e()
    val overlayPlayState =
        if (audioTrackId == activeAudioTrackId || audioTrackId.idMatches(activeAudioTrackId)) {
            playState
        } else {
            2
        }
    // A blank headline counts as absent, so the header stays hidden even when showHeader is true.
    val headerText = item.headline?.takeIf { it.isNotBlank() }

    Column(
        modifier = modifier.fillMaxWidth()
            .testTag("unified_podcasts_featured_episode")
    ) {
        if (showHeader && headerText != null) {
            CollectionHeader(
                text = headerText,
                headerWithoutViewAllButton = true,
                modifier = Modifier.padding(bottom = AppDimens.headerBottomPadding),
                showTopDivider = false,
                showBottomDivider = false,
                testTag = "unified_podcasts_featured_episode_header"
            )
        }

        val title = item.item.title?.takeIf { it.isNotBlank() } ?: ""
        // A non-blank series name wins; otherwise the subtitle is used, or an empty string when
        // the subtitle is null.
        val showLabel = podcast.series
            ?.name
            ?.takeIf { it.isNotBlank() }
            ?: podcast.subtitle.orEmpty()
        val rawSummary = podcast.summary ?: ""
        val dateLabel = podcast.q(true)
        val altLabel = podcast.n()
        // The card's trim button runs onPlayClick, its play button runs onCardClick, and onClick
        // is left null. Download progress arrives as a percentage and is scaled, so 45 becomes
        // 0.45. With no download info the progress is 0 and the state is NOT_DOWNLOADED.
        PodcastFeaturedCard(
            title = title,
            showLabel = showLabel,
            summary = rawSummary,
            dateLabel = dateLabel,
            durationLabel = durationLabel,
            altLabel = altLabel,
            listenedBadge = item.listened,
            downloadState = download?.state ?: DownloadState2.NOT_DOWNLOADED,
            withinThresholdBadge = withinThreshold,
            metricsBadge = remainingTime.formatDuration(),
            onDownloadClick = onDownloadClick,
            playbackPct = ratio,
            playState = overlayPlayState,
            onTrimClick = onPlayClick,
            onPlayClick = onCardClick,
            modifier = Modifier.fillMaxWidth(1f).clip(RoundedCornerShape(AppDimens.cardCornerRadius))
                .testTag("featured-podcast-card"),
            downloadProgress = (download?.progress ?: 0) / 100f,
            onClick = null
        )
    }
}
