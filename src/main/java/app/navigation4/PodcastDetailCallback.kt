/*
 * Callback that takes an episode id and dispatches an action to the detail fragment's view model.
 * Type index 0 plays the episode, and any other index downloads it.
 */
package app.navigation4

import com.priraro.liskov.feature.podcasts.PodcastDetailFragment

internal class PodcastDetailCallback(
    val detailFragment: PodcastDetailFragment,
    val typeIndex: Int
) : (String) -> Unit {
    override operator fun invoke(episodeId: String) {
        when (typeIndex) {
            0 -> {
                detailFragment.detailViewModel
                    .dispatchAction(action = PlayPodcastEpisode(episodeId = episodeId))
            }
            else -> {
                detailFragment.detailViewModel
                    .dispatchAction(action = DownloadEpisode(episodeId = episodeId))
            }
        }
    }
}
