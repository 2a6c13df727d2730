/*
 * Shows a modal error dialog after a failed auth token exchange, choosing its title, body and
 * buttons from the type of the given UiState. The public composable builds the card, title and
 * body, then passes the same state and callbacks to a private buttons composable, which picks the
 * layout. A private preview wraps the dialog in LiskovTheme with no-op callbacks. Nothing is
 * stored here: every branch is worked out again from uiState on each recomposition, and all user
 * actions leave only through the three callbacks.
 */
package signin.tokenexchange.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedTextHolder
import androidx.compose.ui.window.Dialog
import app.signin.state.NoNetworkError
import app.signin.state.SalesforceError
import app.mvi.UiState
import app.ui.text2.LiskovText
import app.ui.theme.AppFontFamilies
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

@Composable
fun AuthTokenExchangeErrorDialog(
    uiState: UiState,
    onLoginButtonClicked: () -> Unit,
    onContactUsButtonClicked: () -> Unit,
    onDismissErrorDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dialog never hides itself. A back press or a tap outside only calls
    // onDismissErrorDialog, and the caller must then stop composing this function.
    Dialog(onDismissRequest = onDismissErrorDialog) {
        // Corner radius and elevation come from the theme spacing scale, so they change whenever
        // that scale changes.
        val dialogShape = RoundedCornerShape(AppTheme.dimen.layout.spacing.large)
        val dialogElevation = AppTheme.dimen.layout.spacing.extraSmall

        // The caller's modifier goes on the Card, not on the dialog window, so any size it sets
        // works inside the window.
        Card(
            shape = dialogShape,
            modifier = modifier,
            backgroundColor = AppTheme.colors.dialog.container,
            elevation = dialogElevation,
        ) {
            Column(
                modifier = Modifier.padding(AppTheme.dimen.layout.spacing.large),
            ) {
                // This is computed once and shared by the title and the body so they always agree.
                // A NoNetworkError, for example, gets both the no-internet title and the
                // no-internet body.
                val isNoNetwork = uiState is NoNetworkError
                LiskovText(
                    text = AnnotatedTextHolder(
                        if (isNoNetwork) {
                            stringResource(R.string.auth_error_no_internet_title)
                        } else {
                            stringResource(R.string.auth_error_generic_title)
                        }
                    ),
                    style = AppTypography.heading,
                    color = AppTheme.colors.dialog.text,
                )

                Spacer(Modifier.height(AppTheme.dimen.layout.spacing.small))

                // The order of the when matters: NoNetworkError is checked before SalesforceError,
                // and every other state falls through to the generic body. A SalesforceError
                // therefore gets the generic title but its own body.
                LiskovText(
                    text = AnnotatedTextHolder(
                        when {
                            isNoNetwork -> stringResource(R.string.auth_error_no_internet_body)
                            uiState is SalesforceError -> stringResource(R.string.auth_error_salesforce_body)
                            else -> stringResource(R.string.auth_error_generic_body)
                        }
                    ),
                    style = AppTypography.body,
                    color = AppTheme.colors.dialog.text,
                )

                Spacer(Modifier.height(AppTheme.dimen.layout.spacing.large))

                // The callbacks are passed on unchanged; this function never calls them itself.
                AuthTokenExchangeErrorDialogButtons(
                    uiState = uiState,
                    onLoginButtonClicked = onLoginButtonClicked,
                    onContactUsButtonClicked = onContactUsButtonClicked,
                    onDismissErrorDialog = onDismissErrorDialog,
                )
            }
        }
    }
}

// Salesforce errors stack three end-aligned actions; other errors show two actions in a row.
@Composable
private fun AuthTokenExchangeErrorDialogButtons(
    uiState: UiState,
    onLoginButtonClicked: () -> Unit,
    onContactUsButtonClicked: () -> Unit,
    onDismissErrorDialog: () -> Unit,
) {
    // This branches on the same type check as the body text. A SalesforceError body therefore
    // always comes with the three-button column.
    if (uiState is SalesforceError) {
        Column(
            horizontalAlignment = Alignment.End,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // From top to bottom the buttons are contact us, dismiss, then login, and each
            // button's content comes from AudioClickLambda.
            TextButton(
                onClick = onContactUsButtonClicked,
                content = AudioClickLambda.contactUsButtonContent,
            )
            TextButton(
                onClick = onDismissErrorDialog,
                content = AudioClickLambda.dismissButtonContent,
            )
            TextButton(
                onClick = onLoginButtonClicked,
                content = AudioClickLambda.loginButtonContent,
            )
        }
    } else {
        // Arrangement.End pushes both buttons to the right edge, so the leading button is the left
        // one.
        Row(
            horizontalArrangement = Arrangement.End,
            modifier = Modifier.fillMaxWidth(),
        ) {
            TextButton(
                onClick = onDismissErrorDialog,
                content = AudioClickLambda.rowLeadingButtonContent,
            )
            // This button always calls onLoginButtonClicked, whichever label it shows.
            TextButton(onClick = onLoginButtonClicked) {
                // The smart cast after the is check lets shouldShowRetry be read. The value is
                // true only for a NoNetworkError with shouldShowRetry set; every other case,
                // including a NoNetworkError without it, gets the login label.
                val isRetryButton =
                    uiState is NoNetworkError && uiState.shouldShowRetry
                LiskovText(
                    text = AnnotatedTextHolder(
                        if (isRetryButton) {
                            stringResource(R.string.auth_error_button_retry)
                        } else {
                            stringResource(R.string.auth_error_button_login)
                        }
                    ),
                    style = AppTypography.body,
                    fontFamily = AppFontFamilies.sans,
                    color = AppTheme.colors.dialog.accent,
                )
            }
        }
    }
}

/**
 * It takes uiState as a parameter so the same preview body can render any state. The empty
 * callbacks mean its buttons do nothing.
 */
@Composable
private fun AuthTokenExchangeErrorDialogPreview(uiState: UiState) {
    LiskovTheme {
        AuthTokenExchangeErrorDialog(
            uiState = uiState,
            onLoginButtonClicked = {},
            onContactUsButtonClicked = {},
            onDismissErrorDialog = {},
        )
    }
}
