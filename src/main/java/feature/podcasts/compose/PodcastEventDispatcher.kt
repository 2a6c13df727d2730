/*
 * Acts as a one-argument callback that turns a UI value into a single view-model action, and kind
 * fixes the action type for each instance.
 */
package feature.podcasts.compose

import app.navigation2.DownloadActionWrapper
import app.navigation2.OpenEpisodeArticleById
import app.navigation2.OpenPodcastDetailAction
import app.navigation2.PodcastDownloadUiParam
import app.navigation2.PodcastHomeViewModel
import app.navigation2.ShowListFilterSelected

/**
 * Forwards podcast UI callbacks to an existing [PodcastHomeViewModel] as actions, chosen by [kind].
 */
internal class PodcastEventDispatcher(
    private val viewModel: PodcastHomeViewModel,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // Kind 2 expects a PodcastDownloadUiParam and the other kinds expect a String, so a
        // mismatched argument throws ClassCastException. Any kind outside 0 to 3 behaves like 0.
        when (kind) {
            0 -> viewModel.processAction(OpenPodcastDetailAction(value as String))
            1 -> viewModel.processAction(OpenEpisodeArticleById(value as String))
            2 -> viewModel.processAction(DownloadActionWrapper(value as PodcastDownloadUiParam))
            3 -> viewModel.processAction(ShowListFilterSelected(value as String))
            else -> viewModel.processAction(OpenPodcastDetailAction(value as String))
        }
    }
}
