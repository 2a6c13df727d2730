/*
 * Compose pieces for the newsletter web view: a primary button whose label comes from a string
 * resource, and an error screen with a retry action.
 */
package app.newsletter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.salesforce.webview.OfflineUiState
import app.salesforce.webview.SystemErrorUiState
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R
import ui.button.primary.TextOnlyPrimaryButtonContent
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import webview.compose.WebViewErrorComposables

@Composable
internal fun RowScope.primaryButtonContent() {
	TextOnlyPrimaryButtonContent(AnnotatedText(stringResource((R.string.newsletter_webview_button_label))))
}

@Composable
internal fun newsletterRetryErrorContent(isOfflineError: Boolean, retryAction: Function0<Unit>) {
	// An offline error gets the offline state and every other error the system-error state, both
	// built with null, and the retry action is passed unchanged to GeneralWebViewError.
	val uiState = (if (isOfflineError) {
		OfflineUiState(null)
	} else {
		SystemErrorUiState(null)
	})
	WebViewErrorComposables.GeneralWebViewError(uiState, retryAction)
}
