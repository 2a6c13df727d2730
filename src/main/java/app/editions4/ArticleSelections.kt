/*
 * Builds the selection tree for the findSection query as nested lists of response fields. Each
 * list is the child selection of one field in the next list: article content sits under node, node
 * under edges, edges under the section's articles field, and the section fields under findSection.
 * Object properties initialize top to bottom, so each list must stay below the lists it nests, or
 * the tree would hold a null.
 */
package app.editions4

import app.article.query.ContentSelections
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ArticleConnectionType
import app.schema.ArticleEdgeType
import app.schema.ArticleType
import app.schema.QueryType
import app.schema.SectionType
import app.schema.StringScalar
import app.util.AppendUtil

// Compiled selection sets for the findSection query.
object ArticleSelections {
    /**
     * The __typename field comes with the fragment on Article, so the response type can be matched
     * before the shared content fields are applied.
     */
    val articleSelections = listOf(
        ResponseField("__typename", FieldFactory.fieldType(StringScalar.stringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "Article",
            FieldFactory.typeMeta("Article", "Article", "typeCondition", "possibleTypes"),
            emptyList(),
            ContentSelections.contentFields
        )
    )

    /**
     * Wraps the article selection under node and passes the same list twice: once to
     * emptyArguments and once as the field's children.
     */
    val articleNodeSelections = listOf(
        ResponseField("node", ArticleType.type, null, AppendUtil.fieldMeta("node", "name", ArticleType.type, "type"), FieldFactory.emptyArguments("selections", articleSelections), articleSelections)
    )

    /**
     * edges is built as a non-null list of article edges, and each edge selects only its node.
     */
    val articleEdgeSelections = listOf(
        ResponseField("edges", TypeFactory.nonNullType(TypeFactory.listType(ArticleEdgeType.type)), null, emptyList(), FieldFactory.emptyArguments("selections", articleNodeSelections), articleNodeSelections)
    )

    /**
     * Fields read from the section itself. Only articles takes an argument, built from
     * SectionType.pagingInfo with the name pagingInfo.
     */
    val articlesConnectionSelections = listOf(
        ResponseField("id", FieldFactory.fieldType(StringScalar.stringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("tegId", StringScalar.stringType, null, FieldFactory.fieldMeta(StringScalar.stringType, "tegId", "name", "type"), emptyList(), emptyList()),
        ResponseField("name", StringScalar.stringType, null, FieldFactory.fieldMeta(StringScalar.stringType, "name", "name", "type"), emptyList(), emptyList()),
        ResponseField("url", StringScalar.stringType, null, FieldFactory.fieldMeta(StringScalar.stringType, "url", "name", "type"), emptyList(), emptyList()),
        ResponseField("articles", ArticleConnectionType.type, null, FieldFactory.objectFieldMeta("articles", "name", ArticleConnectionType.type, "type"),
            FieldFactory.argumentsMeta(SectionType.pagingInfo, Optional2(
                FieldFactory.objectArgument(SectionType.pagingInfo, "definition", "pagingInfo")), "arguments",
                articleEdgeSelections, "selections"), articleEdgeSelections)
    )

    /**
     * Root list: findSection gets one argument built from QueryType.tegId and returns the section
     * fields above.
     */
    val findSectionSelections = listOf(
        ResponseField("findSection", SectionType.type, null, FieldFactory.objectFieldMeta("findSection", "name", SectionType.type, "type"),
            FieldFactory.argumentsMeta(QueryType.tegId, Optional2(
                FieldFactory.objectArgument(QueryType.tegId, "definition", "tegId")), "arguments",
                articlesConnectionSelections, "selections"),
            articlesConnectionSelections)
    )

}
