/*
 * Keeps three composable lambdas as object fields, and each one forwards to a member function. One
 * draws a divider in the theme's divider colour, one draws nothing, and one shows a snackbar
 * padded from the bottom by the theme's medium spacing.
 */
package foryou.topics.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.compose.dispatch.LiskovSnackbar
import app.lambdas2.HorizontalDivider
import app.lambdas2.SnackBarEvent
import app.lambdas2.SnackbarEvent
import app.state.LiskovSnackBarState
import app.theme.ThemeAccessor
import androidx.compose.ui.Modifier as ModifierCompanion

object ComposableSingletonsAllTopicsScreen {

    val dividerLambda: @Composable () -> Unit =
        {
            emptyScreenContent()
        }

    val emptyLambda: @Composable () -> Unit =
        { dividerContent() }

    val snackbarHostLambda: @Composable (SnackbarEvent) -> Unit =
        { snackbarHostContent(it) }

    @Composable
    fun snackbarHostContent(snackbarEvent: SnackbarEvent) {
        // Both casts are unchecked at compile time. An event of another SnackbarEvent subtype, or
        // a state that is not a LiskovSnackBarState, throws ClassCastException here.
        LiskovSnackbar(
            snackbarEvent = (snackbarEvent as SnackBarEvent).state as LiskovSnackBarState, modifier = ModifierCompanion.padding(
                bottom = ThemeAccessor.dimen.spacing.medium()
            ),
        )
    }

    @Composable
    fun emptyScreenContent() { HorizontalDivider(color = ThemeAccessor.colors.border.divider) }

    @Composable
    fun dividerContent() {}

}
