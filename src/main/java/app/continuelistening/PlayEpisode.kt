/*
 * Request to play an episode from a collection at a given position.
 */
package app.continuelistening

import app.model.article.AudioContent

data class PlayEpisode(
  val podcastEpisode: AudioContent,
  val playlistType: String,
  val collection: List<Any?>,
  val collectionPosition: Int
) : RefreshState()
