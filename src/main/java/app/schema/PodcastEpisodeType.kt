package app.schema

import app.billing3.ObjectType
import app.dispatch2.FieldFactory

object PodcastEpisodeType {

    /**
     * "pagingInfo" is both first and third argument; TagType builds the same field.
     */
    val pagingInfoField = FieldFactory.argument("pagingInfo", "name", "pagingInfo")

    val type = ObjectType("PodcastEpisode", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
