/*
 * UI event requesting playback of one episode, identified by its id.
 */
package app.navigation4

data class PlayPodcastEpisode(
    val episodeId: String,
) : UiEvent()
