/*
 * Holds one page component from a response: its typename, id, type and headline, plus
 * featured-podcast data when present.
 */
package app.graphql2

import app.adapters.FeaturedPodcastFragment
import app.content2.ComponentType

data class Component2(
  val __typename: String,
  val headline: String?,
  val id: String,
  val type: ComponentType,
  val featuredPodcastFragment: FeaturedPodcastFragment?,
) {
  override fun toString(): String =
    "Component(__typename=$__typename, headline=$headline, id=$id, type=$type, featuredPodcastFragment=$featuredPodcastFragment)"
}
