/*
 * Event to play an audio episode from a collection at a given position.
 */
package app.coroutines14

import app.content.feed.PodcastEpisode

data class PlayAudio(
    val audioContentToPlay: PodcastEpisode,
    val playlistType: String,
    val collection: List<Any?>,
    val collectionPosition: Int,
) : ContinueListeningEvent
