/*
 * Defines two root fields that fetch a TWIB channel by date and a podcast show by slug, aliased as
 * twibContent and twibAudio. Each root field's selections are __typename plus one fragment whose
 * type condition names that field's type. The channel fragment reads
 * ComponentSelections.metadataSelections and the show fragment reads
 * VideoSelections.episodesSelections. The builders here skip the alias, condition and arguments
 * calls wherever they aren't needed.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import app.article.query.ComponentSelections
import app.article.query.VideoSelections
import app.schema.PodcastShowType
import app.schema.QueryType
import app.schema.StringScalar
import app.schema.TwibChannelType

object TwibChannelQueries {
    /**
     * Matches only a __typename of "TWIBChannel".
     */
    val twibChannelSelections = run {
        val typeCondition = "TWIBChannel"

        listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder(typeCondition, listOf(typeCondition)).selections(ComponentSelections.metadataSelections).build()
        )
    }

    /**
     * Same shape and sources as TwibContentQueries.podcastShowSelections.
     */
    val podcastShowSelections = run {
        val typeCondition = "PodcastShow"

        listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder(typeCondition, listOf(typeCondition)).selections(VideoSelections.episodesSelections).build()
        )
    }

    /**
     * Uses three variables: twibDateRange and type for the channel, slug for the show.
     */
    val twibChannelQueries = run {
        listOf(
            CompiledField.Builder("findTwibChannelByDate", TwibChannelType.type).alias("twibContent").arguments(listOf(
                    CompiledArgument.Builder(QueryType.dateRange).value(CompiledVariable("twibDateRange")).build(),
                    CompiledArgument.Builder(QueryType.type).value(CompiledVariable("type")).build()
                )).selections(twibChannelSelections).build(),
            CompiledField.Builder("findPodcastShow", PodcastShowType.type).alias("twibAudio").arguments(listOf(
                    CompiledArgument.Builder(QueryType.slugAlt).value(CompiledVariable("slug")).build()
                )).selections(podcastShowSelections).build()
        )
    }
}
