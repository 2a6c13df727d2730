package app.schema

import app.billing3.ObjectType

object PodcastEpisodeEdgeType {

    /**
     * Object type "PodcastEpisodeEdge"; its key, interface and embedded field lists are empty.
     */
    val type = ObjectType("PodcastEpisodeEdge", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
