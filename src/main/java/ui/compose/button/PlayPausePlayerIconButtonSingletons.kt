/*
 * Holds five composable lambdas, each showing one play/pause button variant on a rectangular
 * themed background, with the shown PlayPauseState kept in remembered local state that starts at
 * DEFAULT. Every click callback steps that state to the next enum entry and wraps after the last,
 * so repeated taps cycle through all states. The variants differ in the button composable called,
 * the background colour, the 40.dp size modifier, the text and whether isInverted is passed.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

internal object PlayPausePlayerIconButtonSingletons {

    /**
     * The inverse background is paired with isInverted = true, and the button is fixed at 40.dp.
     */
    val primaryPlayPauseIconButton =
        @Composable {
            Box(Modifier.background(AppTheme.colors.background.inverse, RectangleShape)) {
                val state = remember { mutableStateOf(PlayPauseState.DEFAULT) }
                // The click lambda is remembered once but reads state.value only when called, so
                // it always advances from the current state. The modulo wraps the index: with
                // three entries, ordinal 2 gives (2 + 1) % 3 = 0, back to the first entry.
                PlayPausePlayerStandaloneStaticIconPrimaryButton(
                    state = state.value,
                    modifier = Modifier.size(40.dp),
                    // Each click moves the preview on to the next state
                    onClickPlayPause = remember {
                        { state.value = PlayPauseState.entries[(state.value.ordinal + 1) % PlayPauseState.entries.size] }
                    },
                    isInverted = true,
                )
            }
        }

    /**
     * This is the text variant on the inverse background, and unlike primaryPlayPauseIconButton it
     * passes no size modifier.
     */
    val standaloneIconTextPreview =
        @Composable {
            Box(Modifier.background(AppTheme.colors.background.inverse, RectangleShape)) {
                val state = remember { mutableStateOf(PlayPauseState.DEFAULT) }
                PlayPausePlayerStandaloneStaticIconTextPrimaryButton(
                    text = "Preview",
                    state = state.value,
                    onClickPlayPause = remember {
                        { state.value = PlayPauseState.entries[(state.value.ordinal + 1) % PlayPauseState.entries.size] }
                    },
                    isInverted = true,
                )
            }
        }

    /**
     * Only the theme icon size is given and no modifier, so nothing outside the button fixes its
     * bounds.
     */
    val iconButtonNoSize =
        @Composable {
            Box(Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
                val state = remember { mutableStateOf(PlayPauseState.DEFAULT) }
                PlayPausePlayerIconButton(
                    iconSize = AppTheme.dimen.button.iconSize,
                    state = state.value,
                    onClickPlayPause = remember {
                        { state.value = PlayPauseState.entries[(state.value.ordinal + 1) % PlayPauseState.entries.size] }
                    },
                )
            }
        }

    /**
     * Same as iconButtonNoSize plus a 40.dp size modifier; isInverted is not passed, so the
     * button's own default applies.
     */
    val iconButtonOffsetSize =
        @Composable {
            Box(Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
                val state = remember { mutableStateOf(PlayPauseState.DEFAULT) }
                PlayPausePlayerIconButton(
                    iconSize = AppTheme.dimen.button.iconSize,
                    state = state.value,
                    modifier = Modifier.size(40.dp),
                    onClickPlayPause = remember {
                        { state.value = PlayPauseState.entries[(state.value.ordinal + 1) % PlayPauseState.entries.size] }
                    },
                )
            }
        }

    /**
     * Identical to iconButtonOffsetSize except that isInverted = false is passed explicitly.
     */
    val iconButtonDimen =
        @Composable {
            Box(Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
                val state = remember { mutableStateOf(PlayPauseState.DEFAULT) }
                PlayPausePlayerIconButton(
                    iconSize = AppTheme.dimen.button.iconSize,
                    state = state.value,
                    modifier = Modifier.size(40.dp),
                    onClickPlayPause = remember {
                        { state.value = PlayPauseState.entries[(state.value.ordinal + 1) % PlayPauseState.entries.size] }
                    },
                    isInverted = false,
                )
            }
        }

}
