/*
 * Describes the schema object type PodcastEpisodeEdge, with empty key, interface and embedded
 * field lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object PodcastEpisodeEdgeType {

    val type = ObjectType.Builder("PodcastEpisodeEdge").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
