/*
 * Describes a request with two root fields: findTwibChannelByDate for a channel and
 * findPodcastShow for a podcast show, both held in twibContentFields. Each child list is
 * __typename followed by one type-specific entry whose fields come from
 * GobbetFragments.componentsFields or PodcastFields.episodesRootFields. Both child lists are
 * declared above twibContentFields so they are already set when it initialises.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.GraphQlFieldDefs
import app.content2.PodcastShowType
import app.content2.StringType
import app.content2.TwibChannelType
import app.fragments.GobbetFragments
import app.fragments.PodcastFields

// Compiled selection sets for the TWIB channel content and its podcast show.
object TwibQueryFields {
    /**
     * The TWIBChannel entry takes every field from GobbetFragments.componentsFields.
     */
    val twibChannelFields = listOf<cz.t>(
        cz.m(
            "__typename",
            ArticleUtils.notNull(StringType.stringType, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.n_2(
            "TWIBChannel",
            ArticleUtils.possibleTypes("TWIBChannel", "TWIBChannel", "typeCondition", "possibleTypes"),
            emptyList(),
            GobbetFragments.componentsFields,
        ),
    )

    /**
     * Same shape as podcastFields in TwibByDateFields but written separately, so a change to one
     * does not carry over to the other.
     */
    val podcastShowFields = listOf<cz.t>(
        cz.m(
            "__typename",
            ArticleUtils.notNull(StringType.stringType, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.n_2(
            "PodcastShow",
            ArticleUtils.possibleTypes("PodcastShow", "PodcastShow", "typeCondition", "possibleTypes"),
            emptyList(),
            PodcastFields.episodesRootFields,
        ),
    )

    /**
     * findTwibChannelByDate binds dateRangeArg to the twibDateRange variable and typeArg to the
     * type variable; findPodcastShow binds slugArg2 to slug. These two are the only entries here
     * whose third argument is a string, twibContent and twibAudio, rather than null, and
     * TwibByDateFields uses the same two strings.
     */
    val twibContentFields = listOf(
        cz.m(
            "findTwibChannelByDate",
            TwibChannelType.type,
            "twibContent",
            ArticleUtils.objectConditions("findTwibChannelByDate", "name", TwibChannelType.type, "type"),
            listOf(
                cz.j_2(
                    GraphQlFieldDefs.dateRangeArg,
                    cz.j0_2(ArticleUtils.variable(GraphQlFieldDefs.dateRangeArg, "definition", "twibDateRange"))
                ),
                cz.j_2(
                    GraphQlFieldDefs.typeArg,
                    cz.j0_2(ArticleUtils.variable(GraphQlFieldDefs.typeArg, "definition", "type"))
                ),
            ),
            TwibQueryFields.twibChannelFields,
        ),
        cz.m(
            "findPodcastShow",
            PodcastShowType.type,
            "twibAudio",
            ArticleUtils.objectConditions("findPodcastShow", "name", PodcastShowType.type, "type"),
            ArticleUtils.singleArgument(
                GraphQlFieldDefs.slugArg2,
                cz.j0_2(ArticleUtils.variable(GraphQlFieldDefs.slugArg2, "definition", "slug")),
                "arguments",
                TwibQueryFields.podcastShowFields,
                "selections",
            ),
            TwibQueryFields.podcastShowFields,
        ),
    )
}
