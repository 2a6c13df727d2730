/*
 * Renders the solvetia onboarding UI in Compose from view-model state. A loading state shows a top
 * bar above a centred spinner, and a success state shows the full screen built from the
 * free-article access state. Both screens send user actions through a single onAction callback,
 * and the close action is CloseSolvetiaOnboarding. The full screen picks a double-column or
 * single-column content layout from the window size class of the current configuration. A preview
 * renders it with a random promo string.
 */
package solvetia.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import app.loading.MediumLoadingIndicator
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass
import app.viewmodel.AllowanceEnabled
import app.viewmodel.SolviRenAccessUiState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import solvetia.lambdas.SolvetiaOnboardingViewModel
import solvetia.compose.SolvetiaOnboardingContentDoubleColumn
import solvetia.compose.SolvetiaOnboardingContentSingleColumn
import solvetia.compose.SolvetiaTopBar

@Preview
@Composable
private fun SolveTiaOnboardingScreenPreview() {
    LiskovTheme {
        // The preview picks a promo id at random, so each preview render may show a different
        // message.
        SolvetiaOnboardingScreen(
            solviRenAccessUiState = AllowanceEnabled(3),
            onAction = {},
        )
    }
}

/**
 * Its only interaction is the close button, so the user can leave while the content is still
 * loading.
 */
@Composable
private fun SolvetiaOnboardingLoadingScreen(onAction: (SolvetiaOnboardingAction) -> Unit) {
    Column {
        SolvetiaTopBar(
            onCloseClicked = { onAction(CloseSolvetiaOnboarding) },
        )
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
fun SolvetiaOnboardingScreen(
    viewModel: SolvetiaOnboardingViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsState recomposes this function each time uiState changes, switching between the
    // loading and success branches as the state flow emits.
    val uiState by viewModel.uiState.collectAsState()
    // uiState is a delegated property and cannot be smart-cast, so the success branch casts it
    // explicitly.
    when (uiState) {
        is SolvetiaOnboardingLoading -> SolvetiaOnboardingLoadingScreen(onAction = viewModel::emitAction)
        is SolvetiaOnboardingSuccess -> SolvetiaOnboardingScreen(
            solviRenAccessUiState = (uiState as SolvetiaOnboardingSuccess).solviRenAccessState,
            onAction = viewModel::emitAction,
            modifier = modifier,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SolvetiaOnboardingScreen(
    solviRenAccessUiState: SolviRenAccessUiState,
    onAction: (SolvetiaOnboardingAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Computed from the current configuration, so a rotation or resize that changes the width
    // class recomposes into the other layout.
    val windowSizeClass = computeWindowSizeClass(LocalConfiguration.current)
    // The background follows the system dark-theme setting, while the top bar container below
    // always uses the dark background colour.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = if (isSystemInDarkTheme()) {
                    AppTheme.colors.background.dark
                } else {
                    AppTheme.colors.background.light
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopAppBar(
            title = { SolvetiaOnboardingTopAppBarTitle() },
            navigationIcon = {
                IconButton(
                    onClick = { onAction(CloseSolvetiaOnboarding) },
                    modifier = Modifier,
                ) {
                    NavigationIcon()
                }
            },
            colors = TopAppBarDefaults.topAppBarColors().copy(
                containerColor = AppTheme.colors.background.dark,
            ),
        )
        // Width class 2 gets the two-column layout
        when {
            windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded -> SolvetiaOnboardingContentDoubleColumn(
                solviRenAccessUiState,
                onAction = onAction,
            )

            else -> SolvetiaOnboardingContentSingleColumn(
                solviRenAccessUiState,
                onAction = onAction,
            )
        }
    }
}
