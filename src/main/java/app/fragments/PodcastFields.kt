/*
 * Describes the fields a podcast-show query reads as a chain of nested FieldNode lists:
 * episodesRootFields asks for "id", "title" and "episodes"; "episodes" nests edgesFields, "edges"
 * nests nodeFields, "node" nests audioFields, and "audio" nests durationFields. The lists are
 * declared from the deepest level upward because object properties initialize in declaration
 * order, so each parent finds its child list already built.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.IntType
import app.content2.PodcastEpisodeAudioType
import app.content2.PodcastEpisodeConnectionType
import app.content2.PodcastEpisodeEdgeType
import app.content2.PodcastEpisodeSchemas
import app.content2.PodcastShowType
import app.content2.StringType
import app.context.ApolloInput
import app.context.FieldNode
import app.context.asListType
import app.context.asNonNullType

// Compiled GraphQL selection sets for the podcast fields.
object PodcastFields {
    /**
     * Leaf fields of the "audio" object: two strings and "durationInSeconds", typed with IntType.
     * None has child selections, so their last two lists are empty.
     */
    val durationFields: List<FieldNode> = listOf(
        FieldNode(
            "url",
            ArticleUtils.checkedSingleFrom(StringType.type, "url", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "duration",
            ArticleUtils.checkedSingleFrom(StringType.type, "duration", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "durationInSeconds",
            ArticleUtils.checkedSingleFrom(IntType.type, "durationInSeconds", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * Fields of one episode node: "id" as a bare StringType with emptyListFor, and "audio", whose
     * nested durationFields are passed once through emptyListChecked and once as the sixth
     * argument.
     */
    val audioFields: List<FieldNode> = listOf(
        FieldNode(
            "id",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "id", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "audio",
            PodcastEpisodeAudioType.type,
            null,
            kotlin.collections.unsigned.a_2.p("audio", "name", PodcastEpisodeAudioType.type, "type"),
            ArticleUtils.emptyListChecked("selections", durationFields),
            durationFields
        )
    )

    /**
     * A single-field list that wraps each edge's "node", typed with
     * PodcastEpisodeSchemas.podcastEpisodeType, and nests audioFields.
     */
    val nodeFields: List<FieldNode> = listOf(
        FieldNode(
            "node",
            PodcastEpisodeSchemas.podcastEpisodeType,
            null,
            kotlin.collections.unsigned.a_2.p("node", "name", PodcastEpisodeSchemas.podcastEpisodeType, "type"),
            ArticleUtils.emptyListChecked("selections", audioFields),
            audioFields
        )
    )

    /**
     * The edge type is wrapped by asListType first, and asNonNullType is then applied to that list
     * result. Swapping the two calls would give a different type.
     */
    val edgesFields: List<FieldNode> = listOf(
        FieldNode(
            "edges",
            PodcastEpisodeEdgeType.type.asListType().asNonNullType(),
            null,
            emptyList(),
            ArticleUtils.emptyListChecked("selections", nodeFields),
            nodeFields
        )
    )

    /**
     * Top of the podcast selection. "episodes" is the only field here with arguments:
     * singletonListOf receives PodcastShowType.pagingInfoKey, an ApolloInput whose "first" entry
     * is the literal Int 1 under "arguments", and edgesFields under "selections". Because the
     * value is a literal, the request always passes 1, whatever the caller supplies.
     */
    val episodesRootFields: List<FieldNode> = listOf(
        FieldNode(
            "id",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "id", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "title",
            StringType.type,
            null,
            ArticleUtils.emptyListFor(StringType.type, "title", "name", "type"),
            emptyList(),
            emptyList()
        ),
        FieldNode(
            "episodes",
            PodcastEpisodeConnectionType.type,
            null,
            ArticleUtils.emptyListForObjectType("episodes", "name", PodcastEpisodeConnectionType.type, "type"),
            ArticleUtils.singletonListOf(
                PodcastShowType.pagingInfoKey,
                ApolloInput(mapOf("first" to 1)),
                "arguments",
                edgesFields,
                "selections"
            ),
            edgesFields
        )
    )
}
