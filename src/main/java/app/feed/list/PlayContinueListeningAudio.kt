/*
 * EditIconContent holding an episode, an element-untyped list, playlist type and position;
 * equality compares all four.
 */
package app.feed.list

import app.content.feed.PodcastEpisode

data class PlayContinueListeningAudio(
  val audioContentToPlay: PodcastEpisode,
  val collection: List<*>,
  val playlistType: String,
  val collectionPosition: Int
) : EditIconContent()
