package app.editions4

import app.article.query.ContentSelections
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ProductRecord
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ArticleConnectionType
import app.schema.ArticleEdgeType
import app.schema.ArticleType
import app.schema.BooleanScalar
import app.schema.PageInfoType
import app.schema.QueryType
import app.schema.StringScalar
import app.schema.TagType
import app.util.AppendUtil

// Compiled selection sets for the findTag query.
object ArticleTagSelections {
    /**
     * This list has the same shape as ArticleSelections.articleSelections but is a separate list:
     * __typename followed by an Article fragment over ContentSelections.contentFields.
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
     * Each edge returns its own cursor alongside the article node. The section query's edges carry
     * no cursor.
     */
    val articleCursorSelections = listOf(
        ResponseField("cursor", StringScalar.stringType, null, FieldFactory.fieldMeta(StringScalar.stringType, "cursor", "name", "type"), emptyList(), emptyList()),
        ResponseField("node", ArticleType.type, null, AppendUtil.fieldMeta("node", "name", ArticleType.type, "type"), FieldFactory.emptyArguments("selections", articleSelections), articleSelections)
    )

    /**
     * Only endCursor is requested here, with no startCursor. The podcast episode page info asks
     * for both cursors.
     */
    val pageInfoSelections = listOf(
        ResponseField("hasNextPage", FieldFactory.fieldType(BooleanScalar.booleanType, "hasNextPage", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("hasPreviousPage", FieldFactory.fieldType(BooleanScalar.booleanType, "hasPreviousPage", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("endCursor", StringScalar.stringType, null, FieldFactory.fieldMeta(StringScalar.stringType, "endCursor", "name", "type"), emptyList(), emptyList())
    )

    val articlesConnectionSelections = listOf(
        ResponseField("edges", TypeFactory.nonNullType(TypeFactory.listType(ArticleEdgeType.type)), null, emptyList(), FieldFactory.emptyArguments("selections", articleCursorSelections), articleCursorSelections),
        ResponseField("pageInfo", PageInfoType.type, null, AppendUtil.fieldMeta("pageInfo", "name", PageInfoType.type, "type"), FieldFactory.emptyArguments("selections", pageInfoSelections), pageInfoSelections)
    )

    /**
     * These fields belong to the Tag itself. Its articles connection takes the pagingInfo variable
     * through TagType.pagingInfoField and nests the edges and pageInfo lists declared above.
     */
    val articlesSelections = listOf(
        ResponseField("id", FieldFactory.fieldType(StringScalar.stringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("slug", FieldFactory.fieldType(StringScalar.stringType, "slug", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("name", FieldFactory.fieldType(StringScalar.stringType, "name", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("description", FieldFactory.fieldType(StringScalar.stringType, "description", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("articles", ArticleConnectionType.type, null, FieldFactory.objectFieldMeta("articles", "name", ArticleConnectionType.type, "type"),
            FieldFactory.argumentsMeta(TagType.pagingInfoField, Optional2(
                FieldFactory.objectArgument(TagType.pagingInfoField, "definition", "pagingInfo")), "arguments",
                articlesConnectionSelections, "selections"), articlesConnectionSelections)
    )

    /**
     * This is the root of the findTag query. QueryType.id is bound to the tagId variable and
     * QueryType.slug to the slug variable, and each is wrapped in Optional2.
     */
    val findTagSelections = listOf(
        ResponseField("findTag", TagType.type, null, FieldFactory.objectFieldMeta("findTag", "name", TagType.type, "type"),
            listOf(
            ProductRecord(definition = QueryType.id, value = Optional2(
                FieldFactory.objectArgument(QueryType.id, "definition", "tagId"))),
            ProductRecord(definition = QueryType.slug, value = Optional2(
                FieldFactory.objectArgument(QueryType.slug, "definition", "slug")))),
            articlesSelections
        )
    )

}
