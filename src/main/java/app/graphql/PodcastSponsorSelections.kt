/*
 * Builds a nested GraphQL selection tree that looks up an article by URL and reads the sponsor of
 * its podcast's show. Each list is a selection set that the next val up wraps as a field's child
 * selections, so the tree runs findArticleByUrl, podcast, show, sponsor and then the sponsorship
 * fields. Vals in an object initialise in text order. Each set must therefore be declared before
 * the one that refers to it, or that reference would be null.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.ArticleType
import app.content2.GraphQlFieldDefs
import app.content2.PodcastEpisodeSchemas
import app.content2.PodcastShowType
import app.content2.PodcastSponsorshipType
import app.content2.StringType
import app.context.ApolloInput
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.fragments.ArticleQuerySelections
import app.fragments.ContentBlockSchemas
import kotlin.collections.unsigned.a_2

object PodcastSponsorSelections {
    /**
     * The __typename field comes with an inline fragment on PodcastSponsorship, whose fields apply
     * only when the sponsor object has that concrete type.
     */
    val sponsorshipSelections = listOf<Selection2>(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode("PodcastSponsorship", ArticleUtils.listOfChecked("PodcastSponsorship", "PodcastSponsorship", "typeCondition", "possibleTypes"), emptyList(), ContentBlockSchemas.descriptors)
    )

    val sponsorSelections = listOf(
        FieldNode("id", StringType.type, null, ArticleUtils.emptyListFor(StringType.type, "id", "name", "type"), emptyList(), emptyList()),
        FieldNode("sponsor", PodcastSponsorshipType.type, null, a_2.p("sponsor", "name", PodcastSponsorshipType.type, "type"), ArticleUtils.emptyArgumentsFor("selections", sponsorshipSelections), sponsorshipSelections)
    )

    val showSelections = listOf(
        FieldNode("show", PodcastShowType.type, null, a_2.p("show", "name", PodcastShowType.type, "type"), ArticleUtils.emptyArgumentsFor("selections", sponsorSelections), sponsorSelections)
    )

    /**
     * Article fields come in through a fragment on Article, next to the podcast field on the same
     * object.
     */
    val podcastSelections = listOf<Selection2>(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode("Article", ArticleUtils.listOfChecked("Article", "Article", "typeCondition", "possibleTypes"), emptyList(), ArticleQuerySelections.topLevelFields),
        FieldNode("podcast", PodcastEpisodeSchemas.podcastEpisodeType, null, a_2.p("podcast", "name", PodcastEpisodeSchemas.podcastEpisodeType, "type"), ArticleUtils.emptyArgumentsFor("selections", showSelections), showSelections)
    )

    /**
     * The single root field takes one argument built from GraphQlFieldDefs.urlArg2.
     */
    val findArticleByUrlSelections = listOf(
        FieldNode(
            "findArticleByUrl",
            ArticleType.type,
            null,
            ArticleUtils.emptyListWithCheck("findArticleByUrl", "name", ArticleType.type, "type"),
            ArticleUtils.singleArgumentList(GraphQlFieldDefs.urlArg2, ApolloInput(ArticleUtils.newWrapper(GraphQlFieldDefs.urlArg2, "definition", "ref")), "arguments", podcastSelections, "selections"),
            podcastSelections
        )
    )
}
