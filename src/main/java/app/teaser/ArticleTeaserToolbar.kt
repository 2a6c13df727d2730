/*
 * Renders the horizontal toolbar under an article teaser from three state holders: metadata (read
 * status, reading time and playback progress), audio and bookmark. Only the teaser audio state is
 * required. A null metadata or bookmark state drops that part, and a false showAudioButton drops
 * the play/pause button. The leading slot always takes the spare width, so any remaining buttons
 * sit at the trailing edge. An extension maps the teaser's audio state onto the button's
 * PlayPauseState, and each preview below changes one input from the same base state.
 */
package app.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import java.time.Duration
import ui.compose.button.BookmarkIconButton
import ui.compose.button.PlayPauseSecondaryIconButton
import ui.compose.button.PlayPauseState

/**
 * Reusable toolbar component for article teasers that includes:
 * - Reading time indicator
 * - Play/Pause button
 * - Bookmark button
 */
@Composable
fun ArticleTeaserToolbar(
    teaserAudioState: TeaserAudioState,
    modifier: Modifier = Modifier,
    bookmarkState: TeaserBookmarkState? = null,
    metadataState: TeaserMetadataState? = null,
    backgroundColor: Color? = null,
) {
    // Children are laid out left to right in a fixed order: metadata or spacer, then play/pause,
    // then bookmark. Vertical centering aligns the buttons with the metadata text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Reading status indicator and reading time
        if (metadataState != null) {
            // weight(1f) makes this slot take all the width left after the unweighted buttons are
            // measured. The Spacer in the else branch does the same, so the buttons stay in place
            // when metadata is missing. A null backgroundColor falls back to the theme's teaser
            // metadata color here, while the buttons receive the null unchanged.
            TeaserMetadataOrStatus(
                isRead = metadataState.hasBeenRead,
                modifier = Modifier.weight(1f),
                playbackDuration = metadataState.playbackDuration,
                readingTime = if (metadataState.readingTime > 0) {
                    // A positive minute count becomes the localized reading-time string, so 3
                    // gives the article_reading_time text with 3. Zero or a negative value gives
                    // an empty string rather than a "0" label.
                    stringResource(R.string.article_reading_time, metadataState.readingTime)
                } else {
                    ""
                },
                showPlaybackDuration = metadataState.showPlaybackDuration,
                shouldShowRemainingDuration = metadataState.showRemainingDuration,
                playbackRemainingDurationFormatted = metadataState.playbackRemainingDurationFormatted,
                playbackProgressPercentage = metadataState.playbackProgressPercentage,
                backgroundColor = backgroundColor ?: AppTheme.colors.teaser.metadata,
            )
        } else {
            // Fallback: push the buttons to the end when metadata is not available
            Spacer(modifier = Modifier.weight(1f))
        }

        // Audio play/pause button
        if (teaserAudioState.showAudioButton) {
            // The resume label needs two things: audio must not be playing, and remaining duration
            // must be enabled. With no metadata state, the elvis defaults the second condition to
            // true. So Paused with showRemainingDuration = false gives false, Paused with
            // metadataState = null gives true, and Playing always gives false.
            val showAudioLabel = (metadataState?.showRemainingDuration ?: true) && teaserAudioState.audioState != AudioPlayingStateEnum.Playing
            PlayPauseSecondaryIconButton(
                modifier = Modifier
                    .semantics {
                        // Suppresses the deprecation warning on this role assignment. The Switch
                        // role makes accessibility services announce the button as a toggle rather
                        // than a plain button.
                        @Suppress("DEPRECATION")
                        role = Role.Switch
                    }
                    .testTag("play.circle-icon"),
                playPauseState = teaserAudioState.audioState.syncOnPlayer(),
                onClick = teaserAudioState.onAudioClick,
                backgroundColor = backgroundColor,
                a11yTextToShow = if (showAudioLabel) {
                    // A null text means the button gets no extra accessibility label.
                    stringResource(R.string.a11y_resume)
                } else {
                    null
                },
            )
        }

        // Bookmark button
        if (bookmarkState != null) {
            // Shown only when a bookmark state is supplied. The test tag changes with
            // isBookmarked, so UI tests can check the current bookmark state by tag alone.
            BookmarkIconButton(
                modifier = Modifier
                    .semantics {
                        @Suppress("DEPRECATION")
                        role = Role.Switch
                    }
                    .testTag(if (bookmarkState.isBookmarked) "filled-bookmark-icon" else "not-filled-bookmark-icon"),
                bookmarked = bookmarkState.isBookmarked,
                onClick = bookmarkState.onToggleBookmark,
                backgroundColor = backgroundColor,
            )
        }
    }
}

/**
 * Maps the teaser's audio state onto the button's three-state PlayPauseState. Because `when` is
 * used as an expression it must stay exhaustive, so a new AudioPlayingStateEnum value will not
 * compile until it is mapped here.
 */
@Composable
private fun AudioPlayingStateEnum.syncOnPlayer() =
    when (this) {
        AudioPlayingStateEnum.Playing -> PlayPauseState.PLAYING
        AudioPlayingStateEnum.Paused -> PlayPauseState.PAUSED
        // Audio that has not started maps to the neutral DEFAULT look rather than PAUSED.
        AudioPlayingStateEnum.NotPlaying -> PlayPauseState.DEFAULT
    }

// region Previews
@Preview(device = "spec:width=402px,height=426px,dpi=480")
@Suppress("UnusedPrivateMember")
@Composable
fun ArticleTeaserToolbarPreview() {
    // Base preview: not playing, not bookmarked, unread, a 3-minute reading time and 5 minutes of
    // playback. The other previews each change one of these.
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                audioState = AudioPlayingStateEnum.NotPlaying,
                showAudioButton = true,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(
                isBookmarked = false,
                onToggleBookmark = {},
            ),
            metadataState = TeaserMetadataState(
                hasBeenRead = false,
                hasBeenWatched = false,
                playbackDuration = Duration.ofMinutes(5),
                readingTime = 3,
                showPlaybackDuration = true,
                showRemainingDuration = false,
                playbackRemainingDurationFormatted = null,
                playbackProgressPercentage = null,
            ),
        )
    }
}

@Preview(device = "spec:width=402px,height=426px,dpi=480")
@Suppress("UnusedPrivateMember")
@Composable
fun ArticleTeaserToolbarPausedPreview() {
    // Paused with showRemainingDuration = false, so the button renders without the resume
    // accessibility label.
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                audioState = AudioPlayingStateEnum.Paused,
                showAudioButton = true,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(
                isBookmarked = false,
                onToggleBookmark = {},
            ),
            metadataState = TeaserMetadataState(
                hasBeenRead = false,
                hasBeenWatched = false,
                playbackDuration = Duration.ofMinutes(5),
                readingTime = 3,
                showPlaybackDuration = true,
                showRemainingDuration = false,
                playbackRemainingDurationFormatted = null,
                playbackProgressPercentage = null,
            ),
        )
    }
}

@Preview(device = "spec:width=402px,height=426px,dpi=480")
@Suppress("UnusedPrivateMember")
@Composable
fun ArticleTeaserToolbarPlayingPreview() {
    // Playing state, so the resume label is hidden whatever the metadata says.
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                audioState = AudioPlayingStateEnum.Playing,
                showAudioButton = true,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(
                isBookmarked = false,
                onToggleBookmark = {},
            ),
            metadataState = TeaserMetadataState(
                hasBeenRead = false,
                hasBeenWatched = false,
                playbackDuration = Duration.ofMinutes(5),
                readingTime = 3,
                showPlaybackDuration = true,
                showRemainingDuration = false,
                playbackRemainingDurationFormatted = null,
                playbackProgressPercentage = null,
            ),
        )
    }
}

@Preview(device = "spec:width=402px,height=426px,dpi=480")
@Suppress("UnusedPrivateMember")
@Composable
fun ArticleTeaserToolbarBookmarkedPreview() {
    // Only isBookmarked differs, which switches the bookmark icon and its test tag to the filled
    // variant.
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                audioState = AudioPlayingStateEnum.NotPlaying,
                showAudioButton = true,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(
                isBookmarked = true,
                onToggleBookmark = {},
            ),
            metadataState = TeaserMetadataState(
                hasBeenRead = false,
                hasBeenWatched = false,
                playbackDuration = Duration.ofMinutes(5),
                readingTime = 3,
                showPlaybackDuration = true,
                showRemainingDuration = false,
                playbackRemainingDurationFormatted = null,
                playbackProgressPercentage = null,
            ),
        )
    }
}

@Preview(device = "spec:width=402px,height=426px,dpi=480")
@Suppress("UnusedPrivateMember")
@Composable
fun ArticleTeaserToolbarReadPreview() {
    // hasBeenRead = true exercises the read-status branch of the metadata slot.
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                audioState = AudioPlayingStateEnum.NotPlaying,
                showAudioButton = true,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(
                isBookmarked = false,
                onToggleBookmark = {},
            ),
            metadataState = TeaserMetadataState(
                hasBeenRead = true,
                hasBeenWatched = false,
                playbackDuration = Duration.ofMinutes(5),
                readingTime = 3,
                showPlaybackDuration = true,
                showRemainingDuration = false,
                playbackRemainingDurationFormatted = null,
                playbackProgressPercentage = null,
            ),
        )
    }
}

@Preview(device = "spec:width=402px,height=426px,dpi=480")
@Suppress("UnusedPrivateMember")
@Composable
fun ArticleTeaserToolbarNoAudioPreview() {
    // showAudioButton = false removes the play/pause button, leaving the bookmark alone at the
    // trailing edge. The playback duration is cleared to match.
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                audioState = AudioPlayingStateEnum.NotPlaying,
                showAudioButton = false,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(
                isBookmarked = false,
                onToggleBookmark = {},
            ),
            metadataState = TeaserMetadataState(
                hasBeenRead = false,
                hasBeenWatched = false,
                playbackDuration = null,
                readingTime = 3,
                showPlaybackDuration = false,
                showRemainingDuration = false,
                playbackRemainingDurationFormatted = null,
                playbackProgressPercentage = null,
            ),
        )
    }
}
// endregion Previews
