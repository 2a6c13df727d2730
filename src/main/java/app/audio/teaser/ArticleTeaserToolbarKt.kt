/*
 * Renders the action row under an article teaser: metadata or a spacer first, then an optional
 * play/pause button and an optional bookmark button, laid out with SpaceBetween and centered
 * vertically. ArticleTeaserToolbar reads three state holders. syncOnPlayer turns the audio state's
 * integer player state into the button's PlayPauseState. One optional color tints the icons and
 * the metadata text. The preview functions render the toolbar inside LiskovTheme for each player
 * state and bookmark flag, without metadata.
 */
package app.audio.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import com.priraro.lamarr.R
import ui.compose.button.BookmarkIconButton
import ui.compose.button.PlayPauseSecondaryIconButton
import ui.compose.button.PlayPauseState

/**
 * A composable that displays a row of action buttons for Article teasers.
 *
 * @param teaserAudioState Audio button visibility, playback state and click callback.
 * @param modifier Modifier to apply to the Row.
 * @param bookmarkState Bookmark state and toggle callback. When null, the bookmark button is hidden.
 * @param metadataState Metadata shown at the start of the row. When null, an empty spacer takes its place.
 * @param color Color for the metadata text and the icons. When null, the metadata text falls back to the theme color.
 */
@Composable
fun ArticleTeaserToolbar(
    teaserAudioState: TeaserAudioState,
    modifier: Modifier = Modifier,
    bookmarkState: TeaserBookmarkState? = null,
    metadataState: TeaserMetadataState? = null,
    color: Color? = null,
) {
    // SpaceBetween plus a first child with weight 1 gives that slot all leftover width, so the
    // buttons sit at the end of the row however long the metadata is.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When metadataState is null the elvis branch draws a Spacer with the same weight of 1,
        // which keeps the buttons right-aligned. The theme color fallback applies only to this
        // text; the buttons receive color unchanged, null included.
        metadataState?.let { metadata ->
            TeaserMetadataOrStatus(
                isRead = metadata.hasBeenRead,
                modifier = Modifier.weight(1f, fill = true),
                bodyTextColor = color ?: ThemeAccessor.colors.text.metadata,
                publishDate = metadata.playbackDuration,
                minutesRead = if (metadata.readingTime > 0) {
                    // Only positive reading times get a label: readingTime 5 formats the
                    // article_reading_time resource with 5, while 0 or a negative value passes an
                    // empty string.
                    stringResource(R.string.article_reading_time, metadata.readingTime)
                } else {
                    ""
                },
                shouldShowReadChip = metadata.showPlaybackDuration,
                timeFormat24Hour = metadata.showRemainingDuration,
                estimatedDuration = metadata.playbackRemainingDurationFormatted,
                currentTimestamp = metadata.playbackProgressPercentage,
            )
        } ?: Spacer(modifier = Modifier.weight(1f))

        if (teaserAudioState.showAudioButton) {
            // Without metadata the first operand defaults to true, so only the player state
            // decides: IDLE or PAUSED give showResume true, and PLAYING gives false.
            val showResume = (metadataState?.showRemainingDuration ?: true) &&
                teaserAudioState.audioState != PlayerState.PLAYING
            PlayPauseSecondaryIconButton(
                state = teaserAudioState.audioState.syncOnPlayer(),
                onClick = teaserAudioState.onAudioClick,
                modifier = Modifier.semantics { }.testTag("play.circle-icon"),
                tint = color,
                contentDescription = if (showResume) {
                    stringResource(R.string.a11y_resume)
                } else {
                    // While playing, or when metadata sets showRemainingDuration to false, no
                    // content description is passed.
                    null
                },
            )
        }

        // The bookmark button appears only when a bookmark state is given, and its test tag
        // changes with isBookmarked so tests can tell the filled and empty icons apart.
        bookmarkState?.let { bookmark ->
            BookmarkIconButton(
                isBookmarked = bookmark.isBookmarked,
                onClick = bookmark.onToggleBookmark,
                modifier = Modifier.semantics { }.testTag(
                    if (bookmark.isBookmarked) "filled-bookmark-icon" else "not-filled-bookmark-icon",
                ),
                tint = color,
            )
        }
    }
}

/**
 * Only PLAYING and PAUSED have counterparts in PlayPauseState, so IDLE, COMPLETED and any other
 * value map to DEFAULT.
 */
@Composable
private fun Int.syncOnPlayer(): PlayPauseState = when (this) {
    PlayerState.PLAYING -> PlayPauseState.PLAYING
    PlayerState.PAUSED -> PlayPauseState.PAUSED
    else -> PlayPauseState.DEFAULT
}

/**
 * The previews pass neither metadata nor color, so each draws the Spacer and gives the buttons a
 * null tint; this one shows the idle state.
 */
@Preview(showBackground = true)
@Composable
fun ArticleTeaserToolbarPreview() {
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                showAudioButton = true,
                audioState = PlayerState.IDLE,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(isBookmarked = false, onToggleBookmark = {}),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ArticleTeaserToolbarPlayingPreview() {
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                showAudioButton = true,
                audioState = PlayerState.PLAYING,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(isBookmarked = false, onToggleBookmark = {}),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ArticleTeaserToolbarPausedPreview() {
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                showAudioButton = true,
                audioState = PlayerState.PAUSED,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(isBookmarked = false, onToggleBookmark = {}),
        )
    }
}

/**
 * With showAudioButton false, only the spacer and the bookmark button are drawn.
 */
@Preview(showBackground = true)
@Composable
fun ArticleTeaserToolbarNoAudioPreview() {
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                showAudioButton = false,
                audioState = PlayerState.IDLE,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(isBookmarked = false, onToggleBookmark = {}),
        )
    }
}

/**
 * isBookmarked true selects the filled-bookmark-icon test tag.
 */
@Preview(showBackground = true)
@Composable
fun ArticleTeaserToolbarBookmarkedPreview() {
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                showAudioButton = true,
                audioState = PlayerState.IDLE,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(isBookmarked = true, onToggleBookmark = {}),
        )
    }
}

/**
 * COMPLETED has no case in syncOnPlayer, so this preview renders the same DEFAULT button as the
 * idle one.
 */
@Preview(showBackground = true)
@Composable
fun ArticleTeaserToolbarReadPreview() {
    LiskovTheme {
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                showAudioButton = true,
                audioState = PlayerState.COMPLETED,
                onAudioClick = {},
            ),
            bookmarkState = TeaserBookmarkState(isBookmarked = false, onToggleBookmark = {}),
        )
    }
}
