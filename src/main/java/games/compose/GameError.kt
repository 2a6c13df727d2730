/*
 * Shows a full error message inside the app theme, choosing the no-internet or the generic
 * component from the error type in the UI state. The retry callback becomes the component's click
 * handler. Two private functions render each variant with standard padding.
 */
package games.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.games.nav.ErrorResult
import app.games.nav.ErrorType
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import com.priraro.lamarr.R

@Composable
fun GameError(
    uiState: ErrorResult,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LiskovTheme {
        // Each case pairs one component with its own string resource, and both share the caller's
        // modifier and retry callback.
        when (uiState.errorType) {
            ErrorType.NETWORK -> {
                ErrorMessageNoInternet(
                    message = R.string.network_error_message,
                    modifier = modifier,
                    onClick = onRetryClick,
                )
            }

            ErrorType.GENERIC -> {
                ErrorMessageGeneric(
                    message = R.string.generic_error_message,
                    modifier = modifier,
                    onClick = onRetryClick,
                )
            }
        }
    }
}

@Composable
private fun GameErrorGenericPreview() {
    GameError(
        uiState = ErrorResult(
            errorType = ErrorType.GENERIC,
        ),
        onRetryClick = {},
        modifier = Modifier.padding(Dimens.spacing),
    )
}

@Composable
private fun GameErrorNetworkPreview() {
    GameError(
        uiState = ErrorResult(
            errorType = ErrorType.NETWORK,
        ),
        onRetryClick = {},
        modifier = Modifier.padding(Dimens.spacing),
    )
}
