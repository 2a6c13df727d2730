/*
 * A view event giving the episode, playlist type and position of a continue-listening audio click.
 */
package app.continuelistening

data class ContinueListeningEpisodeAudioClicked(
    val episodeId: String,
    val playlistType: String,
    val collectionPosition: Int
) : ViewEvent()
