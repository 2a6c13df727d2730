/*
 * Describes the GraphQL selection tree for listing podcast shows, each with its show fields and
 * the published dates of its episodes. The sets are built from the leaf up: publishedDate inside
 * node, node inside edges, edges inside episodes, and episodes inside findPodcastShows. Object
 * vals initialise in text order, so this bottom-up order must be kept or a set would refer to one
 * that is still null.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.DateScalarType
import app.content2.PodcastEpisodeConnectionType
import app.content2.PodcastEpisodeEdgeType
import app.content2.PodcastEpisodeSchemas
import app.content2.PodcastShowType
import app.content2.StringType
import app.context.ApolloInput
import app.context.ArgumentNode
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.Selection2
import app.fragments.ShowFields
import kotlin.collections.unsigned.a_2

object PodcastShowSelections {
    val publishedDateSelections = listOf(
        FieldNode("publishedDate", DateScalarType.type, null, ArticleUtils.emptyListFor(DateScalarType.type, "publishedDate", "name", "type"), emptyList(), emptyList())
    )

    val nodeSelections = listOf(
        FieldNode("node", PodcastEpisodeSchemas.podcastEpisodeType, null, a_2.p("node", "name", PodcastEpisodeSchemas.podcastEpisodeType, "type"), ArticleUtils.emptyArgumentsFor("selections", publishedDateSelections), publishedDateSelections)
    )

    /**
     * The schema type here says the edges list itself is never null while its items may be.
     */
    val edgesSelections = listOf(
        FieldNode("edges", ListTypeBuilder.notNull(ListTypeBuilder.list(PodcastEpisodeEdgeType.type)), null, emptyList(), ArticleUtils.emptyArgumentsFor("selections", nodeSelections), nodeSelections)
    )

    /**
     * A show's own fields come through a fragment on PodcastShow, and episodes takes order and
     * pagingInfo arguments, built from keys on PodcastShowType.
     */
    val episodesSelections = listOf<Selection2>(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode(
            "PodcastShow",
            ArticleUtils.listOfChecked("PodcastShow", "PodcastShow", "typeCondition", "possibleTypes"),
            emptyList(),
            ShowFields.showFields
        ),
        FieldNode(
            "episodes",
            PodcastEpisodeConnectionType.type,
            null,
            ArticleUtils.emptyListWithCheck("episodes", "name", PodcastEpisodeConnectionType.type, "type"),
            listOf(
                ArgumentNode(PodcastShowType.orderKey, ApolloInput(ArticleUtils.newWrapper(PodcastShowType.orderKey, "definition", "order"))),
                ArgumentNode(PodcastShowType.pagingInfoKey, ApolloInput(ArticleUtils.newWrapper(PodcastShowType.pagingInfoKey, "definition", "pagingInfo")))
            ),
            edgesSelections
        )
    )

    /**
     * The root field is typed as a list whose shows are never null.
     */
    val findPodcastShowsSelections = listOf(
        FieldNode(
            "findPodcastShows",
            ListTypeBuilder.list(ListTypeBuilder.notNull(PodcastShowType.type)),
            null,
            emptyList(),
            ArticleUtils.emptyArgumentsFor("selections", episodesSelections),
            episodesSelections
        )
    )
}
