/*
 * Holds the shared ObjectType named FeaturedPodcastOverrides, created once with three empty lists.
 */
package app.content2

import app.context.ObjectType

object FeaturedPodcastOverridesDefinitions {
    /** The definition of the "FeaturedPodcastOverrides" type. */
    @JvmField
    val definition: ObjectType = ObjectType("FeaturedPodcastOverrides", emptyList(), emptyList(), emptyList())
}
