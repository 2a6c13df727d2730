package app.editions4

import app.billing3.ApiBase
import app.billing3.FieldArgument
import app.billing3.Optional2
import app.billing3.ResponseField
import app.graphql.builder.FieldFactory
import app.schema.EditionType
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findLatestEdition query, limited to weekly editions.
object FindLatestEditionSelections {
    /**
     * Only identifiers are fetched here. findEdition accepts both id and tegId for loading the
     * full edition.
     */
    val editionIdSelections = listOf<ApiBase>(
        ResponseField("id", FieldFactory.notNullType(StringScalar.SchemaType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        ResponseField("tegId", FieldFactory.notNullType(StringScalar.SchemaType, "tegId", "name", "type"), null, emptyList(), emptyList(), emptyList())
        )

    /**
     * The filter is fixed to ["WEEKLY"], so non-weekly editions are never returned. Only
     * countryCode comes from a variable.
     */
    val findLatestEditionQuery = listOf(
        ResponseField("findLatestEdition", EditionType.SchemaType, null, FieldFactory.objectFieldConditions("findLatestEdition", "name", EditionType.SchemaType, "type"), listOf(FieldArgument(QueryType.findLatestEditionCountryCode, Optional2(FieldFactory.variable(QueryType.findLatestEditionCountryCode, "definition", "countryCode"))), FieldArgument(QueryType.findLatestEditionFilter, Optional2(listOf("WEEKLY")))),
        editionIdSelections)
        )
}
