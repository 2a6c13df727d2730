/*
 * Home event to play one podcast episode at a collection position.
 */
package app.home

import app.model.article.AudioContent

internal data class PlayTwibPodcast(
    val podcastEpisode: AudioContent,
    val collectionPosition: Int
) : HomeEvent()
