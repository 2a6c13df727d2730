package app.schema

import app.billing3.ObjectType

object PodcastEpisodeConnectionType {

    /**
     * Object type "PodcastEpisodeConnection"; it declares no keys, interfaces or embedded fields.
     */
    val type = ObjectType("PodcastEpisodeConnection", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
