package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.Optional2
import app.billing3.ProductSource
import app.billing3.ResponseField
import app.editions4.FindLatestEditionSelections
import app.graphql.adapter.LatestEditionQueryAdapter
import app.json.JsonWriter2
import app.schema.QueryType
import app.util.AppendUtil

/**
 * Looks up the latest edition's id and tegId. The edition type is fixed to WEEKLY inside the query
 * text, so only the country varies between calls.
 */
data class FindLatestEditionIdQuery(
  val countryCode: Optional2<String?>,
) : ProductSource {
  override fun id() = OPERATION_ID

  override fun name() = OPERATION_NAME

  override fun getProductDetails() = Adapters.adapt(LatestEditionQueryAdapter, false)

  override fun getProductType() = UPDATE_STATE_VALUES

  // Root "data" field of the query type, carrying this operation's selections
  override fun getRequest() = ResponseField(
      "data",
      QueryType.type,
      null,
      AppendUtil.checkedList("data", "name", QueryType.type, "type"),
      emptyList(),
      FindLatestEditionSelections.root
  )

  override fun updateState(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      ifHasMore: Boolean
  ) {
    writer.name("countryCode")
    // The optional adapter matches the nullable "$countryCode: CountryCode" declaration. The name
    // written here must equal that variable name.
    Adapters.optional(Adapters.countryCode).toJson(writer, customScalarAdapters, countryCode)
  }

  companion object {
    const val OPERATION_ID = "177d430060e0bf0ab3d2077c2479b0ebdbe33df76099e58490c8bf7ee6ae2670"

    const val OPERATION_NAME = "FindLatestEditionId"

    const val UPDATE_STATE_VALUES = "query FindLatestEditionId(\$countryCode: CountryCode) { findLatestEdition(editionType: [WEEKLY], countryCode: \$countryCode) { id tegId } }"
  }
}
