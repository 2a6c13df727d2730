/*
 * Builds the FindLatestEditionId GraphQL query, which asks for the id and tegId of the latest
 * weekly edition and can be narrowed by country code. It supplies the name, the document and an
 * adapter for FindLatestEditionIdData. It also gives a root data field whose selection is
 * LatestEditionQuery's field. serializeVariables writes the one variable.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.context.Adapters
import app.context.ApolloInput
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.graphql.LatestEditionQuery
import app.graphql.responses.FindLatestEditionIdData
import app.json.JsonWriter2
import com.android.billingclient.api.k0_2

data class FindLatestEditionIdQuery(
    val countryCode: ApolloInput<String>,
) : GraphQLQuery {
    override fun id(): String =
        "177d430060e0bf0ab3d2077c2479b0ebdbe33df76099e58490c8bf7ee6ae2670"

    override fun name(): String = "FindLatestEditionId"

    /**
     * editionType is fixed to WEEKLY inside the document, so countryCode is the only variable.
     */
    override fun document(): String =
        "query FindLatestEditionId(\$countryCode: CountryCode) { findLatestEdition(editionType: [WEEKLY], countryCode: \$countryCode) { id tegId } }"

    override fun adapter(): k0_2 =
        Adapters.responseAdapter(FindLatestEditionIdData.adapter, false)

    override fun responseField(): FieldNode {
        val type = GraphQlFieldDefs.queryType
        return FieldNode(
            "data",
            type,
            null,
            kotlin.collections.unsigned.a_2.p("data", "name", type, "type"),
            emptyList(),
            LatestEditionQuery.findLatestEditionQuery,
        )
    }

    override fun serializeVariables(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("countryCode")
        // countryCode is nullable in the document, so it is written through the optional wrapper
        // around the COUNTRY_CODE adapter.
        Adapters.optional(Adapters.COUNTRY_CODE)
            .toJson(writer, customScalarAdapters, countryCode)
    }
}
