package app.editions4

import app.article.query.FeedSelections
import app.billing3.ApiBase
import app.billing3.FieldArgument
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.graphql.builder.FieldFactory
import app.schema.EditionType
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findEdition query.
object FindEditionSelections {
    /**
     * FeedSelections is applied only when __typename resolves to Edition.
     */
    val editionSelections = listOf<ApiBase>(
        ResponseField("__typename", FieldFactory.notNullType(StringScalar.SchemaType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "Edition",
            FieldFactory.possibleTypes("Edition", "Edition", "typeCondition", "possibleTypes"),
            emptyList(),
            FeedSelections.selections
        )
        )

    /**
     * The countryCode, id and tegId arguments each bind to a variable of the same name. A request
     * must therefore define all three variables, even when it looks an edition up by only one of
     * them.
     */
    val findEditionQuery = listOf<ApiBase>(ResponseField("findEdition", EditionType.SchemaType, null, FieldFactory.objectFieldConditions("findEdition", "name", EditionType.SchemaType, "type"), listOf(FieldArgument(QueryType.findEditionCountryCode, Optional2(FieldFactory.variable(QueryType.findEditionCountryCode, "definition", "countryCode"))), FieldArgument(QueryType.findEditionId, Optional2(FieldFactory.variable(QueryType.findEditionId, "definition", "id"))), FieldArgument(QueryType.findEditionTegId, Optional2(FieldFactory.variable(QueryType.findEditionTegId, "definition", "tegId")))), editionSelections)
    )
}
