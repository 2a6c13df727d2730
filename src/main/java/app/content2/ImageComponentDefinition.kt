/*
 * Holds one `h0_2` value named ImageComponent, whose third argument lists
 * `FeaturedPodcastDefinition.featuredPodcast`.
 */
package app.content2

import app.context.h0_2

object ImageComponentDefinition {
    val imageComponent = h0_2(
        "ImageComponent",
        emptyList(),
        listOf(
            FeaturedPodcastDefinition.featuredPodcast
        ),
        emptyList()
    )
}
