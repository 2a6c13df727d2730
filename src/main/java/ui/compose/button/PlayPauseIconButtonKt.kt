/*
 * Renders a play/pause control by picking one of three icons from a PlayPauseState and placing it
 * in one of four LiskovIconButtons styles: Primary, Secondary, Inverse or Accent. In every variant
 * PAUSED shows the rounded play icon, PLAYING shows the pause icon and RESET shows the filled play
 * icon, and the click is passed through unchanged. The primary and secondary variants also attach
 * a test tag chosen from the state, and the secondary one lets the caller replace that tag and set
 * a tint and content description for the icon. Four previews each lay out every state of one
 * variant in a themed row.
 */
package ui.compose.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.PauseIcon
import designsystem.icon.PlayFilledIcon
import designsystem.icon.PlayRoundedIcon

/**
 * Play/pause button drawn with the primary icon button, test-tagged by its state.
 */
@Composable
fun PlayPausePrimaryIconButton(
    state: PlayPauseState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = AppTheme.dimen.base.elevationDefault,
) {
    // The tag depends only on the state, so a UI test can find the button by the state it shows;
    // PAUSED and RESET both draw a play icon but still get different tags.
    val testTag = when (state) {
        PlayPauseState.PAUSED -> "audio-toolbar-play-icon"
        PlayPauseState.PLAYING -> "audio-toolbar-pause-icon"
        PlayPauseState.RESET -> "audio-toolbar-play-rounded-icon"
    }
    // The elevation argument is forwarded as the button's size, and each icon uses fillMaxSize to
    // fill the space the button gives it.
    LiskovIconButtons.Primary(
        icon = {
            when (state) {
                PlayPauseState.PAUSED ->
                    PlayRoundedIcon(Modifier.fillMaxSize())

                PlayPauseState.PLAYING ->
                    PauseIcon(Modifier.fillMaxSize())

                PlayPauseState.RESET ->
                    PlayFilledIcon(Modifier.fillMaxSize())
            }
        },
        onClick = onClick,
        modifier = modifier.testTag(testTag),
        size = elevation,
    )
}

/**
 * Play/pause button drawn with the secondary icon button. [tagOverride] replaces the
 * state-based test tag when given.
 */
@Composable
fun PlayPauseSecondaryIconButton(
    state: PlayPauseState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color? = null,
    elevation: Dp = AppTheme.dimen.base.elevationDefault,
    contentDescription: String? = null,
    tagOverride: String? = null,
) {
    // A non-null tagOverride always wins and the when runs only when it is null; for example,
    // tagOverride = null with PLAYING gives "audio-toolbar-pause-icon".
    val testTag = tagOverride ?: when (state) {
        PlayPauseState.PAUSED -> "audio-toolbar-play-icon"
        PlayPauseState.PLAYING -> "audio-toolbar-pause-icon"
        PlayPauseState.RESET -> "audio-toolbar-play-rounded-icon"
    }
    LiskovIconButtons.Secondary(
        icon = {
            when (state) {
                // contentDescription and tint stay null unless the caller sets them, and they are
                // passed in the same positions to all three icons, so every state draws with the
                // same styling.
                PlayPauseState.PAUSED ->
                    PlayRoundedIcon(Modifier.fillMaxSize(), contentDescription, tint)

                PlayPauseState.PLAYING ->
                    PauseIcon(Modifier.fillMaxSize(), contentDescription, tint)

                PlayPauseState.RESET ->
                    PlayFilledIcon(Modifier.fillMaxSize(), contentDescription, tint)
            }
        },
        onClick = onClick,
        modifier = modifier.testTag(testTag),
        size = elevation,
    )
}

/**
 * Play/pause button drawn with the inverse icon button.
 */
@Composable
fun PlayPauseInverseIconButton(
    state: PlayPauseState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the primary and secondary variants, this one sets no test tag and no size, so the
    // caller's modifier is applied as given.
    LiskovIconButtons.Inverse(
        icon = {
            when (state) {
                PlayPauseState.PAUSED ->
                    PlayRoundedIcon(Modifier.fillMaxSize())

                PlayPauseState.PLAYING ->
                    PauseIcon(Modifier.fillMaxSize())

                PlayPauseState.RESET ->
                    PlayFilledIcon(Modifier.fillMaxSize())
            }
        },
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * Play/pause button drawn with the accent icon button.
 */
@Composable
fun PlayPauseBaseIconButton(
    state: PlayPauseState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Apart from using the Accent style, this matches the inverse variant: the same icon for each
    // state and no test tag.
    LiskovIconButtons.Accent(
        icon = {
            when (state) {
                PlayPauseState.PAUSED ->
                    PlayRoundedIcon(Modifier.fillMaxSize())

                PlayPauseState.PLAYING ->
                    PauseIcon(Modifier.fillMaxSize())

                PlayPauseState.RESET ->
                    PlayFilledIcon(Modifier.fillMaxSize())
            }
        },
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * Looping over PlayPauseState.entries shows one button per state, in declaration order, spaced by
 * paddingSmall; the empty onClick means the preview buttons do nothing.
 */
@Composable
fun PlayPauseSecondaryIconButtonPreview() {
    LiskovTheme {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.paddingSmall),
        ) {
            for (state in PlayPauseState.entries) {
                PlayPauseSecondaryIconButton(
                    state = state,
                    onClick = {},
                )
            }
        }
    }
}

/**
 * Same layout as the secondary preview, used to check the inverse style against all three states.
 */
@Composable
fun PlayPauseInverseIconButtonPreview() {
    LiskovTheme {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.paddingSmall),
        ) {
            for (state in PlayPauseState.entries) {
                PlayPauseInverseIconButton(
                    state = state,
                    onClick = {},
                )
            }
        }
    }
}

/**
 * Uses the default elevation, so each preview button is drawn at the default size.
 */
@Composable
fun PlayPausePrimaryIconButtonPreview() {
    LiskovTheme {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.paddingSmall),
        ) {
            for (state in PlayPauseState.entries) {
                PlayPausePrimaryIconButton(
                    state = state,
                    onClick = {},
                )
            }
        }
    }
}

/**
 * Shows the accent-styled variant for every state in a single row.
 */
@Composable
fun PlayPauseBaseIconButtonPreview() {
    LiskovTheme {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.paddingSmall),
        ) {
            for (state in PlayPauseState.entries) {
                PlayPauseBaseIconButton(
                    state = state,
                    onClick = {},
                )
            }
        }
    }
}
