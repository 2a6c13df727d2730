/*
 * Declares the PodcastEpisodeEdge object type with no fields, interfaces or unions.
 */
package app.content2

import app.context.ObjectType

object PodcastEpisodeEdgeType {

    val type = ObjectType(
        name = "PodcastEpisodeEdge",
        interfaces = listOf(),
        fields = listOf(),
        unionTypes = listOf()
    )
}
