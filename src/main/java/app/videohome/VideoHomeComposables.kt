/*
 * Supplies a composable snackbar renderer that draws LiskovSnackbar with bottom padding taken from
 * the theme's screen margin.
 */
package app.videohome

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.dispatch.LiskovSnackbar
import app.lambdas2.SnackBarEvent
import app.lambdas2.SnackbarEvent
import app.snackbar.SnackBarState
import app.theme.ThemeAccessor

object VideoHomeComposables {

    /**
     * The event must be a SnackBarEvent whose state is a SnackBarState, or the casts throw a
     * ClassCastException while composing.
     */
    val snackBarLambda: @Composable (SnackbarEvent) -> Unit = { data ->
        val screenMargin = ThemeAccessor.dimen.screenMargin.bottom
        LiskovSnackbar(
            modifier = Modifier.padding(
                bottom = screenMargin
            ),
            snackbarData = (data as SnackBarEvent).snackBarState as SnackBarState
        )
    }

}
