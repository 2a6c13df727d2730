package app.editions4

import app.billing3.h0_2
import app.billing3.j_2
import app.billing3.l_2
import app.billing3.m
import app.billing3.o_2
import app.billing3.t
import app.article.query.ArticleBodyFragments
import app.article.query.VideoSelections
import app.schema.PodcastShowType
import app.schema.QueryType
import app.schema.StringScalar
import app.schema.TwibType

// Field arguments: name, type, alias, condition, arguments, selections.
object TwibContentQueries {
    /**
     * Only the TWIB type condition gets ArticleBodyFragments.articleSelections; every result still
     * carries __typename.
     */
    val twibSelections = run {
        val typeCondition = "TWIB"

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
                ArticleBodyFragments.articleSelections
            )
        )
    }

    /**
     * Identical to podcastShowSelections in TwibChannelQueries; keep the two in step.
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
     * The aliases twibContent and twibAudio match those in TwibChannelQueries, so the result keys
     * are the same whichever list is sent. findTWIBByDate also binds language, which the channel
     * query does not.
     */
    val twibContentQueries = run {
        listOf(
            l_2(
                "findTWIBByDate",
                TwibType.type,
                "twibContent",
                emptyList(),
                listOf(
                    j_2(QueryType.language, h0_2(t("language"))),
                    j_2(QueryType.twibDateRange, h0_2(t("twibDateRange")))
                ),
                twibSelections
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
