/*
 * Renders the web view's error state inside the app theme, showing a no-internet message for
 * offline errors and a generic message for system errors. Both messages share the same retry
 * callback and modifier, and their body text comes from a string resource chosen per branch. Two
 * private composables render each branch with a no-op retry.
 */
package app.webview.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.core.coroutines.OfflineErrorState
import app.core.coroutines.SystemErrorState
import app.core.coroutines.WebViewErrorState
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme

@Composable
fun GeneralWebViewError(
    uiState: WebViewErrorState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LiskovTheme {
        // Only the offline and system states draw anything; any other WebViewErrorState subtype
        // would leave the themed content empty.
        when (uiState) {
            is OfflineErrorState -> {
                ErrorMessageNoInternet(
                    messageRes = R.string.web_view_error_offline_body,
                    modifier = modifier,
                    onRetryClick = onRetryClick,
                )
            }

            is SystemErrorState -> {
                ErrorMessageGeneric(
                    messageRes = R.string.web_view_error_system_body,
                    modifier = modifier,
                    onRetryClick = onRetryClick,
                )
            }
        }
    }
}


/**
 * Passes an empty message to the state, since the displayed body comes from the branch's string
 * resource, and pads the content horizontally.
 */
@Composable
private fun GeneralWebViewErrorOfflinePreview() =
    GeneralWebViewError(
        uiState = OfflineErrorState(""),
        onRetryClick = {},
        modifier = Modifier.padding(AppDimens.contentHorizontalPadding),
    )

@Composable
private fun GeneralWebViewErrorSystemPreview() =
    GeneralWebViewError(
        uiState = SystemErrorState(""),
        onRetryClick = {},
        modifier = Modifier.padding(AppDimens.contentHorizontalPadding),
    )
