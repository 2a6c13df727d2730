/*
 * Carries an episode id and a playlist type, and equality compares both.
 */
package app.home

data class ContinueListeningEpisodeAudioClicked(val episodeId: String, val playlistType: String) : BookmarkToggleLambda()
