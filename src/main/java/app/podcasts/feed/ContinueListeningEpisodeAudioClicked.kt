/*
 * Carries episode, playlist type and collection position for a continue-listening audio tap, as a
 * UiEvent.
 */
package app.podcasts.feed

data class ContinueListeningEpisodeAudioClicked(
    val episodeId: String,
    val playlistType: String,
    val collectionPosition: Int,
) : UiEvent()
