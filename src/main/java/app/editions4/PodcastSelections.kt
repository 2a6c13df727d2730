package app.editions4

import app.article.query.EpisodeFields
import app.article.query.ImageSchema
import app.article.query.ShowFields
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ProductRecord
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.billing3.VariableCondition
import app.graphql.builder.FieldFactory
import app.schema.BooleanScalar
import app.schema.IntScalar
import app.schema.PageInfoType
import app.schema.PodcastEpisodeConnectionType
import app.schema.PodcastEpisodeEdgeType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.PodcastSponsorshipType
import app.schema.QueryType
import app.schema.StringScalar
import app.util.AppendUtil

// Compiled selection sets for the findPodcastShow query.
object PodcastSelections {
    /**
     * This list is only used under sponsor, so it is dropped whenever includeSponsor is not set.
     * The sponsorship fields themselves come from ImageSchema.fields inside a PodcastSponsorship
     * fragment.
     */
    val sponsorshipSelections = listOf(
        ResponseField("__typename", FieldFactory.fieldType(StringScalar.stringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "PodcastSponsorship",
            FieldFactory.typeMeta("PodcastSponsorship", "PodcastSponsorship", "typeCondition", "possibleTypes"),
            emptyList(),
            ImageSchema.fields
        )
    )

    val episodeSelections = listOf(
        ResponseField("__typename", FieldFactory.fieldType(StringScalar.stringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "PodcastEpisode",
            FieldFactory.typeMeta("PodcastEpisode", "PodcastEpisode", "typeCondition", "possibleTypes"),
            emptyList(),
            EpisodeFields.episodeFields
        )
    )

    /**
     * Kotlin initializes object properties in declaration order, so each list must stay below
     * every list it nests. This edge list reads episodeSelections, which must already be built by
     * this point.
     */
    val episodeEdgeSelections = listOf(
        ResponseField("node", PodcastEpisodeType.type, null, AppendUtil.fieldMeta("node", "name", PodcastEpisodeType.type, "type"), FieldFactory.emptyArguments("selections", episodeSelections), episodeSelections),
        ResponseField("cursor", StringScalar.stringType, null, FieldFactory.fieldMeta(StringScalar.stringType, "cursor", "name", "type"), emptyList(), emptyList())
    )

    /**
     * Both cursors and both has-page flags are requested here. The findTag page info asks for
     * hasNextPage, hasPreviousPage and endCursor only.
     */
    val pageInfoSelections = listOf(
        ResponseField("startCursor", StringScalar.stringType, null, FieldFactory.fieldMeta(StringScalar.stringType, "startCursor", "name", "type"), emptyList(), emptyList()),
        ResponseField("endCursor", StringScalar.stringType, null, FieldFactory.fieldMeta(StringScalar.stringType, "endCursor", "name", "type"), emptyList(), emptyList()),
        ResponseField("hasNextPage", FieldFactory.fieldType(BooleanScalar.booleanType, "hasNextPage", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("hasPreviousPage", FieldFactory.fieldType(BooleanScalar.booleanType, "hasPreviousPage", "name", "type"), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * The episodes connection returns edges, page info and totalCount. The edges list type is
     * wrapped as non-null.
     */
    val episodesConnectionSelections = listOf(
        ResponseField("edges", TypeFactory.nonNullType(TypeFactory.listType(PodcastEpisodeEdgeType.type)), null, emptyList(), FieldFactory.emptyArguments("selections", episodeEdgeSelections), episodeEdgeSelections),
        ResponseField("pageInfo", PageInfoType.type, null, AppendUtil.fieldMeta("pageInfo", "name", PageInfoType.type, "type"), FieldFactory.emptyArguments("selections", pageInfoSelections), pageInfoSelections),
        ResponseField("totalCount", FieldFactory.fieldType(IntScalar.intType, "totalCount", "name", "type"), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * The __typename field sits beside the PodcastShow fragment so the response names the type
     * that the ShowFields.showFields selection belongs to. The episodes field takes three
     * arguments, filters, order and pagingInfo, from variables with the same names.
     */
    val showSelections = listOf(
        ResponseField("__typename", FieldFactory.fieldType(StringScalar.stringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "PodcastShow",
            FieldFactory.typeMeta("PodcastShow", "PodcastShow", "typeCondition", "possibleTypes"),
            emptyList(),
            ShowFields.showFields
        ),
        // Only fetched when the includeSponsor variable is set
        ResponseField(
            "sponsor",
            PodcastSponsorshipType.type,
            null,
            listOf(VariableCondition("includeSponsor")),
            emptyList(),
            sponsorshipSelections
        ),
        ResponseField(
            "episodes",
            PodcastEpisodeConnectionType.type,
            null,
            FieldFactory.objectFieldMeta("episodes", "name", PodcastEpisodeConnectionType.type, "type"),
            listOf(
                ProductRecord(
                    definition = PodcastShowType.filters,
                    value = Optional2(FieldFactory.objectArgument(PodcastShowType.filters, "definition", "filters"))
                ),
                ProductRecord(
                    definition = PodcastShowType.order,
                    value = Optional2(FieldFactory.objectArgument(PodcastShowType.order, "definition", "order"))
                ),
                ProductRecord(
                    definition = PodcastShowType.pagingInfo,
                    value = Optional2(FieldFactory.objectArgument(PodcastShowType.pagingInfo, "definition", "pagingInfo"))
                )
            ),
            episodesConnectionSelections
        )
    )

    /**
     * This is the root of the findPodcastShow query. The QueryType.idAlt2 argument is bound to the
     * showId variable and QueryType.slugAlt to the slug variable, and each value is wrapped in
     * Optional2.
     */
    val findPodcastShowSelections = listOf(
        ResponseField(
            "findPodcastShow",
            PodcastShowType.type,
            null,
            FieldFactory.objectFieldMeta("findPodcastShow", "name", PodcastShowType.type, "type"),
            listOf(
                ProductRecord(
                    definition = QueryType.idAlt2,
                    value = Optional2(FieldFactory.objectArgument(QueryType.idAlt2, "definition", "showId"))
                ),
                ProductRecord(
                    definition = QueryType.slugAlt,
                    value = Optional2(FieldFactory.objectArgument(QueryType.slugAlt, "definition", "slug"))
                )
            ),
            showSelections
        )
    )
}
