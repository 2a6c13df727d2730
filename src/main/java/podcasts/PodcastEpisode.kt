/*
 * A podcast episode that the player can queue on its own: the stored episode and the id of its
 * show.
 */
package podcasts

import com.priraro.liskov.core.model.Audio
import content.ContentItem
import podcast.Episode

data class PodcastEpisode(
    val episode: Episode,
    val showId: String? = episode.podcastId
) : ContentItem {
    override val id: String
        get() = episode.id

    val title: String
        get() = episode.title

    val audio: Audio?
        get() = episode.audio
}
