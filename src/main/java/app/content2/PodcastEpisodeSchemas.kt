/*
 * Defines an empty PodcastEpisode object type and a pagingInfo argument definition, built by the
 * shared helper from fixed names.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import support.SharedHelpers

object PodcastEpisodeSchemas {

    val podcastEpisodeType = ObjectType(
        name = "PodcastEpisode",
        interfaces = listOf(),
        fields = listOf(),
        unionTypes = listOf()
    )

    val pagingInfoField: ArgumentDefinition = SharedHelpers.argumentDefinition("pagingInfo", "name", "pagingInfo")
}
