/*
 * Pairs a podcast episode fragment with its typename and optional show.
 */
package app.graphql

import app.content2.PodcastEpisodeFragment

data class FindPodcastEpisode(
  val __typename: String,
  val show: Show3?,
  val podcastEpisodeFragment: PodcastEpisodeFragment
)
