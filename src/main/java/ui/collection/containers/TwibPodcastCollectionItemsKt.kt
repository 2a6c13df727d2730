/*
 * Maps one podcast episode onto a TwibPodcastComponent inside a lazy list item. It works out
 * whether the episode is the active audio, which play/pause icon to show, the listening progress
 * and the formatted duration. These are passed along with the show-name string resource.
 */
package ui.collection.containers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.content.feed.PodcastEpisode
import app.math.MathUtils
import app.renrobex.ui.TwibPodcastComponent
import app.ui.downloads.PlayPauseIcons
import cards.CardStyle
import com.priraro.lamarr.R
import media.MediaUtils
import playback.matches

/**
 * Lazy list helper for TWIB Podcast episodes.
 */
@Composable
fun LazyItemScope.TwibPodcastCollectionItem(
    podcastEpisode: PodcastEpisode,
    currentAudioId: String,
    currentAudioState: Int,
    onEpisodeClick: () -> Unit,
    modifier: Modifier = Modifier,
    cardStyle: CardStyle,
) {
    // An episode is active on an exact audio-id match or when matches() accepts the current id.
    val isActive =
        podcastEpisode.episode.audio?.id == currentAudioId ||
            podcastEpisode.episode.audio?.id.matches(currentAudioId)

    // Inactive episodes map state 0 through stateFromInt, so only the active episode shows the
    // live playback icon.
    val iconState = PlayPauseIcons.stateFromInt(if (isActive) currentAudioState else 0)

    // Progress is progressMillis divided by durationMillis through safeRatio. For example, 30000
    // over 120000 gives 0.25.
    val progress =
        MathUtils.safeRatio(
            podcastEpisode.episode.progressMillis,
            podcastEpisode.episode.durationMillis,
        )

    // The duration comes from the audio's durationMillis, which is null when the episode has no
    // audio, and it is shown in the author slot.
    val durationText = MediaUtils.formatMillis(podcastEpisode.episode.audio?.durationMillis)

    // The bar is shown only when isInRange accepts the progress. Played styling applies if the
    // episode is either played or currently playing.
    TwibPodcastComponent(
        context = stringResource(R.string.twib_show_name),
        headline = podcastEpisode.episode.title,
        author = durationText,
        hasRead = false,
        false,
        "",
        onHeaderClick = onEpisodeClick,
        modifier = modifier,
        progress = progress,
        isProgressVisible = MathUtils.isInRange(progress),
        isPlayedState = podcastEpisode.episode.isPlayed || podcastEpisode.episode.isPlaying,
        audioPlayPauseState = iconState,
        cardStyle,
    )
}
