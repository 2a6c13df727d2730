/*
 * A RefreshState to play audio at a collection position, with an explicit playlist type.
 */
package app.continuelistening

import app.model.article.AudioContent

data class PlayContinueListening(
    val audioContentToPlay: AudioContent,
    val playlistType: String,
    val collection: List<AudioContent>,
    val collectionPosition: Int
) : RefreshState()
