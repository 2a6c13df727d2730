package app.navigation2

import app.content.feed.PodcastEpisode

/**
 * An [ApiSession] to start audio playback
 *
 * @property audioContentToPlay The [PodcastEpisode] to play
 * @property playlistType The type of play list that is driving the playlist
 * @property collection The collection of audio content triggering the player
 * @property collectionPosition The position of the audioContentToPlay in the collection
 */
data class PlayAudio(
    val audioContentToPlay: PodcastEpisode,
    val playlistType: String,
    val collection: List<Any?>,
    val collectionPosition: Int,
) : ApiSession()
