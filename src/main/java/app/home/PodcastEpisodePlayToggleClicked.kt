/*
 * Delete-download event for an episode's play toggle; playlistType defaults to home.
 */
package app.home

internal data class PodcastEpisodePlayToggleClicked(
    val episodeId: String,
    val collectionId: String,
    val playlistType: String = "home"
) : BookmarkToggleLambda()
