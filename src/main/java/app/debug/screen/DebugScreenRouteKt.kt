/*
 * Builds the debug screen from the view model's state and message flows, laid out in a scaffold
 * with a top bar. The body gets one callback object per action. Each callback is a
 * DebugEventMapper or DebugActionDispatcher bound to the same view model and a kind number. Each
 * is remembered per view model, so recompositions reuse the same instances.
 */
package app.debug.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugScreenRoute(
    viewModel: CollectionItemKeyLambda,
    modifier: Modifier = Modifier
) {
    // Collection runs only while the lifecycle is at least STARTED, and reading value here makes
    // this composable recompose on each new state.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // The message is passed on to screenContent, where it arrives as its title parameter.
    val message = viewModel.message.collectAsStateWithLifecycle().value

    // The scaffold supplies padding for the top bar, and screenContent applies it so the body is
    // not drawn beneath the bar.
    Scaffold(
        modifier = modifier,
        topBar = { topBarContent(viewModel) },
        containerColor = AppTheme.colors.base.background,
        content = { paddingValues -> screenContent(state, viewModel, message, paddingValues) }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun topBarContent(viewModel: CollectionItemKeyLambda) {
    TopAppBar(
        title = { DebugScreenRouteComposables.renderSettingsMenuTitle(currentComposer, 0) },
        navigationIcon = { navigationIconButton(viewModel) },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.colors.base.background,
            scrolledContainerColor = AppTheme.colors.base.background,
            navigationIconContentColor = AppTheme.colors.base.onBackground,
            titleContentColor = AppTheme.colors.base.onBackground,
            actionIconContentColor = AppTheme.colors.base.onBackground,
        ),
    )
}

@Composable
private fun navigationIconButton(viewModel: CollectionItemKeyLambda) {
    // Clicking forwards kind 9 to the view model, and remember keyed on viewModel keeps one
    // dispatcher per view model instance.
    IconButton(
        onClick = remember(viewModel) { DebugActionDispatcher(viewModel, 9) },
        content = { DebugScreenRouteComposables.renderBackIcon(currentComposer, 0) }
    )
}

/** Scaffold body: the debug options in a column inside the scaffold's padding. */
@Composable
private fun screenContent(
    value: DebugUiState,
    viewModel: CollectionItemKeyLambda,
    title: String,
    paddingValues: PaddingValues
) {
    val padded = Modifier.padding(paddingValues)
    // Padding comes before fillMaxSize, so the column fills only the space left inside the
    // scaffold's insets.
    val fillMaxSize = padded.fillMaxSize(1.0f)
    Column(
        modifier = fillMaxSize,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Arguments are positional, so their order must match DebugScreenContent's parameters. The
        // dispatcher kinds run from 0 to 12, with 9 left to the top bar, and mapper kind 1 comes
        // last.
        DebugScreenContent(
            value.isDebugShortcutEnabled,
            remember(viewModel) { DebugEventMapper(viewModel, 0) },
            value.tabs,
            title,
            value.subscriptionType,
            remember(viewModel) { DebugActionDispatcher(viewModel, 0) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 1) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 2) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 3) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 4) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 5) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 6) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 7) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 8) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 10) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 11) },
            remember(viewModel) { DebugActionDispatcher(viewModel, 12) },
            remember(viewModel) { DebugEventMapper(viewModel, 1) },
        )
    }
}
