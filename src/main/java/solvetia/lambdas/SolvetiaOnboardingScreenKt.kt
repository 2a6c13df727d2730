/*
 * Renders the onboarding screen from a view model's state. The view-model overload collects the
 * state and shows either the loading layout or the stateless success layout. Both layouts send
 * every user action back through one onAction callback. The success layout puts a one- or
 * two-column body, chosen from the current window width, under a top bar whose close button emits
 * CloseButtonClicked.
 */
package solvetia.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration

import app.loading.MediumLoadingIndicator
import app.solvetia.SolviRenAccessEnabled
import app.viewmodel.SolviRenAccessUiState
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.theme.windowSizeClassOf

import solvetia.SolvetiaOnboardingContentDoubleColumn
import solvetia.SolvetiaOnboardingContentSingleColumn
import solvetia.SolvetiaTopBar

/**
 * Shows the stateless screen inside LiskovTheme with a fixed access state of three, so it needs no
 * view model or repository.
 */
@Composable
private fun SolveTiaOnboardingScreenPreview() {
    LiskovTheme {
        SolvetiaOnboardingScreen(
            solviRenAccessUiState = SolviRenAccessEnabled(3),
            onAction = {}
        )
    }
}

/**
 * Shown while access is still loading; its close button already works, so the user can leave
 * before any data arrives.
 */
@Composable
private fun SolvetiaOnboardingLoadingScreen(onAction: (SolvetiaOnboardingViewAction) -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Keying remember on onAction keeps the same click lambda across recompositions until the
        // callback itself changes, so the top bar is not handed a new lambda each time.
        SolvetiaTopBar(remember(onAction) { { onAction(CloseButtonClicked) } })
        // Inside the outer Column this child is measured against the height left below the top
        // bar, so the indicator is centred in that remaining area and not in the whole screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MediumLoadingIndicator()
        }
    }
}

@Composable
fun SolvetiaOnboardingScreen(viewModel: SolvetiaOnboardingViewModel, modifier: Modifier = Modifier) {
    // Collects the flow exposed as state, so each new value recomposes this function.
    val state by viewModel.state.collectAsState()
    // Binding state to a local lets the is-checks smart-cast it and read solviRenAccessState.
    when(val uiState = state) {
        is SolvetiaOnboardingLoading -> {
            SolvetiaOnboardingLoadingScreen(onAction = viewModel::emitAction)
        }
        is SolvetiaOnboardingSuccess -> {
            SolvetiaOnboardingScreen(
                solviRenAccessUiState = uiState.solviRenAccessState,
                onAction = viewModel::emitAction,
                modifier = modifier
            )
        }
    }
}

/**
 * Solvetia onboarding screen with a close button in the top bar. Uses the double-column content on expanded
 * width and the single-column content otherwise.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SolvetiaOnboardingScreen(solviRenAccessUiState: SolviRenAccessUiState, onAction: (SolvetiaOnboardingViewAction) -> Unit, modifier: Modifier = Modifier) {
    // Reading LocalConfiguration recomposes this when the configuration changes, for example on
    // rotation, so the width class and the chosen layout follow the new size.
    val windowSize = windowSizeClassOf(LocalConfiguration.current)
    // The page is primary in dark theme and secondary in light theme, while the top bar below
    // always uses primary, so the bar matches the page only in dark theme.
    Column(
        modifier = modifier.fillMaxSize()
            .background(if(isSystemInDarkTheme()) AppTheme.colors.background.primary else AppTheme.colors.background.secondary, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(
                    onClick = remember(onAction) { { onAction(CloseButtonClicked) } },
                    modifier = Modifier,
                    enabled = true,
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = AppTheme.colors.background.primary)
        )
        // Only Expanded width gets the two-column content; Compact, Medium and any other class
        // fall back to the single column.
        when (windowSize.widthSizeClass) {
            WindowWidthSizeClass.Expanded -> SolvetiaOnboardingContentDoubleColumn(solviRenAccessUiState, onAction = onAction)
            else -> SolvetiaOnboardingContentSingleColumn(solviRenAccessUiState, onAction = onAction)
        }
    }
}
