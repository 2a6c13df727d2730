/*
 * Renders feed snackbars by unwrapping the SnackBarData to its LiskovSnackBarState visuals and
 * drawing a LiskovSnackbar. The snackbar is lifted by the snackbar padding plus the bottom bar
 * height, so it sits above the bottom bar.
 */
package app.feed.events

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.SnackBarData
import app.compose.SnackBarDataHolder
import app.ui.compose.LiskovSnackbar
import app.snackbar.LiskovSnackBarState
import app.ui.theme.AppTheme

/**
 * Snackbar composable functions
 */
internal object SnackbarComposables {
    /**
     * Throws ClassCastException unless the data is a SnackBarDataHolder whose visuals are a
     * LiskovSnackBarState.
     */
    val snackbarContent: @Composable (SnackBarData) -> Unit = { snackbarData ->
        val state = (snackbarData as SnackBarDataHolder).visuals as LiskovSnackBarState

        LiskovSnackbar(
            modifier = Modifier.padding(bottom = AppTheme.dimen.spacing.snackbarPadding + AppTheme.dimen.spacing.bottomBarHeight()),
            state = state
        )
    }
}
