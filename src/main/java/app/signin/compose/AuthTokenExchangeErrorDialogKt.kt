/*
 * Shows a modal error dialog for a failed auth token exchange and picks its title, body text and
 * buttons from the runtime type of uiState. AuthTokenExchangeErrorDialog draws the card with title
 * and body, then hands the same uiState and callbacks to AuthTokenExchangeErrorDialogButtons, so
 * the text and the actions follow the same type checks. There are three cases: EpisodeRowAction,
 * ApiService, and any other state. The dialog holds no state of its own, so the caller decides
 * when it shows and what each callback does.
 */
package app.signin.compose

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
import androidx.compose.ui.window.Dialog
import app.ui.text2.LiskovText
import app.signin.state.ApiService
import app.signin.compose.AuthTokenExchangeUiState
import signin.tokenexchange.EpisodeRowAction
import font.BannerStyle
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.typography.Tier1Four
import app.typography.Tier1One
import com.priraro.lamarr.R

/**
 * The dialog stays up for as long as the caller keeps composing it. A system dismiss request and
 * the Close button both call onDismissErrorDialog, so that callback must remove the dialog from
 * composition. The modifier goes on the Card, not on the Dialog window.
 */
@Composable
fun AuthTokenExchangeErrorDialog(
    uiState: AuthTokenExchangeUiState,
    onLoginButtonClicked: () -> Unit,
    onContactUsButtonClicked: () -> Unit,
    onDismissErrorDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Dialog(onDismissRequest = onDismissErrorDialog) {
        // The corner radius and the inner padding both use spacing.large, so the content inset
        // matches the rounding.
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(ThemeAccessor.dimen.base.spacing.large),
            backgroundColor = ThemeAccessor.colors.palette.surface,
            elevation = ThemeAccessor.dimen.base.spacing.small,
        ) {
            Column(
                modifier = Modifier.padding(ThemeAccessor.dimen.base.spacing.large),
            ) {
                LiskovText(
                    text =
                        AnnotatedText(
                            if (uiState is EpisodeRowAction) {
                                stringResource(R.string.auth_error_no_internet_title)
                            } else {
                                stringResource(R.string.auth_error_generic_title)
                            },
                        ),
                    typeScale = Tier1Four,
                    color = ThemeAccessor.colors.palette.onSurface,
                )

                Spacer(modifier = Modifier.height(ThemeAccessor.dimen.base.spacing.medium))

                LiskovText(
                    text =
                        AnnotatedText(
                            if (uiState is EpisodeRowAction) {
                                stringResource(R.string.auth_error_no_internet_body)
                            } else if (uiState is ApiService) {
                                stringResource(R.string.auth_error_salesforce_body)
                            } else {
                                stringResource(R.string.auth_error_generic_body)
                            },
                        ),
                    typeScale = Tier1One,
                    color = ThemeAccessor.colors.palette.onSurface,
                )

                Spacer(modifier = Modifier.height(ThemeAccessor.dimen.base.spacing.large))

                // The same uiState is passed on so that the buttons' type checks line up with the
                // text chosen above.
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

/**
 * Only the login and dismiss callbacks are used outside the ApiService branch, so
 * onContactUsButtonClicked can be reached only from an ApiService state.
 */
@Composable
private fun AuthTokenExchangeErrorDialogButtons(
    uiState: AuthTokenExchangeUiState,
    onLoginButtonClicked: () -> Unit,
    onContactUsButtonClicked: () -> Unit,
    onDismissErrorDialog: () -> Unit,
) {
    // Here ApiService is tested first, while the body text tests EpisodeRowAction first.
    // Non-ApiService states get two buttons, Close then the login or retry button, in a
    // right-aligned row. ApiService states get three buttons in a right-aligned column.
    if (uiState !is ApiService) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.End,
        ) {
            TextButton(
                onClick = onDismissErrorDialog,
                content = {
                    LiskovText(
                        text = AnnotatedText(stringResource(R.string.auth_error_button_close)),
                        color = ThemeAccessor.colors.palette.accent,
                        typeScale = Tier1One,
                        style = BannerStyle.button,
                    )
                },
            )
            // The smart cast from the is-check lets the code read canRetry. Example:
            // EpisodeRowAction with canRetry = true shows Retry, with canRetry = false it shows
            // Login, and any other non-ApiService state shows Login. Both labels call
            // onLoginButtonClicked, so the caller decides what a retry does.
            TextButton(
                onClick = onLoginButtonClicked,
                content = {
                    LiskovText(
                        text =
                            AnnotatedText(
                                if (uiState is EpisodeRowAction && uiState.canRetry) {
                                    stringResource(R.string.auth_error_button_retry)
                                } else {
                                    stringResource(R.string.auth_error_button_login)
                                },
                            ),
                        color = ThemeAccessor.colors.palette.accent,
                        typeScale = Tier1One,
                        style = BannerStyle.button,
                    )
                },
            )
        }
    } else {
        // Error from the account service: offer contact, dismiss and login actions stacked vertically
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalAlignment = Alignment.End,
        ) {
            // Contact us is offered only in this branch. It is listed first, above Close and
            // Login.
            TextButton(
                onClick = onContactUsButtonClicked,
                content = {
                    LiskovText(
                        text = AnnotatedText(stringResource(R.string.auth_error_button_contact_us)),
                        color = ThemeAccessor.colors.palette.accent,
                        typeScale = Tier1One,
                        style = BannerStyle.button,
                    )
                },
            )
            TextButton(
                onClick = onDismissErrorDialog,
                content = {
                    LiskovText(
                        text = AnnotatedText(stringResource(R.string.auth_error_button_close)),
                        color = ThemeAccessor.colors.palette.accent,
                        typeScale = Tier1One,
                        style = BannerStyle.button,
                    )
                },
            )
            // In the ApiService branch this button always reads Login, because canRetry is not
            // checked here.
            TextButton(
                onClick = onLoginButtonClicked,
                content = {
                    LiskovText(
                        text = AnnotatedText(stringResource(R.string.auth_error_button_login)),
                        color = ThemeAccessor.colors.palette.accent,
                        typeScale = Tier1One,
                        style = BannerStyle.button,
                    )
                },
            )
        }
    }
}

/**
 * Wraps the dialog in LiskovTheme with no-op callbacks, so it can be rendered for any given
 * uiState without real navigation or dismissal.
 */
@Composable
private fun AuthTokenExchangeErrorDialogPreview(uiState: AuthTokenExchangeUiState) {
    LiskovTheme {
        AuthTokenExchangeErrorDialog(
            uiState = uiState,
            onLoginButtonClicked = {},
            onContactUsButtonClicked = {},
            onDismissErrorDialog = {},
        )
    }
}
