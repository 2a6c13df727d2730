/*
 * Builds the TWIB podcast card for a feed item. It derives a progress ratio, a display length and
 * a play/pause icon from the item and the active player track, then hands them to
 * TwibPodcastComponent.
 */
package app.podcasts.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.format.DurationFormatter
import app.math.MathUtils
import app.matching.IdMatcher
import app.playback.state.ItemMapper
import app.podcasts.feed.TwibPodcast
import androidx.compose.ui.res.stringResource
import app.renrobex.ui.TwibPodcastComponent
import app.renrobex.ui.TwibPodcastTestTags
import app.ui.downloads.PlayPauseIcons
import com.priraro.lamarr.R

@Composable
fun PodcastsFeedTwibPodcast(
    item: TwibPodcast,
    activeAudioTrackId: String,
    playbackState: Int,
    onComponentClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val podcast = item.podcast
    // This position-to-duration ratio serves as the card's progress value and, through isInRange,
    // decides whether the progress bar shows.
    val duration = MathUtils.safeRatio(item.lastPlaybackPosition, item.lastPlaybackDuration)
    val podcastTrackId = ItemMapper.getFeedLink(podcast)
    
    val durationMillis = ItemMapper.getDurationMillis(podcast)
    // A positive millisecond duration is formatted; otherwise the raw audio duration string is
    // used only if it matches durationPattern, with "0:00" as the fallback.
    val formattedLength = if (durationMillis > 0L) {
        DurationFormatter.format(durationMillis)
    } else {
        podcast.audio?.duration?.takeIf { ItemMapper.durationPattern.matches(it) } ?: "0:00"
    }
    
    TwibPodcastComponent(
        showName = stringResource(R.string.twib_show_name),
        title = podcast.title ?: "",
        detail = formattedLength,
        false,
        false,
        "",
        showBar = MathUtils.isInRange(duration),
        completed = item.listened,
        // Only the currently active track reflects the playback state
        playPauseIcon = PlayPauseIcons.stateFromInt(
            if (podcastTrackId == activeAudioTrackId || IdMatcher.matches(podcastTrackId, activeAudioTrackId)) {
                playbackState
            } else {
                // Non-matching tracks pass 0 instead of the player's state, so another track's
                // playback does not change this card's icon.
                0
            }
        ),
        testTags = TwibPodcastTestTags.UNIFIED_TAGS,
        onComponentClick = onComponentClick,
        modifier = modifier,
        progress = duration
    )
}
