/*
 * Connects the all-topics screen to its view model. It collects the view model's topic UI state as
 * Compose state and bundles view-model method references with the back callback into one handler
 * object. It then passes the state, the handler and the view model's snackbar host state to the
 * screen.
 */
package forYou.topics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import foryou.topics.compose.AllTopicsScreen

@Composable
fun AllTopicsRoute(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AllTopicsViewModel = hiltViewModel(),
) {
    // Collecting without an initial value means the property is a state flow; every emission
    // recomposes this route with the latest state.
    val loadTopicsUiState: AllTopicsUiState by viewModel.loadAllTopicsData.collectAsState()

    AllTopicsScreen(
        uiState = loadTopicsUiState,
        actions = AllTopicsHandler(
            actionMapper = viewModel::map,
            onFollow = viewModel::followTopic,
            onBack = navigateBack,
            onSelectItem = viewModel::selectOrDeselectTopic,
            onSearchResultClicked = viewModel::onSearchResultClicked,
            onSearchDismissed = viewModel::onSearchDismissed,
            actionDispatcher = viewModel::dispatch,
        ),
        modifier = modifier,
        snackbarAction = viewModel.snackbarHostState,
    )
}
