/*
 * Describes the GraphQL query shape for loading the podcasts page and its featured podcast
 * components. findPageSelections wraps componentSelections, which wraps featuredPodcastSelections.
 * The vals are declared leaf first so each is set before use during object initialisation.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.BookmarkAction
import app.content2.GraphQlFieldDefs
import app.content2.PageComponentDefinitions
import app.content2.PageDefinitions
import app.content2.PlayerViewModel2
import app.content2.StringType
import app.context.ApolloInput
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.Selection2
import app.fragments.PodcastSelections

object FeaturedPageSelections {
    /**
     * Each component returns __typename, headline, id and type directly, and the FeaturedPodcast
     * fragment adds podcastFields only for components of that concrete type.
     */
    val featuredPodcastSelections = listOf<Selection2>(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("headline", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "headline", "name", "type"), emptyList(), emptyList()),
        FieldNode("id", ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("type", ArticleUtils.checkedSingleFromSource(PlayerViewModel2.type, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode(
            "FeaturedPodcast",
            ArticleUtils.listOfChecked("FeaturedPodcast", "FeaturedPodcast", "typeCondition", "possibleTypes"),
            emptyList(),
            PodcastSelections.podcastFields
        )
    )

    /**
     * The page itself yields its type and id, plus a components list that the schema marks
     * non-null though its items may be null.
     */
    val componentSelections = listOf(
        FieldNode("type", ArticleUtils.checkedSingleFromSource(BookmarkAction.type, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("id", ArticleUtils.checkedSingleFrom(StringType.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode(
            "components",
            ListTypeBuilder.notNull(ListTypeBuilder.list(PageComponentDefinitions.definition)),
            null,
            emptyList(),
            ArticleUtils.emptyArgumentsFor("selections", featuredPodcastSelections),
            featuredPodcastSelections
        )
    )

    /**
     * The pageType argument is the fixed literal PODCASTS rather than a value wrapped from a
     * definition, so this selection always asks for that one page.
     */
    val findPageSelections = listOf(
        FieldNode(
            "findPage",
            PageDefinitions.definition,
            null,
            ArticleUtils.emptyListWithCheck("findPage", "name", PageDefinitions.definition, "type"),
            ArticleUtils.singleArgumentList(GraphQlFieldDefs.pageTypeArg, ApolloInput("PODCASTS"), "arguments", componentSelections, "selections"),
            componentSelections
        )
    )
}
