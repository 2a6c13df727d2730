package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "PodcastSponsorship", declared with no fields, interfaces or possible
 * types.
 */
object PodcastSponsorshipType {

    val type: ObjectType = ObjectType(
        name = "PodcastSponsorship",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
