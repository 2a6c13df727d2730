/*
 * Describes a request that fetches a TWIB item by the language and twibDateRange variables,
 * together with a podcast show by slug. twibDateContentFields holds both root fields. twibFields
 * and podcastFields supply their children and are declared first so they are set when it
 * initialises.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.GraphQlFieldDefs
import app.content2.PodcastShowType
import app.content2.StringType
import app.content2.TwibType
import app.fragments.PodcastFields
import app.fragments.TwibFragmentFields

// Compiled selection sets for the findTWIBByDate query and its podcast show.
object TwibByDateFields {
    /**
     * The TWIB entry's fields all come from TwibFragmentFields.imageSelections.
     */
    val twibFields = listOf<cz.t>(
        cz.m(
            "__typename",
            ArticleUtils.notNull(StringType.stringType, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.n_2(
            "TWIB",
            ArticleUtils.possibleTypes("TWIB", "TWIB", "typeCondition", "possibleTypes"),
            emptyList(),
            TwibFragmentFields.imageSelections,
        ),
    )

    /**
     * Mirrors TwibQueryFields.podcastShowFields field for field but is a separate list, so the two
     * must be edited together to stay alike.
     */
    val podcastFields = listOf<cz.t>(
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
     * findTWIBByDate binds languageArg to language and twibDateRangeArg to twibDateRange. The
     * variable name twibDateRange is shared with TwibQueryFields, which binds it through
     * dateRangeArg instead. As there, the two root fields carry twibContent and twibAudio in their
     * third argument.
     */
    val twibDateContentFields = listOf(
        cz.m(
            "findTWIBByDate",
            TwibType.type,
            "twibContent",
            ArticleUtils.objectConditions("findTWIBByDate", "name", TwibType.type, "type"),
            listOf(
                cz.j_2(
                    GraphQlFieldDefs.languageArg,
                    cz.j0_2(ArticleUtils.variable(GraphQlFieldDefs.languageArg, "definition", "language")),
                ),
                cz.j_2(
                    GraphQlFieldDefs.twibDateRangeArg,
                    cz.j0_2(ArticleUtils.variable(GraphQlFieldDefs.twibDateRangeArg, "definition", "twibDateRange")),
                ),
            ),
            twibFields,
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
                podcastFields,
                "selections",
            ),
            podcastFields,
        ),
    )
}
