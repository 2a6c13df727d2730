package app.signin.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import tokenexchange.AuthTokenExchangeErrorState
import tokenexchange.AuthTokenExchangeLoadingState
import tokenexchange.AuthTokenExchangeState
import signin.tokenexchange.TokenExchangeViewModel

@Composable
fun AuthTokenExchangeRoute(
    viewModel: TokenExchangeViewModel,
    modifier: Modifier = Modifier
) {
    // Collected as state so the screen recomposes each time the view model emits a new state.
    val state by viewModel.state.collectAsState()
    
    // Clicks carry no data; each only sends its fixed action, and the view model decides what it
    // means.
    AuthTokenExchangeScreen(
        state = state,
        onPrimaryClick = {
            viewModel.onAction(TokenExchangeAction.Primary)
        },
        onSecondaryClick = {
            viewModel.onAction(TokenExchangeAction.Secondary)
        },
        onTertiaryClick = {
            viewModel.onAction(TokenExchangeAction.Tertiary)
        },
        modifier = modifier
    )
}

@Composable
private fun AuthTokenExchangeScreen(
    state: AuthTokenExchangeState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Loading gets just the modifier; only the error state receives the three click callbacks.
    when (state) {
        is AuthTokenExchangeLoadingState -> {
            AuthTokenExchangeLoading(
                modifier = modifier
            )
        }
        is AuthTokenExchangeErrorState -> {
            AuthTokenExchangeErrorDialog(
                authTokenExchangeErrorState = state,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
                onTertiaryClick = onTertiaryClick,
                modifier = modifier
            )
        }
    }
}

@Preview
@Composable
private fun AuthTokenExchangeScreenPreview(state: AuthTokenExchangeState) {
    // Wrapped in the theme so the preview renders with app styling; clicks do nothing here.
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
