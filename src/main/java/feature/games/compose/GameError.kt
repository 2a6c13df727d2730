/*
 * Renders a game error screen inside the app theme. It reads the error kind from ErrorState to
 * pick one of two shared error-message composables, and it passes the caller's modifier and retry
 * callback through unchanged.
 */
package feature.games.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.games.ui.ErrorKind
import app.games.ui.ErrorState
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

/**
 * Display error message state for games:
 * if the error is related to no internet connection display no internet error message,
 * for other errors display generic error message
 */
@Composable
fun GameError(
    uiState: ErrorState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LiskovTheme {
        when (uiState.errorType) {
            ErrorKind.NETWORK -> {
                // The network branch passes the string resource, modifier and retry callback by
                // position, while the generic branch below passes the same values by name.
                ErrorMessageNoInternet(R.string.network_error_message, modifier, onRetryClick)
            }

            ErrorKind.GENERIC -> {
                ErrorMessageGeneric(R.string.generic_error_message, modifier = modifier, onRetryClick = onRetryClick)
            }
        }
    }
}

@Preview(name = "Generic error", showBackground = true)
@Composable
private fun GameErrorGenericPreview() {
    // Both previews pass a no-op retry callback, so tapping retry in a preview does nothing.
    GameError(uiState = ErrorState(ErrorKind.GENERIC), onRetryClick = {}, modifier = Modifier.padding(AppDimens.spacing))
}

@Preview(name = "Network error", showBackground = true)
@Composable
private fun GameErrorNetworkPreview() {
    GameError(uiState = ErrorState(ErrorKind.NETWORK), onRetryClick = {}, modifier = Modifier.padding(AppDimens.spacing))
}
