/*
 * Builds the selection tree for the findTag query with Apollo's compiled field and fragment
 * builders. Lists nest bottom-up, from article content through edges and page info to the tag
 * fields and the findTag root. Object properties initialize in order, so each list must stay
 * declared after the lists it references. Callers supply three variables: tagId, slug and
 * pagingInfo.
 */
package app.editions4

import app.article.query.ContentSelections
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.schema.ArticleConnectionType
import app.schema.ArticleEdgeType
import app.schema.ArticleType
import app.schema.BooleanScalar
import app.schema.PageInfoType
import app.schema.QueryType
import app.schema.StringScalar
import app.schema.TagType

// Compiled selection sets for the findTag query.
object ArticleTagSelections {
    /**
     * __typename lets Apollo decide whether the Article fragment applies; the shared content
     * fields are read only when the returned type is Article.
     */
    val articleSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder(
            "Article",
            listOf("Article"),
        ).selections(ContentSelections.contentFields).build()
    )
    /**
     * Each edge carries its own nullable cursor next to the article node.
     */
    val articleCursorSelections = listOf(
        CompiledField.Builder("cursor", StringScalar.stringType).build(),
        CompiledField.Builder("node", ArticleType.type).selections(articleSelections).build()
    )

    /**
     * The two flags are required, while endCursor is nullable, so callers must handle a missing
     * cursor.
     */
    val pageInfoSelections = listOf(
        CompiledField.Builder("hasNextPage", BooleanScalar.booleanType.notNull()).build(),
        CompiledField.Builder("hasPreviousPage", BooleanScalar.booleanType.notNull()).build(),
        CompiledField.Builder("endCursor", StringScalar.stringType).build()
    )

    /**
     * edges is a required list whose entries may themselves be null, since only the list type is
     * wrapped in notNull.
     */
    val articlesConnectionSelections = listOf(
        CompiledField.Builder("edges", ArticleEdgeType.type.list().notNull()).selections(articleCursorSelections).build(),
        CompiledField.Builder("pageInfo", PageInfoType.type).selections(pageInfoSelections).build()
    )

    /**
     * Fields of the returned tag. Its articles connection is paged through the pagingInfo variable
     * via TagType.pagingInfoField.
     */
    val articlesSelections = listOf(
        CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("slug", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("name", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("description", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("articles", ArticleConnectionType.type)
            .arguments(listOf(CompiledArgument.Builder(TagType.pagingInfoField).value(
                CompiledVariable("pagingInfo")).build()))
                .selections(articlesConnectionSelections).build()
    )

    /**
     * This is the root of the findTag query. QueryType.id is bound to the tagId variable and
     * QueryType.slug to the slug variable.
     */
    val findTagSelections = listOf(
        CompiledField.Builder("findTag", TagType.type).arguments(
            listOf(
            CompiledArgument.Builder(QueryType.id).value(
                CompiledVariable("tagId")).build(),
            CompiledArgument.Builder(QueryType.slug).value(
                CompiledVariable("slug")).build())).selections(
            articlesSelections
        ).build()
    )

}
