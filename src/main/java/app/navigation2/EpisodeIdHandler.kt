/*
 * Turns an episode id into an action sent to the fragment's view model: mode 0 plays the episode,
 * and any other mode downloads it.
 */
package app.navigation2

import com.priraro.liskov.feature.podcasts.PodcastDetailFragment

class EpisodeIdHandler(
    val fragment: PodcastDetailFragment,
    val mode: Int
) : (String) -> Unit {
    override operator fun invoke(episodeId:String){
        when(mode){
            0 -> fragment.viewModel.sendAction(
                PlayPodcastEpisodeAction(episodeId = episodeId)
            )

            else ->  fragment.viewModel.sendAction(
                DownloadEpisode(episodeId = episodeId)
            )
            }
        }
}
