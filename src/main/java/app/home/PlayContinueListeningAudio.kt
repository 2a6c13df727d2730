/*
 * Home event to play an audio item within its collection at a position.
 */
package app.home

import app.model.article.AudioContent

internal data class PlayContinueListeningAudio(
    val audioContentToPlay: AudioContent,
    val collection: List<AudioContent>,
    val playlistType: String,
    val collectionPosition: Int
) : HomeEvent()
