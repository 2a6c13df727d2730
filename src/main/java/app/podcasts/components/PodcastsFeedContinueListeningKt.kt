/*
 * Renders the podcasts feed's continue-listening section: a header titled from the item's headline
 * or a fallback string, followed by a carousel of the item's episodes. The active track id, the
 * audio control and error states, and every click callback pass straight through to the carousel.
 * The section keeps no state of its own. An item with no episodes draws nothing at all.
 */
package app.podcasts.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.navigation2.PodcastDownloadUiParam
import app.podcast.detail.ContinueListeningCarousel
import androidx.compose.ui.res.pluralStringResource
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.ui.collection.CollectionHeader
import app.podcasts.feed.ContinueListening
import com.priraro.lamarr.R
import modifier.removeParentHorizontalPadding

@Composable
fun PodcastsFeedContinueListening(
    item: ContinueListening,
    topPadding: Int,
    activeAudioTrackId: String,
    audioControlsState: AudioControlsState,
    audioErrorState: AudioErrorState,
    onAudioClick: (trackId: String, source: String, durationSeconds: Int) -> Unit,
    onVideoPlayClick: (videoId: String) -> Unit,
    onEpisodeClick: (episodeId: String) -> Unit,
    onDownloadActionClick: (PodcastDownloadUiParam) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning before any layout means an empty item leaves no header sitting above an empty
    // carousel.
    if (item.episodes.isEmpty()) return

    // A null or blank headline, such as one of only spaces, falls back to the localized
    // continue-playing string.
    val continueListeningDescription = item.headline
        ?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.podcast_continue_playing)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("unified_podcasts_continue_playing"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The episode count is passed twice, once to choose the plural form and once as the format
        // argument, so 3 episodes picks the form for three and fills in 3.
        CollectionHeader(
            title = continueListeningDescription,
            isContentSlugHeader = true,
            leadingAccessibilityDescription = pluralStringResource(
                id = R.plurals.podcast_continue_playing_a11y_count,
                count = item.episodes.size,
                item.episodes.size,
            ),
            modifier = Modifier.padding(
                bottom = Dimens.headerBottomSpacing,
            ),
            testTag = "unified_podcasts_continue_playing_header",
        )

        // Only the carousel cancels the parent's horizontal padding, using the theme's layout
        // value, while the header keeps it. Episode durations are shown, and the enabled state is
        // not restored after dragging.
        ContinueListeningCarousel(
            episodes = item.episodes,
            topPadding = topPadding,
            currentPlayingEpisodeId = activeAudioTrackId,
            playControlsState = audioControlsState,
            playErrorState = audioErrorState,
            onAudioClick = onAudioClick,
            onVideoPlayClick = onVideoPlayClick,
            onDownloadActionClick = onDownloadActionClick,
            modifier = Modifier
                .removeParentHorizontalPadding(ThemeAccessor.dimen.layout.horizontalPadding())
                .testTag("unified_podcasts_continue_playing_carousel"),
            displayEpisodeDuration = true,
            shouldRestoreEnabledAfterDragging = false,
            onEpisodeClick = onEpisodeClick,
        )
    }
}
