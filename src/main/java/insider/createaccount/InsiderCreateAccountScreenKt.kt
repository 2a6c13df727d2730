/*
 * Renders the insider create-account screen in two layers: a stateful composable collects the view
 * model's state and forwards it, with the view model's action dispatcher, to a stateless
 * composable. The stateless layer draws a full-size, page-coloured column holding a top bar with a
 * back button. Below the bar it picks a double- or single-column body from the window width class
 * of the current configuration. Every user input returns as an InsiderCreateAccountEvent through
 * onEvent, so the body composables never reach the view model directly.
 */
package insider.createaccount

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.theme.windowSizeClassOf
import insider.createaccount.compose.InsiderCreateAccountDoubleColumn
import insider.createaccount.compose.InsiderCreateAccountSingleColumn

/**
 * Stateful version of the Insider Create Account screen
 * Wires up view model and passes state and event callback to stateless screen
 */
@Composable
internal fun InsiderCreateAccountScreen(
    viewModel: InsiderCreateAccountViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsState subscribes to the view model's state and recomposes this composable whenever
    // a new state is emitted; the by delegate makes uiState read the latest value.
    val uiState by viewModel.state.collectAsState()
    // A bound method reference, so each event raised anywhere in the stateless screen is handed to
    // this view model's dispatchAction.
    val onEvent = viewModel::dispatchAction

    // Resolves to the private overload by its uiState and onEvent parameters, not recursively to
    // this function.
    InsiderCreateAccountScreen(
        uiState = uiState,
        onEvent = onEvent,
        modifier = modifier,
    )
}

/**
 * Stateless version of the Insider Create Account screen
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InsiderCreateAccountScreen(
    uiState: InsiderCreateAccountUiState,
    onEvent: (InsiderCreateAccountEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading LocalConfiguration.current means a configuration change, such as rotation,
    // recomposes this screen and can switch between the two layouts.
    val windowSizeClass = windowSizeClassOf(configuration = LocalConfiguration.current)
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = AppTheme.colors.backgroundPage,
                shape = RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The back icon sends Close, which the view model answers with CreateAccountCancel. The
        // bar's container colour is set to the same background as the surrounding column.
        TopAppBar(
            title = {},
            navigationIcon = {
                // Navigation icon in the top app bar
                IconButton(
                    onClick = { onEvent(InsiderCreateAccountEvent.Close) },
                    modifier = Modifier,
                    content = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    },
                )
            },
            colors = TopAppBarDefaults.topAppBarColors().copy(
                containerColor = AppTheme.colors.backgroundPage,
            ),
        )
        // Expanded width shows two columns, any other width a single one
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            // weight(1f) gives this wrapper all the height left under the top bar, and
            // Arrangement.Center then centres the double-column body vertically in that space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                InsiderCreateAccountDoubleColumn(insiderCreateAccountUiState = uiState, onAction = onEvent)
            }
        } else {
            // The single column is placed straight into the outer column, so it starts just under
            // the top bar instead of being centred.
            InsiderCreateAccountSingleColumn(insiderCreateAccountUiState = uiState, onAction = onEvent)
        }
    }
}

/**
 * Wraps the stateless screen in LiskovTheme with the INSIDER variant and discards every event, so
 * any given state can be rendered without a view model.
 */
@Composable
private fun InsiderCreateAccountScreenPreview(
    state: InsiderCreateAccountUiState,
) {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        InsiderCreateAccountScreen(
            uiState = state,
            onEvent = {},
        )
    }
}
