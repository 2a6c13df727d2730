/*
 * Runs one of the podcast home view model's background jobs, chosen by an index fixed at
 * construction. Calling it suspends until that job finishes or until its flow collection ends.
 */
package app.navigation4

import app.collectors.MultiCollector
import app.flows.MappedFlow
import kotlinx.coroutines.delay
import flow.u

// Each index selects one of the view model's background jobs.
class PodcastDetailLoader(
    val owner: PodcastsHomeViewModel,
    val caseIndex: Int
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            // Index 0 runs the first load as a non-refresh.
            0 -> {
                owner.reloadAll(isRefresh = false)
            }
            1 -> {
                u.l(
                    owner.podcastUseCases.positionsSource.refreshPositions(),
                    EpisodeStateLoader(owner, 0)
                )
            }
            2 -> {
                u.l(
                    owner.observeFeaturedPodcastUseCase.i(),
                    EpisodeStateLoader(owner, 1)
                )
            }
            3 -> {
                u.q(MappedFlow(11, owner.getExperimentBooleanUseCase.source.observe(), owner))
                    .collect(MultiCollector(owner, 23))
            }
            // Index 4 runs query 5, waits 250 ms, then reloads as a refresh. Every index not
            // matched above, including negatives, takes the else branch, which runs query 6 the
            // same way.
            4 -> {
                owner.runQuery(PodcastQuery(5))
                delay(250L)
                owner.reloadAll(isRefresh = true)
            }
            else -> {
                owner.runQuery(PodcastQuery(6))
                delay(250L)
                owner.reloadAll(isRefresh = true)
            }
        }
    }
}
