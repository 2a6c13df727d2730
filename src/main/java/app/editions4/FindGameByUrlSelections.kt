/*
 * Builds the findGameByUrl selection tree from ResponseField and InlineFragment. It takes a single
 * url argument bound to the variable "url" and selects __typename plus
 * ArticleTeaserFragments.selections under a PlayGame type condition.
 */
package app.editions4

import app.article.query.ArticleTeaserFragments
import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.graphql.builder.FieldFactory
import app.schema.PlayGameType
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findGameByUrl query.
object FindGameByUrlSelections {
    val playGameSelections = listOf<ApiBase>(
        ResponseField("__typename", FieldFactory.notNullType(StringScalar.SchemaType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "PlayGame",
            FieldFactory.possibleTypes("PlayGame", "PlayGame", "typeCondition", "possibleTypes"),
            emptyList(),
            ArticleTeaserFragments.selections
        )
        )

    /**
     * playGameSelections is passed both into FieldFactory.singleArgument and as the field's child
     * selections, and it must be initialized before this property reads it.
     */
    val findGameByUrlQuery = listOf(ResponseField("findGameByUrl", PlayGameType.SchemaType, null, FieldFactory.objectFieldConditions("findGameByUrl", "name", PlayGameType.SchemaType, "type"),
        FieldFactory.singleArgument(QueryType.findGameByUrlUrl, Optional2(FieldFactory.variable(QueryType.findGameByUrlUrl, "definition", "url")), "arguments", playGameSelections, "selections"),
        playGameSelections))
}
