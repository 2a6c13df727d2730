/*
 * Declares the PodcastEpisodeConnection object type with no fields, interfaces or union types.
 */
package app.content2

import app.context.ObjectType

object PodcastEpisodeConnectionType {

    val type = ObjectType(
        name = "PodcastEpisodeConnection",
        interfaces = listOf(),
        fields = listOf(),
        unionTypes = listOf()
    )
}
