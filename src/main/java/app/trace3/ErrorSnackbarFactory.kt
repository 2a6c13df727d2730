/*
 * Builds error snackbar states that share one dismiss handler and offer a retry action, with all
 * text taken from string resources.
 */
package app.trace3

import app.article.ui.StringResourceProvider
import app.foryou2.RetryLambda
import app.snackbar.SnackbarAction
import app.snackbar.SnackbarState
import app.snackbar.dismiss.DismissSnackbar
import com.priraro.lamarr.R

class ErrorSnackbarFactory(
    private val stringResourceProvider: StringResourceProvider,
    private val dismiss: DismissSnackbar,
) {
    fun genericError(onRetry: () -> Unit): SnackbarState {
        val message = stringResourceProvider.getString(R.string.generic_error)
        // The retry string is passed as both of the action's first two arguments; RetryLambda gets
        // this factory, the caller's onRetry and selector 0.
        val action = SnackbarAction(
            stringResourceProvider.getString(R.string.str_retry),
            stringResourceProvider.getString(R.string.str_retry),
            RetryLambda(this, onRetry, 0),
        )
        return SnackbarState(message, action = action, onDismiss = dismiss)
    }

    /**
     * Same shape as genericError, differing only in the network message and RetryLambda selector
     * 1.
     */
    fun networkError(onRetry: () -> Unit): SnackbarState {
        val message = stringResourceProvider.getString(R.string.snackbar_network_error)
        val action = SnackbarAction(
            stringResourceProvider.getString(R.string.str_retry),
            stringResourceProvider.getString(R.string.str_retry),
            RetryLambda(this, onRetry, 1),
        )
        return SnackbarState(message, action = action, onDismiss = dismiss)
    }
}
