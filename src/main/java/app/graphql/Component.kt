/*
 * Holds one component's typename, headline, id and type, plus an optional featured-podcast
 * fragment.
 */
package app.graphql

import app.content2.FeaturedPodcastFragment
import app.schema.ComponentType2

data class Component(
    val __typename: String,
    val headline: String?,
    val id: String,
    val type: ComponentType2,
    val featuredPodcastFragment: FeaturedPodcastFragment?,
)
