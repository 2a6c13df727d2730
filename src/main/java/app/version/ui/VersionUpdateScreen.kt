/*
 * Draws the version update screen from the view model's state, showing an error, loading or update
 * body view, and turns the callbacks of those views into UpdateAction values sent back to the view
 * model.
 */
package app.version.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.version.compose.VersionUpdateBody
import app.compose3.VersionUpdateError
import app.compose3.VersionUpdateLoading

@Composable
fun VersionUpdateScreen(viewModel: VersionUpdateViewModel, modifier: Modifier = Modifier) {
    // Collecting as state recomposes this function whenever the view model emits a new state.
    val state = viewModel.state.collectAsState().value
    VersionUpdateScreen(state, viewModel::dispatchAction, modifier)
}

@Composable
private fun VersionUpdateScreen(
    state: TopicsRouteState,
    onAction: (UpdateAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the error and loading views get this padding; the body receives the bare modifier.
    val contentPadding = PaddingValues(Dimens.contentPadding)
    when (state) {
        is UpdateErrorState -> VersionUpdateError(
            { onAction(AirshipDebugState) },
            modifier.padding(contentPadding)
        )
        is UpdateLoadingState -> VersionUpdateLoading(modifier.padding(contentPadding))
        is VersionUpdateSuccess -> VersionUpdateBody(
            state.updateRequest,
            { url -> onAction(UrlClickAction(url)) },
            { onAction(AdTracker) },
            modifier
        )
    }
}

@Composable
private fun VersionUpdateScreenPreview(state: TopicsRouteState) {
    LiskovTheme {
        // Passes a no-op callback, so actions from the previewed state go nowhere.
        VersionUpdateScreen(state, {})
    }
}
