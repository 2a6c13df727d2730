/*
 * Shows the all-topics screen, feeding it the view model's collected state and event flow, and
 * routes the screen's callbacks back to view model methods, leaving back navigation to the caller.
 */
package app.collections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import feature.foryou.topics.AllTopicsScreen

@Composable
fun AllTopicsRoute(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AllTopicsViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val onTopicSelected = remember(viewModel) { AllTopicsCallback(0, viewModel) }
    val onTabSelected = remember(viewModel) { AllTopicsCallback(1, viewModel) }

    AllTopicsScreen(
        allTopicsState = state,
        allTopicsHandler = AllTopicsHandler(
            { onTopicSelected(it) },
            { viewModel.dispatchAction(AllTopicsAction.Retry) },
            navigateBack,
            { viewModel.dispatchAction(AllTopicsAction.Confirm) },
            { viewModel.dispatchAction(AllTopicsAction.DismissScreen) },
            // The view model takes no action for a dismissed snackbar: its snackbarTopics stay
            // until the next dropped pick replaces them.
            {},
            { onTabSelected(it) },
        ),
        allTopicsUiEvent = viewModel.eventFlow,
        modifier = modifier,
    )
}
