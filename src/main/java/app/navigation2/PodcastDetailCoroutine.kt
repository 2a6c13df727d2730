/*
 * Runs one of two suspending jobs on a PodcastShowViewModel, chosen by mode: 0 collects the
 * subscription flow into a MultiCollector, and any other value reloads the podcast and its
 * episodes between two state reductions.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import app.dispatch25.MultiCollector
import app.newsletter.StateReducerFunction
import kotlinx.coroutines.launch

class PodcastDetailCoroutine(
    val mode: Int,
    val viewModel: PodcastShowViewModel
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                viewModel.podcastShowUseCases.isPodcastSubscribed.invoke().collect(
                    MultiCollector(
                        viewModel,
                        8
                    )
                )
            }
            else -> {
                viewModel.reduceState(StateReducerFunction(6))
                viewModel.loadPodcast(true)
                viewModel.refreshEpisodes(true)
                viewModel.podcast?.let {
                    // Launched in viewModelScope and not awaited, so the next state reduction can
                    // run before this job finishes; it is skipped when no podcast is loaded.
                    viewModel.viewModelScope.launch(block = ItemsSource(
                        viewModel,
                        it.title,
                        null , 1)
                    )
                }
                viewModel.reduceState(StateReducerFunction(7))
            }
        }
    }
}
