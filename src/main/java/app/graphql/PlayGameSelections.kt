/*
 * Describes the GraphQL query shape for finding a game by URL, with the game's fields supplied
 * through a fragment on PlayGame.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.GraphQlFieldDefs
import app.content2.PlayGameDefinition
import app.content2.StringType
import app.context.ApolloInput
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.Selection2
import app.fragments.GameSelections

object PlayGameSelections {
    /**
     * __typename is requested next to the fragment so the returned object's concrete type can be
     * matched against the PlayGame type condition.
     */
    val playGameSelections = listOf<Selection2>(
        FieldNode("__typename", ArticleUtils.checkedSingleFrom(StringType.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragmentNode("PlayGame", ArticleUtils.listOfChecked("PlayGame", "PlayGame", "typeCondition", "possibleTypes"), emptyList(), GameSelections.gameFields)
    )

    /**
     * The one argument is built from GraphQlFieldDefs.gameUrlArg. playGameSelections must be
     * declared above, because object vals initialise in text order.
     */
    val findGameByUrlSelections = listOf(
        FieldNode(
            "findGameByUrl",
            PlayGameDefinition.playGame,
            null,
            ArticleUtils.emptyListWithCheck("findGameByUrl", "name", PlayGameDefinition.playGame, "type"),
            ArticleUtils.singleArgumentList(GraphQlFieldDefs.gameUrlArg, ApolloInput(ArticleUtils.newWrapper(GraphQlFieldDefs.gameUrlArg, "definition", "url")), "arguments", playGameSelections, "selections"),
            playGameSelections
        )
    )
}
