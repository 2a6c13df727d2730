/*
 * Draws the snackbar carried by a SnackbarEvent with bottom padding that keeps it above the bottom
 * navigation, and exposes that as a composable lambda for callers that take a function value.
 */
package app.home3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.dispatch.LiskovSnackbar
import app.compose.dispatch.snackbarBottomPaddingAboveBottomNav
import app.lambdas2.SnackbarEvent
import com.priraro.liskov.core.ui.state.LiskovSnackBarState

object HomeScreenComposables {

    @Composable
    fun renderSnackbar(it: SnackbarEvent) {
        // The event's state must be a LiskovSnackBarState; any other type makes this cast throw.
        val snackBarState = it.snackbarState as LiskovSnackBarState
        LiskovSnackbar(
            snackBarState,
            modifier = Modifier.padding(
                bottom = snackbarBottomPaddingAboveBottomNav()
            )
        )
    }

    /**
     * Wraps renderSnackbar so it can be stored and passed as a value.
     */
    val snackbarLambda : @Composable (SnackbarEvent)->Unit = { renderSnackbar(it) }

}
