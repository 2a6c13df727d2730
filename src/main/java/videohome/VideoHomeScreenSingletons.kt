/*
 * Holds one shared composable that renders snackbar data as a LiskovSnackbar padded above the
 * bottom navigation.
 */
package videohome

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.LiskovSnackbar
import app.compose.SnackBarData
import app.compose.SnackBarDataHolder
import app.ui.theme.AppTheme
import app.snackbar.LiskovSnackBarState

object VideoHomeScreenSingletons {

    /**
     * Both casts must hold: the data has to be a SnackBarDataHolder whose state is a
     * LiskovSnackBarState, or a ClassCastException is thrown.
     */
    val snackbarLambda: @Composable (SnackBarData) -> Unit = {
        LiskovSnackbar(
            (it as SnackBarDataHolder).state as LiskovSnackBarState,
            modifier = Modifier.padding(bottom = AppTheme.dimen.spacing.bottomNavigationMargin),
        )
    }
}
