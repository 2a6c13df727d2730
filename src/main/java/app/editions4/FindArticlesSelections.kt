package app.editions4

import app.article.query.ArticleSelections
import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ArticleType
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findArticles query.
object FindArticlesSelections {
    /**
     * Article fields are read through the inline fragment, which is keyed on __typename.
     */
    val articleSelections = listOf<ApiBase>(
        ResponseField("__typename", FieldFactory.notNullType(StringScalar.SchemaType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "Article",
            FieldFactory.possibleTypes("Article", "Article", "typeCondition", "possibleTypes"),
            emptyList(),
            ArticleSelections.selections
        )
        )

    /**
     * Returns a list of articles. Its single argument takes the "tegIds" variable, and
     * articleSelections must be declared above because of initialisation order.
     */
    val findArticlesQuery = listOf<ApiBase>(ResponseField("findArticles", TypeFactory.list(ArticleType.SchemaType), null, emptyList(), FieldFactory.singleArgument(QueryType.findArticlesTegIds, Optional2(FieldFactory.variable(QueryType.findArticlesTegIds, "definition", "tegIds")), "arguments", articleSelections, "selections"), articleSelections))
}
