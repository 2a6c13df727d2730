/*
 * Renders the engagement screen by collecting the view model's state flow and choosing a loading,
 * content or error layout from the state's type. Each layout starts with the top bar, and user
 * input goes back through a single onAction callback, which the stateful entry point wires to the
 * view model's emitAction. The stateless overload picks a one- or two-column content layout from
 * the current window width class. Because it takes plain values and a callback, it can be shown
 * without a view model.
 */
package app.solvetia

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import app.loading.MediumLoadingIndicator
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import paywall.PaywallErrorType
import solvetia.SolvetiaEngagementContentDoubleColumn
import solvetia.SolvetiaEngagementContentSingleColumn
import solvetia.SolvetiaTopBar
import ym.ShapeDefaults

@Composable
fun SolvetiaEngagementScreen(
    viewModel: SolvetiaViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes this function on each new emission, so the branch below always
    // follows the latest state.
    val state by viewModel.state.collectAsState()
    // The local copy is needed because a delegated property cannot be smart-cast. Since this when
    // is a statement, a state type that matches no branch renders nothing.
    when (val tmpState = state) {
        is LoadingState -> SolvetiaEngagementLoadingScreen(viewModel::emitAction)
        is SuccessState -> SolvetiaEngagementScreen(
            onAction = viewModel::emitAction,
            solviRenAccessUiState = tmpState.solviRenAccessState,
            isFreeTrialAvailable = tmpState.isFreeTrialAvailable,
            modifier = modifier,
        )
        is ErrorState -> SolvetiaEngagementErrorScreen(state = tmpState, onAction = viewModel::emitAction)
    }
}

/**
 * The top bar stays at the top while the inner full-size column centers the spinner in the
 * remaining space; only the back callback is passed to the bar.
 */
@Composable
private fun SolvetiaEngagementLoadingScreen(onAction: (SolvetiaAction) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        SolvetiaTopBar(onClickBack = { onAction(SolvetiaAction.BackButtonClick) })
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MediumLoadingIndicator()
        }
    }
}

/**
 * Picks the message composable from the error type and passes the state's button action through to
 * it unchanged.
 */
@Composable
private fun SolvetiaEngagementErrorScreen(
    state: ErrorState,
    onAction: (SolvetiaAction) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        SolvetiaTopBar(onClickBack = { onAction(SolvetiaAction.BackButtonClick) })
        when (state.type) {
            PaywallErrorType.NO_INTERNET -> ErrorMessageNoInternet(
                R.string.paywall_error_body_no_internet,
                deferredAction = state.buttonAction
            )

            PaywallErrorType.OTHER -> ErrorMessageGeneric(
                R.string.paywall_error_body_generic,
                deferredAction = state.buttonAction
            )
        }
    }
}

/**
 * Stateless overload that takes the two SuccessState values and the action callback.
 */
@Composable
fun SolvetiaEngagementScreen(
    onAction: (SolvetiaAction) -> Unit,
    solviRenAccessUiState: SolviRenAccessUiState,
    isFreeTrialAvailable: Boolean,
    modifier: Modifier = Modifier,
) {
    // LocalConfiguration changes, for example on rotation or a window resize, cause recomposition,
    // so the column choice below is recomputed.
    val windowSizeClass = windowSizeClassOf(LocalConfiguration.current)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = when {
                    // The background follows the system dark setting rather than the app theme,
                    // and it is drawn in the default shape.
                    isSystemInDarkTheme() -> ThemeAccessor.colors.background.dark
                    else -> ThemeAccessor.colors.background.light
                },
                shape = ShapeDefaults.defaultShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unlike the loading and error bars, this bar also wires the help callback.
        SolvetiaTopBar(
            onClickBack = { onAction(SolvetiaAction.BackButtonClick) },
            onClickHelp = { onAction(SolvetiaAction.HelpButtonClick) },
        )

        // Width class 2 gets the two-column layout
        when (windowSizeClass.widthSizeClass) {
            // Only the double-column variant gets an explicit, empty Modifier. Any other width
            // class value, such as 0 or 1, falls through to the single column.
            2 -> SolvetiaEngagementContentDoubleColumn(
                solviRenAccessUiState = solviRenAccessUiState,
                modifier = Modifier,
                isFreeTrialAvailable = isFreeTrialAvailable,
                onAction = onAction
            )
            else -> SolvetiaEngagementContentSingleColumn(
                solviRenAccessUiState = solviRenAccessUiState,
                isFreeTrialAvailable = isFreeTrialAvailable,
                onAction = onAction
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SolveTiaEngagementScreenPreview() {
    LiskovTheme {
    }
}
