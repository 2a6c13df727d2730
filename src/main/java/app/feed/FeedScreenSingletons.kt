/*
 * Shows feed snackbars with the app snackbar composable, padded by medium spacing plus the bottom
 * bar height so they sit above that bar.
 */
package app.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.dispatch.LiskovSnackbar
import app.lambdas2.SnackBarEvent
import app.lambdas2.SnackbarEvent
import app.theme.ThemeAccessor
import com.priraro.liskov.core.ui.state.LiskovSnackBarState

object FeedScreenSingletons {
    @Composable
    fun renderSnackbar(snackbarData: SnackbarEvent) {
        // The casts assume a SnackBarEvent whose visuals are a LiskovSnackBarState; any other
        // input throws ClassCastException.
        val viewData = (snackbarData as SnackBarEvent).visuals as LiskovSnackBarState
        val dimens = ThemeAccessor.getDimen()
        val bottomPadding = dimens.spacing.medium + dimens.spacing.bottomBarHeight
        LiskovSnackbar(viewData, Modifier.padding(bottom = bottomPadding))
    }
}
