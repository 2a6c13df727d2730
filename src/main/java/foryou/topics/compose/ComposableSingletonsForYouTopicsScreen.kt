/*
 * Exposes one snackbar lambda, built once with the object, that passes each event to
 * snackbarContent. That function draws the event's state as a snackbar with the theme's medium
 * bottom padding.
 */
package foryou.topics.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.compose.dispatch.LiskovSnackbar
import app.lambdas2.SnackBarEvent
import app.lambdas2.SnackbarEvent
import app.state.LiskovSnackBarState
import app.theme.ThemeAccessor
import androidx.compose.ui.Modifier as ModifierCompanion

object ComposableSingletonsForYouTopicsScreen {

    val snackbarLambda: @Composable (SnackbarEvent) -> Unit =
        {
            snackbarContent(it)
        }

    @Composable
    fun snackbarContent(snackbarEvent: SnackbarEvent) {
        // Throws ClassCastException if the event is not a SnackBarEvent or its state is not a
        // LiskovSnackBarState.
        LiskovSnackbar(
            snackbarEvent = (snackbarEvent as SnackBarEvent).state as LiskovSnackBarState,
            modifier = ModifierCompanion
                .padding(
                    bottom = ThemeAccessor.dimen.spacing.medium()
                ),
        )
    }
}
