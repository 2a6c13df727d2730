/*
 * Describes the GraphQL query that fetches the masthead quick-navigation links, each a text plus a
 * url with id, type and canonical URL, for one masthead type. productType holds the query text,
 * productDetails the adapter built on MastheadAdapter, and request the root data field with
 * MastheadQuerySelections.mastheadQuery. updateState writes the single variable. As a data class,
 * two queries with equal mastheadType are equal and hash alike.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.Optional2
import app.billing3.ProductSource
import app.billing3.ResponseField
import app.editions4.MastheadQuerySelections
import app.graphql.adapter.MastheadAdapter
import app.schema.QueryType
import com.android.billingclient.api.m0_2
import graphql.adapter.EnumSelectorAdapter
import app.json.JsonWriter2
import util.AppendUtil

/**
 * The query text declares MOBILE as the default for $mastheadType. The server applies that default
 * when the variable is not sent.
 */
data class FindMastheadQuickNavQuery(
  val mastheadType:  Optional2<MastheadType>
) : ProductSource<Data?> {
  override val productDetails: m0_2
    get() = Adapters.objectAdapter(MastheadAdapter, false)

  override val productType: String
    get() = "query FindMastheadQuickNav(\$mastheadType: MastheadType! = MOBILE ) { findMasthead(mastheadType: \$mastheadType) { quickNav { text url { id type canonicalUrl } } } }"

  override val request: ResponseField
    get() {
      val tegIds = QueryType.tegIds
      val type2 = QueryType.type2
      val list = AppendUtil.fieldList("data", "name", type2, "type")
      val list1 = listOf<Any?>()
      val list2 = listOf<Any?>()
      val entityFields = MastheadQuerySelections.entityFields
      val mastheadQuery = MastheadQuerySelections.mastheadQuery
      return ResponseField("data", type2, null, list, list1, MastheadQuerySelections.mastheadQuery)
    }

  override fun updateState(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, includeDefaults: Boolean) {
    // The key must go out before the value, which the optional enum adapter over
    // EnumSelectorAdapter.VARIANT_16 then writes. Reversing the two would leave a value without a
    // name inside the variables object.
    writer.name("mastheadType")
    Adapters.optional(EnumSelectorAdapter.VARIANT_16).q(writer, customScalarAdapters, this.mastheadType)
  }

  override fun id(): String {
    return "bea14000c83fb84c223a0e3b35ce1fb0de0c1cbca03d2d72d1168929d1f46fa1"
  }

  override fun name(): String {
    return "FindMastheadQuickNav"
  }
}
