/*
 * Pairs a podcast show's __typename and fragment fields with an optional sponsor and episodes.
 */
package app.graphql

import app.content2.PodcastShowFragment

public data class FindPodcastShow(
  public val __typename: String,
  public val sponsor: Sponsor2?,
  public val episodes: Episodes?,
  public val podcastShowFragment: PodcastShowFragment,
)
