/*
 * Describes, as nested field nodes, the fields requested by the searchEditions query.
 * searchEditions takes paging and search arguments and selects edges. Each edge selects a node,
 * and each node selects an edition's identifiers, type, region, dates, texts and cover. The cover
 * selects its __typename plus an ImageComponent fragment. Each list is passed as the selections of
 * a field in the next list down, so the properties must stay in this order: object properties
 * initialize from top to bottom, and a list must exist before the one that nests it.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.DateScalarType
import app.content2.EditionConnectionType
import app.content2.EditionEdgeType
import app.content2.EditionSchemas
import app.content2.EditionType
import app.content2.GraphQlFieldDefs
import app.content2.ImageComponentDefinition
import app.content2.Region2
import app.content2.StringType
import app.context.ApolloInput
import app.context.ArgumentNode
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.fragments.ImageSchemas
import kotlin.collections.unsigned.a_2

/**
 * Compiled selection sets for the searchEditions query, built from the innermost
 * selections (the cover image) outwards.
 */
object SearchEditionsSelections {
    /**
     * Innermost level: __typename is always selected, and the inline fragment adds the
     * ImageSchemas fields only when the value's type matches ImageComponent.
     */
    val imageComponentSelections = listOf(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode(
            "ImageComponent",
            ArticleUtils.listOfChecked("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
            emptyList(),
            ImageSchemas.descriptors
        )
    )

    /**
     * Fields read from each edition. Only cover has children, so it is the sole entry carrying
     * imageComponentSelections, passed both directly and wrapped by emptyListChecked.
     */
    val coverSelections = listOf(
        FieldNode("id", ArticleUtils.checkedSingleFrom(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("tegId", ArticleUtils.checkedSingleFrom(StringType, "tegId", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("editionType", ArticleUtils.checkedSingleFromSource(EditionType.type, "editionType", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("region", Region2.type, null, ArticleUtils.emptyListForSource(Region2.type, "region", "name", "type"), emptyList(), emptyList()),
        FieldNode("issueDate", ArticleUtils.checkedSingleFrom(DateScalarType, "issueDate", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode("headline", StringType, null, ArticleUtils.emptyListFor(StringType, "headline", "name", "type"), emptyList(), emptyList()),
        FieldNode("flyTitle", StringType, null, ArticleUtils.emptyListFor(StringType, "flyTitle", "name", "type"), emptyList(), emptyList()),
        FieldNode("rubric", StringType, null, ArticleUtils.emptyListFor(StringType, "rubric", "name", "type"), emptyList(), emptyList()),
        FieldNode("datePublished", ArticleUtils.checkedSingleFrom(DateScalarType, "datePublished", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        FieldNode(
            "cover",
            ImageComponentDefinition.imageComponent,
            null,
            a_2.p("cover", "name", ImageComponentDefinition.imageComponent, "type"),
            ArticleUtils.emptyListChecked("selections", imageComponentSelections),
            imageComponentSelections
        )
    )

    /**
     * Wraps the edition fields under node, typed as EditionSchemas.editionType.
     */
    val nodeSelections = listOf(
        FieldNode(
            "node",
            EditionSchemas.editionType,
            null,
            a_2.p("node", "name", EditionSchemas.editionType, "type"),
            ArticleUtils.emptyListChecked("selections", coverSelections),
            coverSelections
        )
    )

    /**
     * edges is typed as a non-null list of EditionEdgeType, so the connection always yields a
     * list, possibly empty, whose items each carry a node.
     */
    val edgesSelections = listOf(
        FieldNode(
            "edges",
            ListTypeBuilder.notNull(ListTypeBuilder.list(EditionEdgeType.type)),
            null,
            emptyList(),
            ArticleUtils.emptyListChecked("selections", nodeSelections),
            nodeSelections
        )
    )

    /**
     * Root field list. The two arguments bind pagingInfo and searchParams, each built from its
     * GraphQlFieldDefs definition, and the only child is edges.
     */
    val searchEditionsFields: List<FieldNode> = listOf(
        FieldNode(
            "searchEditions",
            EditionConnectionType.type,
            null,
            ArticleUtils.emptyListWithCheck("searchEditions", "name", EditionConnectionType.type, "type"),
            listOf(
                ArgumentNode(GraphQlFieldDefs.pagingInfoArg, ApolloInput(ArticleUtils.newWrapper(GraphQlFieldDefs.pagingInfoArg, "definition", "pagingInfo"))),
                ArgumentNode(GraphQlFieldDefs.searchParamsArg, ApolloInput(ArticleUtils.newWrapper(GraphQlFieldDefs.searchParamsArg, "definition", "searchParams")))
            ),
            edgesSelections
        )
    )
}
