/*
 * Wraps a podcast show fragment with its typename; toString labels it Show, not Show3.
 */
package app.graphql

import app.content2.PodcastShowFragment

data class Show3(
  val __typename: String,
  val podcastShowFragment: PodcastShowFragment
) {
  override fun toString(): String =
    "Show(__typename=${__typename}, podcastShowFragment=$podcastShowFragment)"
}
