/*
 * Holds the composable that draws the event detail screen's snackbars in the app theme, with the
 * theme's snackbar container and content colors.
 */
package insider.event

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.dispatch.LiskovSnackbar
import app.ui.theme.LiskovTheme
import app.snackbar.LiskovSnackBarState

internal object EventDetailRouteLambdas {

    /** Shows a snackbar whose visuals carry a [LiskovSnackBarState]. */
    val snackbar: @Composable (SnackbarData) -> Unit = { data ->
        val state = data.visuals as LiskovSnackBarState
        LiskovTheme {
            // The cast above throws ClassCastException if a snackbar is shown with visuals that
            // are not a LiskovSnackBarState.
            LiskovSnackbar(
                state,
                Modifier.padding(bottom = LiskovTheme.dimen.layout.contentMargin),
                LiskovTheme.colors.snackbar.container,
                LiskovTheme.colors.snackbar.content,
            )
        }
    }
}
