/*
 * Describes the schema object type PodcastEpisode and names its pagingInfo argument for compiled
 * field selections.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object PodcastEpisodeType {

    /**
     * Built from the argument name alone; field selections refer to the pagingInfo argument
     * through this value.
     */
    val pagingInfoField = CompiledArgumentDefinition.Builder("pagingInfo").build()

    val type = ObjectType.Builder("PodcastEpisode").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
