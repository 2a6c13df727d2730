/*
 * Handles the token-exchange step of sign-in. The route collects LoginViewModel state and passes
 * it to a private screen, which shows the error dialog for SignInError and a loading view for any
 * other state. Dialog button clicks are turned into view-model actions, so the screen itself holds
 * no state and can be previewed.
 */
package app.signin.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.mvi.UiState
import app.signin.state.BackEvent
import app.signin.state.CloseEvent
import app.signin.state.LoginViewModel
import app.signin.state.RetryEvent
import app.signin.state.SignInError
import app.ui.theme.LiskovTheme
import signin.tokenexchange.dialog.AuthTokenExchangeErrorDialog

@Composable
fun AuthTokenExchangeRoute(
    viewModel: LoginViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes this route each time the state flow emits, which keeps the screen
    // in step with the view model.
    val state by viewModel.state.collectAsState()
    
    // The login button dispatches RetryEvent, the contact-us button dispatches BackEvent, and
    // dismissing the dialog dispatches CloseEvent.
    AuthTokenExchangeScreen(
        state = state,
        onPrimaryClick = {
            viewModel.dispatchAction(RetryEvent)
        },
        onSecondaryClick = {
            viewModel.dispatchAction(BackEvent)
        },
        onTertiaryClick = {
            viewModel.dispatchAction(CloseEvent)
        },
        modifier = modifier
    )
}

@Composable
private fun AuthTokenExchangeScreen(
    state: UiState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every state that is not SignInError falls through to the loading view, including any initial
    // state.
    when (state) {
        is SignInError -> {
            AuthTokenExchangeErrorDialog(
                uiState = state,
                onLoginButtonClicked = onPrimaryClick,
                onContactUsButtonClicked = onSecondaryClick,
                onDismissErrorDialog = onTertiaryClick,
                modifier = modifier
            )
        }
        else -> {
            AuthTokenExchangeLoading(
                modifier = modifier
            )
        }
    }
}

@Preview
@Composable
private fun AuthTokenExchangeScreenPreview(state: UiState) {
    // Wraps the screen in the app theme and a Row and passes no-op callbacks, so no view model is
    // needed.
    LiskovTheme {
        Row {
            AuthTokenExchangeScreen(
                state = state,
                onPrimaryClick = {},
                onSecondaryClick = {},
                onTertiaryClick = {}
            )
        }
    }
}
