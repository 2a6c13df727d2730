/*
 * Describes a query for the id and tegId of the latest weekly edition, optionally narrowed by
 * country code. The client identifies the operation through id() and name() and sends the text
 * from document(). It builds the request variables through serializeVariables and parses the
 * response into LatestEditionQueryData with the adapter from adapter().
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional as Optional2
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField as ResponseField
import app.editions4.FindLatestEditionSelections
import app.graphql.adapter.LatestEditionQueryAdapter
import app.json.JsonWriter2
import app.schema.QueryType
import com.apollographql.apollo.api.Adapter

data class FindLatestEditionIdQuery(
  val countryCode: Optional2<String?>,
) : Query<LatestEditionQueryData> {
  override fun id() = OPERATION_ID

  override fun name() = OPERATION_NAME

  override fun adapter(): Adapter<LatestEditionQueryData> = Adapters.obj(LatestEditionQueryAdapter, false)

  override fun document() = UPDATE_STATE_VALUES

  // Root "data" field of the query type, carrying this operation's selections
  override fun rootField() = ResponseField.Builder(
      "data",
      QueryType.type2,
  ).selections(
      FindLatestEditionSelections.findLatestEditionQuery
  ).build()

  override fun serializeVariables(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    writer.name("countryCode")
    // getOrNull() turns an absent Optional into null, so the countryCode name is written whether
    // or not a value was given; withDefaultValues plays no part.
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, countryCode.getOrNull())
  }

  companion object {
    const val OPERATION_ID = "177d430060e0bf0ab3d2077c2479b0ebdbe33df76099e58490c8bf7ee6ae2670"

    const val OPERATION_NAME = "FindLatestEditionId"

    const val UPDATE_STATE_VALUES = "query FindLatestEditionId(\$countryCode: CountryCode) { findLatestEdition(editionType: [WEEKLY], countryCode: \$countryCode) { id tegId } }"
  }
}
