/*
 * Pairs a podcast and an episode as a carousel item, typed TWIB_PODCAST_EPISODE by default.
 */
package app.carousel

import app.entitlement.ui.ItemType
import podcast.Episode
import podcast.Podcast

data class CollectionPodcastEpisodeItem(
    val podcast: Podcast,
    val episode: Episode,
    override val type: ItemType = ItemType.TWIB_PODCAST_EPISODE,
    val position: Int = 0,
) : TypedCarousel
