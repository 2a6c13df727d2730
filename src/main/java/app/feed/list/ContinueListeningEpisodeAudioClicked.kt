/*
 * Holds an episode ID and playlist type as a HomeStateItem.
 */
package app.feed.list

data class ContinueListeningEpisodeAudioClicked(
  val episodeId: String,
  val playlistType: String
) : HomeStateItem()
