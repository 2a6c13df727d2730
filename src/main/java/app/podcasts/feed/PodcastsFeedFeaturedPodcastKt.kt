/*
 * Renders a featured podcast as a single clipped, full-width card, with no header and no download
 * handling. Like the featured episode card, it uses PlaybackMetrics2 for progress, the threshold
 * badge and remaining time. It falls back to a localized title and builds its summary from the
 * summary or subtitle.
 */
package app.podcasts.feed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import audioids.idMatches
import com.priraro.lamarr.R
import com.uber.rxdogtag.e
import com.uber.rxdogtag.k
import com.uber.rxdogtag.n
import com.uber.rxdogtag.o
import com.uber.rxdogtag.q
import app.task2.DownloadState2
import durations.formatDuration
import featuredcard.PodcastFeaturedCard
import feeditems.FeaturedPodcast
import app.media4.PlaybackMetrics2
import app.ui.theme.AppDimens

@Composable
internal fun PodcastsFeedFeaturedPodcast(
    item: FeaturedPodcast,
    activeAudioTrackId: String,
    playState: Int,
    onPlayClick: () -> Unit,
    onComponentClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val podcast = item.item
    val position = item.lastPlaybackPosition
    val duration = item.lastPlaybackDuration
    val durationLabel = podcast.k().takeIf { it > 0 }?.formatDuration() ?: ""
    val ratio = PlaybackMetrics2.ratio(position, duration)
    val withinThreshold = !item.listened && PlaybackMetrics2.isWithinThreshold(ratio)
    val remainingTime = PlaybackMetrics2.remainingMillis(position, duration)
    val audioTrackId = podcast.e()
    val overlayPlayState =
        if (audioTrackId == activeAudioTrackId || audioTrackId.idMatches(activeAudioTrackId)) {
            playState
        } else {
            // Cards not playing the active track get state 0 here, unlike the featured episode's
            // 2.
            0
        }
    val fallbackTitle = stringResource(R.string.podcasts_featured_new_special_series)
    // A null or blank headline is replaced by the localized special-series string.
    val title = item.headline?.takeIf { it.isNotBlank() } ?: fallbackTitle
    val showLabel = podcast.o()

    // The subtitle is only used as a fallback when the episode or its series has a title.
    val hasTitle = !podcast.title.isNullOrBlank() || !podcast.series?.name.isNullOrBlank()
    // Example: summary null, series named "S", subtitle "Sub" gives "Sub". With neither a title
    // nor a series name, the subtitle is skipped and the summary becomes an empty string.
    val summary = podcast.summary?.takeIf { it.isNotBlank() }
        ?: (if (hasTitle) podcast.subtitle else null)
        ?: ""
    // Both play callbacks run onPlayClick, the download state is fixed to NOT_DOWNLOADED, and the
    // caller's modifier is applied to the card itself.
    PodcastFeaturedCard(
        title = title,
        showLabel = showLabel,
        summary = summary,
        dateLabel = podcast.q(true),
        durationLabel = durationLabel,
        altLabel = podcast.n(),
        listenedBadge = item.listened,
        downloadState = DownloadState2.NOT_DOWNLOADED,
        withinThresholdBadge = withinThreshold,
        metricsBadge = remainingTime.formatDuration(),
        playbackPct = ratio,
        playState = overlayPlayState,
        onTrimClick = onPlayClick,
        onPlayClick = onPlayClick,
        modifier = modifier.fillMaxWidth(1f)
            .clip(RoundedCornerShape(AppDimens.cardCornerRadius))
            .testTag("featured-podcast-card"),
        onClick = onComponentClick
    )
}
