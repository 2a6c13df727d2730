/*
 * Defines two root fields that fetch a TWIB by language and date range, and a podcast show by
 * slug. They are aliased as twibContent and twibAudio, the same response keys that
 * TwibChannelQueries uses. Each root field selects __typename plus one fragment whose type
 * condition names that field's type. The TWIB fragment reads
 * ArticleBodyFragments.articleSelections and the show fragment reads
 * VideoSelections.episodesSelections.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import app.article.query.ArticleBodyFragments
import app.article.query.VideoSelections
import app.schema.PodcastShowType
import app.schema.QueryType
import app.schema.StringScalar
import app.schema.TwibType

object TwibContentQueries {
    /**
     * Matches only a __typename of "TWIB" and reads the article body fields.
     */
    val twibSelections = run {
        val typeCondition = "TWIB"

        listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder(typeCondition, listOf(typeCondition)).selections(ArticleBodyFragments.articleSelections).build()
        )
    }

    val podcastShowSelections = run {
        val typeCondition = "PodcastShow"

        listOf(
            CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
            CompiledFragment.Builder(typeCondition, listOf(typeCondition)).selections(VideoSelections.episodesSelections).build()
        )
    }

    /**
     * Uses three variables: language and twibDateRange for the TWIB, slug for the show.
     */
    val twibContentQueries = run {
        listOf(
            CompiledField.Builder("findTWIBByDate", TwibType.type).alias("twibContent").arguments(
                listOf(
                    CompiledArgument.Builder(QueryType.language).value(CompiledVariable("language")).build(),
                    CompiledArgument.Builder(QueryType.twibDateRange).value(CompiledVariable("twibDateRange")).build()
                )
            ).selections(twibSelections).build(),
            CompiledField.Builder("findPodcastShow", PodcastShowType.type).alias("twibAudio").arguments(
                listOf(CompiledArgument.Builder(QueryType.slugAlt).value(CompiledVariable("slug")).build())
            ).selections(podcastShowSelections).build()
        )
    }
}
