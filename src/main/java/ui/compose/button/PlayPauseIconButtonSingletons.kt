/*
 * Renders the play/pause icon button in four variants, each on a themed background box. Each
 * variant is exposed as a composable lambda held in an object property, so it is created once and
 * the same instance is returned on every access. Each lambda calls a private content function.
 * That function remembers a PlayPauseState starting at DEFAULT and a StateToggle, then passes the
 * state's value and the toggle, as the click handler, to the matching button composable. The base,
 * primary and secondary variants share the primary background colour; only the inverse variant
 * differs.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.Alignment
import app.player.ui2.StateToggle
import app.ui.theme.AppTheme

internal object PlayPauseIconButtonSingletons {
    /**
     * Each property wraps one private content function, which is otherwise unreachable from
     * outside the object.
     */
    val primaryIconButtonLambda: @Composable () -> Unit = { primaryIconButtonContent() }
    val secondaryIconButtonLambda: @Composable () -> Unit = { secondaryIconButtonContent() }
    val baseIconButtonLambda: @Composable () -> Unit = { baseIconButtonContent() }
    val inverseIconButtonLambda: @Composable () -> Unit = { inverseIconButtonContent() }

    @Composable
    private fun baseIconButtonContent() {
        // The box paints the background colour behind the button and aligns the button within it.
        Box(
            modifier =
                Modifier.background(
                    color = AppTheme.colors.background.primary,
                    shape = RectangleShape,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Both the state and the toggle are wrapped in remember, so recomposition keeps them
            // instead of resetting the state to DEFAULT and building a new click handler.
            val playPauseState = remember { mutableStateOf(PlayPauseState.DEFAULT) }

            PlayPauseBaseIconButton(
                state = playPauseState.value,
                onClick = remember { app.player.ui2.StateToggle() },
            )
        }
    }

    @Composable
    private fun primaryIconButtonContent() {
        Box(
            modifier =
                Modifier.background(
                    color = AppTheme.colors.background.primary,
                    shape = RectangleShape,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Same remembered state and toggle as the base variant, feeding the primary button.
            val playPauseState = remember { mutableStateOf(PlayPauseState.DEFAULT) }

            PlayPausePrimaryIconButton(
                state = playPauseState.value,
                onClick = remember { app.player.ui2.StateToggle() },
            )
        }
    }

    @Composable
    private fun secondaryIconButtonContent() {
        Box(
            modifier =
                Modifier.background(
                    color = AppTheme.colors.background.primary,
                    shape = RectangleShape,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            val playPauseState = remember { mutableStateOf(PlayPauseState.DEFAULT) }

            PlayPauseSecondaryIconButton(
                state = playPauseState.value,
                onClick = remember { app.player.ui2.StateToggle() },
            )
        }
    }

    @Composable
    private fun inverseIconButtonContent() {
        // The inverse background colour is used here to match the inverse button, unlike the other
        // three variants.
        Box(
            modifier =
                Modifier.background(
                    color = AppTheme.colors.background.inverse,
                    shape = RectangleShape,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            val playPauseState = remember { mutableStateOf(PlayPauseState.DEFAULT) }

            PlayPauseInverseIconButton(
                state = playPauseState.value,
                onClick = remember { app.player.ui2.StateToggle() },
            )
        }
    }
}
