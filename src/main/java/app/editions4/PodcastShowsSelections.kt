package app.editions4

import app.article.query.ShowFields
import app.billing3.ApiBase
import app.billing3.FieldArgument
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.DateScalar
import app.schema.PodcastEpisodeConnectionType
import app.schema.PodcastEpisodeEdgeType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.StringScalar
import util.AppendUtil

// Selection sets for the findPodcastShows query with the episodes of each show.
object PodcastShowsSelections {
    /**
     * This is the innermost level: only each episode's publishedDate is fetched.
     */
    val publishedDateSelections = listOf<ApiBase>(ResponseField("publishedDate", DateScalar.SchemaType, null, FieldFactory.scalarFieldConditions(DateScalar.SchemaType, "publishedDate", "name", "type"), emptyList(), emptyList()))
    /**
     * Wraps publishedDate under each edge's node. It must follow publishedDateSelections, because
     * object properties initialise in source order.
     */
    val nodeSelections = listOf<ApiBase>(ResponseField("node", PodcastEpisodeType.SchemaType, null, AppendUtil.fieldConditions("node", "name", PodcastEpisodeType.SchemaType, "type"), FieldFactory.noArguments("selections", publishedDateSelections), publishedDateSelections))
    /**
     * Edges is a non-null list, but its entries carry no not-null wrapper.
     */
    val edgesSelections = listOf<ApiBase>(ResponseField("edges", TypeFactory.notNull(TypeFactory.list(PodcastEpisodeEdgeType.SchemaType)), null, emptyList(), FieldFactory.noArguments("selections", nodeSelections), nodeSelections))
    /**
     * Show fields come from ShowFields through the PodcastShow fragment. Episodes takes the
     * "order" and "pagingInfo" variables, so callers must supply both.
     */
    val episodesSelections = listOf<ApiBase>(
        ResponseField("__typename", FieldFactory.notNullType(StringScalar.SchemaType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "PodcastShow",
            FieldFactory.possibleTypes("PodcastShow", "PodcastShow", "typeCondition", "possibleTypes"),
            emptyList(),
            ShowFields.selections
        ),
        ResponseField("episodes", PodcastEpisodeConnectionType.SchemaType, null, FieldFactory.objectFieldConditions("episodes", "name", PodcastEpisodeConnectionType.SchemaType, "type"), listOf(FieldArgument(PodcastShowType.order, Optional2(FieldFactory.variable(PodcastShowType.order, "definition", "order"))), FieldArgument(PodcastShowType.pagingInfo, Optional2(FieldFactory.variable(PodcastShowType.pagingInfo, "definition", "pagingInfo")))), edgesSelections)
        )

    /**
     * findPodcastShows itself takes no arguments, and every variable is consumed by the episodes
     * field. The list entries are declared non-null.
     */
    val findPodcastShowsQuery = listOf<ApiBase>(ResponseField("findPodcastShows", TypeFactory.list(TypeFactory.notNull(PodcastShowType.SchemaType)), null, emptyList(), FieldFactory.noArguments("selections", episodesSelections), episodesSelections))
}
