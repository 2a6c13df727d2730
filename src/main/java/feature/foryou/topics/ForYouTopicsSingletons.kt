/*
 * Renders the snackbar for the topics screen by unwrapping the holder's state and adding bottom
 * padding equal to the theme's button height.
 */
package feature.foryou.topics

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.SnackBarData
import app.compose.SnackBarDataHolder
import app.ui.compose.LiskovSnackbar
import app.snackbar.LiskovSnackBarState
import app.ui.theme.AppTheme

/**
 * Screen-specific singletons for [ForYouTopicsScreen].
 */
internal object ForYouTopicsSingletons {
    @Composable
    fun snackbarContent(it: SnackBarData) {
        // Both casts throw ClassCastException unless the data is a SnackBarDataHolder whose state
        // is a LiskovSnackBarState.
        LiskovSnackbar(
            message = (it as SnackBarDataHolder).state as LiskovSnackBarState,
            modifier = Modifier.padding(bottom = AppTheme.dimen.stringHash.buttonHeight),
        )
    }
}
