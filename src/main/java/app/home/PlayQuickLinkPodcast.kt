/*
 * Home event to play a podcast episode within a collection at a position.
 */
package app.home

import app.model.article.AudioContent

internal data class PlayQuickLinkPodcast(
    val podcastEpisode: AudioContent,
    val collection: List<AudioContent>,
    val collectionPosition: Int
) : HomeEvent()
