/*
 * Turns one indexed case into a state reducer or an event forwarder for the podcast show screen.
 * Cases 0 to 2 take a PodcastDetailUIState and return a modified copy. Cases 3 to 5 and the
 * fallback cast their input, send one event to the view model's handleEvent and return Unit.
 */
package app.navigation4

import app.compose.SnackbarDuration
import app.podcast.ui.PodcastEpisodeItem
import app.podcast.ui.PodcastShowHeader
import app.snackbar.SnackbarAction
import app.snackbar.SnackbarState
import com.priraro.lamarr.R

class PodcastStateLambda(
    val viewModel: PodcastShowViewModel,
    val caseIndex: Int,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        // Any caseIndex outside 0 to 5, negative values included, falls through to the
        // episode-click branch, so the input must then be a PodcastEpisodeItem.
        when (caseIndex) {
            0 -> {
                val state = value as PodcastDetailUIState
                // Clears the header to empty text fields and an empty list, and leaves every other
                // state field unchanged.
                return state.copy(header = PodcastShowHeader("", "", "", emptyList()))
            }
            1 -> {
                val state = value as PodcastDetailUIState
                val stringResources = viewModel.stringResources
                val msg = stringResources.getString(R.string.snackbar_generic_error)
                val retryLabel = stringResources.getString(R.string.str_retry)
                val retryDescription = stringResources.getString(R.string.str_retry)
                // Tapping retry runs PodcastShowActionLambda case 0 on the same view model. The
                // label and its description come from the same string.
                val action = SnackbarAction(retryLabel, retryDescription, PodcastShowActionLambda(viewModel, 0))
                val snackbar = SnackbarState(msg, SnackbarDuration.Indefinite, true, action, null, 2)
                return state.copy(snackbar = SnackbarEvent(snackbar))
            }
            2 -> {
                val state = value as PodcastDetailUIState
                val stringResources = viewModel.stringResources
                val msg = stringResources.getString(R.string.generic_error)
                val snackbar = SnackbarState(msg, SnackbarDuration.Short, true, null, PodcastShowActionLambda(viewModel, 1), 18)
                return state.copy(snackbar = SnackbarEvent(snackbar))
            }
            3 -> {
                val title = value as String
                viewModel.handleEvent(TitleSelected(title))
                return Unit
            }
            4 -> {
                value as Boolean
                viewModel.handleEvent(VisibilityChanged(false))
                return Unit
            }
            5 -> {
                val index = value as Int
                viewModel.handleEvent(IndexSelected(index))
                return Unit
            }
            else -> {
                val episode = value as PodcastEpisodeItem
                viewModel.handleEvent(EpisodeClicked(episode))
                return Unit
            }
        }
    }
}
