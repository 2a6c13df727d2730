package app.editions4

import app.billing3.h0_2
import app.billing3.j_2
import app.billing3.l_2
import app.billing3.m
import app.billing3.o_2
import app.billing3.t
import app.article.query.ComponentSelections
import app.article.query.VideoSelections
import app.schema.PodcastShowType
import app.schema.QueryType
import app.schema.StringScalar
import app.schema.TwibChannelType

// Field arguments: name, type, alias, condition, arguments, selections.
object TwibChannelQueries {
    /**
     * __typename is selected beside the TWIBChannel entry, so the response names its concrete
     * type. Only that type gets ComponentSelections.metadataSelections.
     */
    val twibChannelSelections = run {
        val typeCondition = "TWIBChannel"

        listOf(
            l_2(
                "__typename",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            m(
                typeCondition,
                listOf(typeCondition),
                emptyList(),
                ComponentSelections.metadataSelections
            )
        )
    }

    /**
     * Identical to podcastShowSelections in TwibContentQueries; changing one without the other
     * makes the two twibAudio results differ.
     */
    val podcastShowSelections = run {
        val typeCondition = "PodcastShow"

        listOf(
            l_2(
                "__typename",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            m(
                typeCondition,
                listOf(typeCondition),
                emptyList(),
                VideoSelections.episodesSelections
            )
        )
    }

    /**
     * The aliases twibContent and twibAudio match those in TwibContentQueries, so both queries
     * return under the same keys. QueryType.dateRange is bound to the name "twibDateRange", the
     * same name the content query uses.
     */
    val twibChannelQueries = run {
        listOf(
            l_2(
                "findTwibChannelByDate",
                TwibChannelType.type,
                "twibContent",
                emptyList(),
                listOf(
                    j_2(QueryType.dateRange, h0_2(t("twibDateRange"))),
                    j_2(QueryType.type, h0_2(t("type")))
                ),
                twibChannelSelections
            ),
            l_2(
                "findPodcastShow",
                PodcastShowType.type,
                "twibAudio",
                emptyList(),
                listOf(
                    j_2(QueryType.slugAlt, h0_2(t("slug")))
                ),
                podcastShowSelections
            )
        )
    }
}
