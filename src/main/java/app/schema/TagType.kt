package app.schema

import app.billing3.ObjectType
import app.dispatch2.FieldFactory

object TagType {

    /**
     * This is the same "pagingInfo" argument field that PodcastEpisodeType builds.
     */
    val pagingInfoField = FieldFactory.argument("pagingInfo", "name", "pagingInfo")

    val type = ObjectType("Tag", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
