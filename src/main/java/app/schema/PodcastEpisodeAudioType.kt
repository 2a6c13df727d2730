/*
 * Describes the schema object type PodcastEpisodeAudio, with empty key, interface and embedded
 * field lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object PodcastEpisodeAudioType {

    val type = ObjectType.Builder("PodcastEpisodeAudio").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
