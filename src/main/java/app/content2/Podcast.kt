/*
 * Pairs a __typename and an optional show with a required PodcastEpisodeFragment.
 */
package app.content2

data class Podcast(
  val __typename: String,
  val show: Show2?,
  val podcastEpisodeFragment: PodcastEpisodeFragment
)
