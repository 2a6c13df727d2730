/*
 * Draws a snackbar from snackbar data, padded at the bottom by the theme's snackbar spacing. The
 * data must be a SnackBarDataHolder whose state is a LiskovSnackBarState; any other type makes the
 * casts throw ClassCastException.
 */
package snackbar.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.SnackBarData
import app.compose.SnackBarDataHolder
import app.ui.compose.LiskovSnackbar
import app.snackbar.LiskovSnackBarState
import app.ui.theme.AppTheme

@Composable
fun renderSnackBar(data: SnackBarData) {
    val state = (data as SnackBarDataHolder).state as LiskovSnackBarState
    val bottomPadding = AppTheme.dimen.spacing.snackbarBottom
    LiskovSnackbar(
        state = state,
        modifier = Modifier.padding(bottom = bottomPadding),
    )
}
