/*
 * Builds callbacks and state reducers for PodcastDetailViewModel. The two snackbar functions
 * return reducers that place a snackbar in errorUiType, and the others return lambdas that wrap a
 * UI event in an intent and pass it to onIntent.
 */
package app.navigation2

import app.podcast.ui.EpisodeUiModel
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import com.priraro.lamarr.R
import app.lambdas2.of_2

internal object PodcastHomeViewModel_PodcastActions {

    /**
     * The snackbar stays until acted on, uses the same string for its action label and
     * description, and calls retry() from its action; only errorUiType changes in the copied
     * state.
     */
    fun showRetrySnackbar(viewModel: PodcastDetailViewModel): PodcastDetailUIState.() -> PodcastDetailUIState = {
        val resources = viewModel.resourceProvider
        val message = resources.getString(R.string.snackbar_generic_error)
        val duration = of_2.Indefinite
        val retryLabel = resources.getString(R.string.str_retry)
        val retryDescription = resources.getString(R.string.str_retry)
        val retryAction = SnackBarAction(retryLabel, retryDescription) { viewModel.retry() }
        val snackBarState = SnackBarState(message, duration, true, retryAction, null)
        copy(errorUiType = ReaderState.Snackbar(snackBarState))
    }

    /**
     * Short snackbar with no action; the trailing lambda fills the last SnackBarState parameter,
     * which the retry snackbar leaves null, and dismisses through dismissSnackbar.
     */
    fun showGenericErrorSnackbar(viewModel: PodcastDetailViewModel): PodcastDetailUIState.() -> PodcastDetailUIState = {
        val message = viewModel.resourceProvider.getString(R.string.generic_error)
        val duration = of_2.Short
        val snackBarState = SnackBarState(message, duration, true, null) { viewModel.dismissSnackbar() }
        copy(errorUiType = ReaderState.Snackbar(snackBarState))
    }

    /**
     * Each call wraps the title in a new TitleSelected intent.
     */
    fun onTitleSelected(viewModel: PodcastDetailViewModel): (String) -> Unit = { title ->
        viewModel.onIntent(TitleSelected(title))
    }

    // The dialog is always closed, whatever value is reported
    fun onDeleteDownloadDialogToggled(viewModel: PodcastDetailViewModel): (Boolean) -> Unit = { _ ->
        viewModel.onIntent(DeleteDownloadDialogToggled(false))
    }

    /**
     * The page index is forwarded unchanged, so range checks are left to the intent handler.
     */
    fun onPageSelected(viewModel: PodcastDetailViewModel): (Int) -> Unit = { index ->
        viewModel.onIntent(ChangePageSelection(index))
    }

    fun onEpisodeClicked(viewModel: PodcastDetailViewModel): (EpisodeUiModel) -> Unit = { episode ->
        viewModel.onIntent(EpisodeClicked(episode))
    }
}
