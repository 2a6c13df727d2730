/*
 * Renders the solvetia engagement screen by observing the view model's ui state and choosing a
 * loading, error or content layout. Every variant starts with a top bar whose close click emits
 * CloseClicked, and user actions go back to the view model through one callback, emitAction. The
 * content overload picks a one- or two-column body from the window width class and paints a light
 * or dark background.
 */
package app.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.loading.MediumLoadingIndicator
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass

import com.priraro.lamarr.R

import paywall.PaywallErrorType

import solvetia.compose.SolvetiaEngagementContentDoubleColumn
import solvetia.compose.SolvetiaEngagementContentSingleColumn
import solvetia.compose.SolvetiaTopBar

@Composable
private fun SolveTiaEngagementScreenPreview() {
    LiskovTheme {
        SolvetiaEngagementScreen(onAction = {}, solviRenAccessUiState = AllowanceEnabled(1), isFreeTrialAvailable = true)
    }
}

@Composable
private fun SolvetiaEngagementErrorScreen(
    errorState: Error,
    onAction: (SolvetiaEngagementUiAction) -> Unit,
) {
    // The top bar is drawn above the error body so the screen can still be closed while an error
    // is shown.
    Column {
        SolvetiaTopBar(
            onCloseClicked = { onAction(SolvetiaEngagementUiAction.CloseClicked) },
        )

        // Each error type has its own body string; the button in both cases runs the state's
        // buttonAction rather than emitting a SolvetiaEngagementUiAction.
        when (errorState.type) {
            PaywallErrorType.NO_INTERNET -> ErrorMessageNoInternet(
                messageRes = R.string.paywall_error_body_no_internet,
                onRetryClick = errorState.buttonAction
            )

            PaywallErrorType.GENERIC -> ErrorMessageGeneric(
                messageRes = R.string.paywall_error_body_generic,
                onRetryClick = errorState.buttonAction
            )
        }
    }
}

@Composable
private fun SolvetiaEngagementLoadingScreen(onAction: (SolvetiaEngagementUiAction) -> Unit) {
    Column {
        // Unlike the content screen, this top bar gets no sign-in callback, so only closing is
        // offered while loading.
        SolvetiaTopBar(
            onCloseClicked = { onAction(SolvetiaEngagementUiAction.CloseClicked) },
        )
        // Fills the space left under the top bar and centres the indicator in both directions.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            MediumLoadingIndicator()
        }
    }
}

@Composable
fun SolvetiaEngagementScreen(
    viewModel: SolvetiaEngagementViewModel,
    modifier: Modifier = Modifier
) {
    // Reading value inside composition means each new state from uiState recomposes this function
    // with the latest variant.
    val state = viewModel.uiState.collectAsState().value

    // The branches smart-cast state, so Success fields are read directly and Error is passed whole
    // to the error screen.
    when (state) {
        is LoadingState -> SolvetiaEngagementLoadingScreen(
            onAction = viewModel::emitAction
        )

        is Success -> SolvetiaEngagementScreen(
            onAction = viewModel::emitAction,
            solviRenAccessUiState = state.solviRenAccessState,
            isFreeTrialAvailable = state.isFreeTrialAvailable,
            modifier = modifier
        )

        is Error -> SolvetiaEngagementErrorScreen(state, viewModel::emitAction)
    }
}

/**
 * Takes plain values and an action callback instead of a view model, so it holds no state of its
 * own.
 */
@Composable
fun SolvetiaEngagementScreen(
    onAction: (SolvetiaEngagementUiAction) -> Unit,
    solviRenAccessUiState: SolviRenAccessUiState,
    isFreeTrialAvailable: Boolean,
    modifier: Modifier = Modifier
) {
    // Reading LocalConfiguration makes this recompute when the configuration changes, such as on
    // rotation or resize.
    val windowSizeClass = computeWindowSizeClass(LocalConfiguration.current)
    // The background follows the system dark-mode setting through isSystemInDarkTheme, not any
    // in-app choice.
    Column(
        modifier = modifier.fillMaxSize()
            .background(
                color = when (isSystemInDarkTheme()) {
                    true -> AppTheme.colors.background.dark

                    false -> AppTheme.colors.background.light
                },
                shape = RectangleShape
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only this top bar wires the sign-in action, emitting SignInClicked.
        SolvetiaTopBar(
            onCloseClicked = { onAction(SolvetiaEngagementUiAction.CloseClicked) },
            navigationIconAction = { onAction(SolvetiaEngagementUiAction.SignInClicked) },
        )

        // Width class 2 gets the two-column layout
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            SolvetiaEngagementContentDoubleColumn(
                solviRenAccessUiState = solviRenAccessUiState,
                modifier = Modifier,
                freeTrial = isFreeTrialAvailable,
                onAction = onAction,
            )
        } else {
            SolvetiaEngagementContentSingleColumn(
                solviRenAccessUiState = solviRenAccessUiState,
                freeTrial = isFreeTrialAvailable,
                onAction = onAction,
            )
        }
    }
}
