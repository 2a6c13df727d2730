/*
 * Shows the all-topics screen, feeding it the view model's collected state and event flow, and
 * routes the screen's callbacks back to view model methods, leaving back navigation to the caller.
 */
package app.collections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import feature.foryou.topics.AllTopicsScreen

@Composable
fun AllTopicsRoute(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AllTopicsViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()

    AllTopicsScreen(
        state = state,
        handler = AllTopicsHandler(
            viewModel::onTopicSelected,
            viewModel::onSaveClick,
            navigateBack,
            viewModel::onRetry,
            viewModel::onClearSelection,
            viewModel::onScreenViewed,
            viewModel::onFollowToggled,
        ),
        events = viewModel.eventFlow,
        modifier = modifier,
    )
}
