/*
 * Renders a TwibPodcast feed item through TwibPodcastComponent in its FEED variant. The active
 * track id and play state pick the play/pause icon. PlaybackMetrics2 supplies the progress ratio
 * and the threshold flag, and the duration label comes from whichever duration source is usable.
 */
package app.podcasts.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import audioids.idMatches
import com.priraro.lamarr.R
import durations.formatDuration
import app.continuelistening.TwibPodcast
import app.media4.PlaybackMetrics2
import playbutton.toPlayPauseIcon
import twib.TwibPodcastComponent
import twib.TwibPodcastVariant
import twibaudio.durationMillis
import twibaudio.durationPattern
import twibaudio.twibAudioTrackId

@Composable
internal fun PodcastsFeedTwibPodcast(
    item: TwibPodcast,
    activeAudioTrackId: String,
    playState: Int,
    onComponentClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val podcast = item.item
    val audioTrackId = podcast.twibAudioTrackId()
    val overlayPlayState =
        if (audioTrackId == activeAudioTrackId || audioTrackId.idMatches(activeAudioTrackId)) {
            playState
        } else {
            // A card not on the active track always shows the icon for state 0.
            0
        }
    val showName = stringResource(R.string.twib_show_name)
    val publishedOnDate = podcast.title ?: ""
    val durationMs = podcast.durationMillis().takeIf { it > 0 }
    // A positive millisecond duration is formatted; otherwise the audio's duration string is used
    // only if it matches durationPattern, and "0:00" covers everything else.
    val formattedDuration = durationMs?.formatDuration() ?: podcast.audio
        ?.duration
        ?.takeIf { it.matches(durationPattern) }
        ?: "0:00"
    // Unlike the featured cards, the threshold flag here does not check whether the item was
    // listened.
    val withinThreshold = PlaybackMetrics2.isWithinThreshold(
        PlaybackMetrics2.ratio(
            item.lastPlaybackPosition,
            item.lastPlaybackDuration
        )
    )
    val lastPos = item.listened

    // The item's title fills the network slot and the listened flag reaches lastPosition, while
    // listened, isMember and dateTitle are fixed values.
    TwibPodcastComponent(
        contextName = showName,
        network = publishedOnDate,
        length = formattedDuration,
        isMember = false,
        listened = false,
        dateTitle = "",
        onClick = onComponentClick,
        modifier = modifier,
        playbackProgress = PlaybackMetrics2.ratio(item.lastPlaybackPosition, item.lastPlaybackDuration),
        isWithinThreshold = withinThreshold,
        lastPosition = lastPos,
        icon = overlayPlayState.toPlayPauseIcon(),
        variant = TwibPodcastVariant.FEED
    )
}
