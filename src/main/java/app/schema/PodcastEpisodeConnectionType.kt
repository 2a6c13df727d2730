/*
 * Describes the schema object type PodcastEpisodeConnection, with empty key, interface and
 * embedded field lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object PodcastEpisodeConnectionType {

    val type = ObjectType.Builder("PodcastEpisodeConnection").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
