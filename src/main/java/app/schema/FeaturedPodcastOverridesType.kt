package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "FeaturedPodcastOverrides", declared with no fields, interfaces or
 * possible types.
 */
object FeaturedPodcastOverridesType {

    val type: ObjectType = ObjectType(
        name = "FeaturedPodcastOverrides",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
