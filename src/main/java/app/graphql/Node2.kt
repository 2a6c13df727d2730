/*
 * Pairs a type name with the fields of a PodcastEpisodeFragment.
 */
package app.graphql

import app.content2.PodcastEpisodeFragment

public data class Node2(
  public val typename: String,
  public val podcastEpisodeFragment: PodcastEpisodeFragment,
)
