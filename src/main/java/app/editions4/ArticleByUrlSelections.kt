/*
 * Builds the selection tree for findArticleByUrl out of ResponseField and InlineFragment values.
 * The lists are declared leaf-first, so each one is complete before the list above it embeds it.
 * The query field takes one argument bound to the variable "ref". It selects an Article fragment
 * plus a podcast branch that runs podcast, show, then id and sponsor, where the sponsor's
 * PodcastSponsorship fragment reuses ImageSchema.selections. Every property is built once, when
 * the object is first accessed.
 */
package app.editions4

import app.article.query.ArticleSelections
import app.article.query.ImageSchema
import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.graphql.builder.FieldFactory
import app.schema.ArticleType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.PodcastSponsorshipType
import app.schema.QueryType
import app.schema.StringScalar
import util.AppendUtil

// Selection sets for the findArticleByUrl query, including the podcast show sponsor.
object ArticleByUrlSelections {
    val podcastSponsorshipSelections: List<ApiBase>;

    /**
     * Object initializers and init blocks run in textual order, so this block must stay above
     * sponsorSelections; if it were moved below, sponsorSelections would read this property before
     * it is assigned.
     */
    init {
        podcastSponsorshipSelections = listOf(
            ResponseField("__typename", FieldFactory.notNullType(StringScalar.SchemaType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment(
            "PodcastSponsorship",
                FieldFactory.possibleTypes("PodcastSponsorship", "PodcastSponsorship", "typeCondition", "possibleTypes"),
                emptyList(),
            ImageSchema.selections
            )
        )
    }

    val sponsorSelections = listOf<ApiBase>(
        ResponseField("id", StringScalar.SchemaType, null, FieldFactory.scalarFieldConditions(StringScalar.SchemaType, "id", "name", "type"), emptyList(), emptyList()),
        ResponseField("sponsor", PodcastSponsorshipType.SchemaType, null, AppendUtil.fieldConditions("sponsor", "name", PodcastSponsorshipType.SchemaType, "type"), FieldFactory.noArguments("selections", podcastSponsorshipSelections), podcastSponsorshipSelections),
        );

    val showSelections = listOf<ApiBase>(ResponseField("show", PodcastShowType.SchemaType, null, AppendUtil.fieldConditions("show", "name", PodcastShowType.SchemaType, "type"), FieldFactory.noArguments("selections", sponsorSelections), sponsorSelections))

    val articleSelections = listOf<ApiBase>(
        ResponseField("__typename", FieldFactory.notNullType(StringScalar.SchemaType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "Article",
            FieldFactory.possibleTypes("Article", "Article", "typeCondition", "possibleTypes"),
            emptyList(),
            ArticleSelections.selections
        ),
        ResponseField("podcast", PodcastEpisodeType.SchemaType, null, AppendUtil.fieldConditions("podcast", "name", PodcastEpisodeType.SchemaType, "type"), FieldFactory.noArguments("selections", showSelections), showSelections)
        );

    val findArticleByUrlQuery = listOf<ApiBase>(
        ResponseField("findArticleByUrl", ArticleType.SchemaType, null, FieldFactory.objectFieldConditions("findArticleByUrl", "name", ArticleType.SchemaType, "type"), FieldFactory.singleArgument(QueryType.findArticleByUrlRef, Optional2(FieldFactory.variable(QueryType.findArticleByUrlRef, "definition", "ref")), "arguments", articleSelections, "selections"), articleSelections)
    )
}
