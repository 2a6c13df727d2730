/*
 * Draws the event detail snackbar: it unwraps the snackbar state and renders it inside LiskovTheme
 * with the theme's snackbar colours and a medium bottom gap.
 */
package app.insider.event

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.SnackBarData
import app.compose.SnackBarDataHolder
import app.ui.compose.LiskovSnackbar
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.priraro.liskov.core.ui.state.LiskovSnackBarState

/**
 * The data must be a SnackBarDataHolder that wraps a LiskovSnackBarState, or the casts throw
 * ClassCastException.
 */
val eventDetailSnackbar: @Composable (SnackBarData) -> Unit = {
    val snackbarData = (it as SnackBarDataHolder).snackBarState as LiskovSnackBarState
    LiskovTheme {
        val d = AppTheme.dimen.spacing.medium
        LiskovSnackbar(
            snackbarData,
            Modifier.padding(bottom = d),
            AppTheme.colors.snackbar.containerColor,
            AppTheme.colors.snackbar.contentColor,
        )
    }
}
