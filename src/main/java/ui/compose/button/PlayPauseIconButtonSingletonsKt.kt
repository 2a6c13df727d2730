/*
 * Four composable lambdas each render one play/pause button variant on a themed background. Each
 * one remembers a PlayPauseState that starts at DEFAULT, and a remembered callback that moves it
 * to the next enum entry, wrapping after the last. Reading the state during composition makes the
 * button redraw with the new state after every click.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme.AppTheme

// Sample content: each button variant on a colored box, with its state remembered locally.

public val playPausePrimaryIconButtonLambda: @Composable () -> Unit = {
    Box(Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
        // Without remember, every recomposition would reset the state to DEFAULT, and clicks would
        // appear to do nothing.
        val mutableState = remember { mutableStateOf(PlayPauseState.DEFAULT) }
        // Reading value here subscribes this scope, so a change made by the callback recomposes
        // the button.
        val value = mutableState.value
        // Remembering the callback passes the same lambda on every recomposition. It reads
        // mutableState.value when clicked, so it never acts on a stale captured value.
        val function0 = remember {
            {
                // For example, if there are three entries and the last one (ordinal 2) is current,
                // (2 + 1) % 3 = 0 wraps back to the first entry.
                mutableState.value =
                    PlayPauseState.entries[(mutableState.value.ordinal + 1) % PlayPauseState.entries.size]
            }
        }
        PlayPausePrimaryIconButton(value, function0)
    }
}

/**
 * Same pattern as the primary variant; only the rendered button differs.
 */
public val playPauseSecondaryIconButtonLambda: @Composable () -> Unit = {
    Box(Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
        val mutableState = remember { mutableStateOf(PlayPauseState.DEFAULT) }
        val value = mutableState.value
        val function0 = remember {
            {
                mutableState.value =
                    PlayPauseState.entries[(mutableState.value.ordinal + 1) % PlayPauseState.entries.size]
            }
        }
        PlayPauseSecondaryIconButton(value, function0)
    }
}

public val playPauseBaseIconButtonLambda: @Composable () -> Unit = {
    Box(Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
        val mutableState = remember { mutableStateOf(PlayPauseState.DEFAULT) }
        val value = mutableState.value
        val function0 = remember {
            {
                mutableState.value =
                    PlayPauseState.entries[(mutableState.value.ordinal + 1) % PlayPauseState.entries.size]
            }
        }
        PlayPauseBaseIconButton(value, function0)
    }
}

/**
 * Unlike the other three variants, this one sits on the inverse background.
 */
public val playPauseInverseIconButtonLambda: @Composable () -> Unit = {
    Box(Modifier.background(AppTheme.colors.background.inverse, RectangleShape)) {
        val mutableState = remember { mutableStateOf(PlayPauseState.DEFAULT) }
        val value = mutableState.value
        val function0 = remember {
            {
                mutableState.value =
                    PlayPauseState.entries[(mutableState.value.ordinal + 1) % PlayPauseState.entries.size]
            }
        }
        PlayPauseInverseIconButton(value, function0)
    }
}
