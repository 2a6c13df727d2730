/*
 * A podcast episode together with the show it belongs to, as collections list it.
 */
package items

import content.ContentItem
import podcasts.PodcastEpisode
import podcasts.PodcastShow

data class PodcastEpisodeItem(
    val episode: PodcastEpisode,
    val show: PodcastShow
) : ContentItem {
    override val id: String
        get() = episode.id
}
