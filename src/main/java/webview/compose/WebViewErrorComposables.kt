/*
 * Shows a full-screen error for a web view inside the app theme. It picks the no-internet layout
 * for an offline state and the generic layout for a system error, each with its own body text.
 * Both layouts use the caller's modifier and forward taps to the same retry callback. Two previews
 * render one variant each with a no-op retry and standard spacing.
 */
package webview.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.salesforce.webview.OfflineUiState
import app.salesforce.webview.SystemErrorUiState
import app.salesforce.webview.WebViewErrorState
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet

@Composable
internal fun GeneralWebViewError(
    uiState: WebViewErrorState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LiskovTheme {
        // Used as a statement, so a state that is neither subtype draws nothing inside the theme.
        when (uiState) {
            is OfflineUiState -> {
                ErrorMessageNoInternet(
                    modifier = modifier,
                    bodyText = R.string.web_view_error_offline_body,
                    onRetryClick = onRetryClick,
                )
            }

            is SystemErrorUiState -> {
                ErrorMessageGeneric(
                    modifier = modifier,
                    bodyText = com.priraro.lamarr.R.string.web_view_error_system_body,
                    onRetryClick = onRetryClick,
                )
            }
        }
    }
}

/**
 * Renders the offline variant so its layout can be checked without a real failure.
 */
@Composable
private fun GeneralWebViewErrorOfflinePreview() {
    GeneralWebViewError(
        uiState = OfflineUiState(""),
        onRetryClick = {},
        modifier = Modifier.padding(AppDimens.spacing),
    )
}

/**
 * Renders the system-error variant with the same padding as the offline preview.
 */
@Composable
private fun GeneralWebViewErrorSystemPreview() {
    GeneralWebViewError(
        uiState = SystemErrorUiState(""),
        onRetryClick = {},
        modifier = Modifier.padding(AppDimens.spacing),
    )
}
