/*
 * Describes the GraphQL selections for fetching a list of articles, with each item's fields
 * supplied through a fragment on Article. articleSelections must be declared first, because the
 * object initialises its vals in order and findArticlesSelections reads it.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.ArticleType
import app.content2.GraphQlFieldDefs
import app.content2.StringType
import app.context.ApolloInput
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.Selection2
import app.fragments.ArticleQuerySelections

object ArticleSelections {
    val articleSelections = listOf<Selection2>(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode(
            "Article",
            ArticleUtils.listOfChecked("Article", "Article", "typeCondition", "possibleTypes"),
            emptyList(),
            ArticleQuerySelections.topLevelFields
        )
    )

    /**
     * findArticles returns a list of Article and takes one argument, built from
     * GraphQlFieldDefs.tegIdArg3 and the name tegIds.
     */
    val findArticlesSelections = listOf(
        FieldNode(
            "findArticles",
            ListTypeBuilder.list(ArticleType.type),
            null,
            emptyList(),
            ArticleUtils.singleArgumentList(
                GraphQlFieldDefs.tegIdArg3,
                ApolloInput(ArticleUtils.newWrapper(GraphQlFieldDefs.tegIdArg3, "definition", "tegIds")),
                "arguments",
                articleSelections,
                "selections"
            ),
            articleSelections
        )
    )
}
