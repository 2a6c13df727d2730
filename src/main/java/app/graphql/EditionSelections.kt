/*
 * Describes the GraphQL query shape for finding one edition and reading the fields in
 * FrontpageFields.rootFields through a fragment on Edition.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.EditionSchemas
import app.content2.GraphQlFieldDefs
import app.content2.StringType
import app.context.ApolloInput
import app.context.ArgumentNode
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.fragments.FrontpageFields

object EditionSelections {
    /**
     * __typename exposes the concrete type, and the Edition fragment's fields apply only when it
     * matches.
     */
    val editionSelections = listOf<Selection2>(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode("Edition", ArticleUtils.listOfChecked("Edition", "Edition", "typeCondition", "possibleTypes"), emptyList(), FrontpageFields.rootFields)
    )

    /**
     * findEdition takes three arguments, countryCode, id and tegId, each built from its own
     * GraphQlFieldDefs entry. This val must stay after editionSelections, because object vals
     * initialise in order.
     */
    val findEditionSelections = listOf(
        FieldNode(
            "findEdition",
            EditionSchemas.editionType,
            null,
            ArticleUtils.emptyListWithCheck("findEdition", "name", EditionSchemas.editionType, "type"),
            listOf(
                ArgumentNode(GraphQlFieldDefs.countryCodeArg, ApolloInput(ArticleUtils.newWrapper(GraphQlFieldDefs.countryCodeArg, "definition", "countryCode"))),
                ArgumentNode(GraphQlFieldDefs.idArg, ApolloInput(ArticleUtils.newWrapper(GraphQlFieldDefs.idArg, "definition", "id"))),
                ArgumentNode(GraphQlFieldDefs.tegIdArg, ApolloInput(ArticleUtils.newWrapper(GraphQlFieldDefs.tegIdArg, "definition", "tegId")))
            ),
            editionSelections
        )
    )
}
