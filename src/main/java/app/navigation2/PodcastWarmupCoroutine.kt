/*
 * Dispatches one background job of a PodcastHomeViewModel by stage number; stages 1 to 3 suspend
 * while collecting a flow, and the others finish after a refresh.
 */
package app.navigation2

import app.dispatch25.MultiCollector
import app.newsletter.StateReducerFunction
import app.podcasts.data.TransformedFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import ni1.v_2

// Runs one of the home screen's background jobs, chosen by stage.
suspend fun warmUpPodcasts(owner: PodcastHomeViewModel, stage: Int) {
    when (stage) {
        0 -> {
            owner.refresh(false)
        }

        1 -> {
            // collectLatest cancels the block for an earlier emission when a new one arrives, so
            // only the newest episode list keeps requesting images.
            owner.podcastUseCases.podcastSource.runSuspend().collectLatest { (episodes, _) ->
                episodes.forEach(::requestImageAtSize)
            }
        }

        2 -> {
            owner.observeFeaturedPodcastUseCase.runBackgroundTask().collectLatest { it.forEach(::warmupEpisode) }
        }

        3 -> {
            val warmupFirstEpisodes = TransformedFlow(
                3,
                owner.getExperimentBooleanUseCase.experimentBooleanUseCase.observe(),
                owner,
            )
            v_2.q(warmupFirstEpisodes).collect(MultiCollector(owner, 10))
        }

        // Stage 4 applies reducer 13 and any other unmatched stage, negatives included, applies
        // 14; both then wait 250 ms before refreshing with true.
        4 -> {
            owner.reduceState(StateReducerFunction(13))
            delay(250L)
            owner.refresh(true)
        }

        else -> {
            owner.reduceState(StateReducerFunction(14))
            delay(250L)
            owner.refresh(true)
        }
    }
}
