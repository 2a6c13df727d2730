/*
 * Reads and writes paging state made of two optional cursor strings, startCursor and endCursor,
 * and two required booleans, hasNextPage and hasPreviousPage.
 */
package app.graphql.adapter

import app.graphql.BidirectionalPageInfo
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PageInfoAdapter3 : Adapter<BidirectionalPageInfo> {
  val RESPONSE_FIELDS = listOf("startCursor", "endCursor", "hasNextPage", "hasPreviousPage")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BidirectionalPageInfo {
    var startCursor: String? = null
    var endCursor: String? = null
    var hasNextPage: Boolean? = null
    var hasPreviousPage: Boolean? = null
    // The cursors use NullableStringAdapter and accept JSON null, while the flags use
    // BooleanAdapter, which expects a non-null boolean.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The arguments are evaluated in order. With input {"hasPreviousPage": false} the call fails
    // on hasNextPage, and with {"hasNextPage": true} it fails on hasPreviousPage. Missing cursors
    // just stay null.
    return BidirectionalPageInfo(
        startCursor = startCursor,
        endCursor = endCursor,
        hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
        hasPreviousPage = hasPreviousPage ?: missingField(reader, "hasPreviousPage")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BidirectionalPageInfo
  ) {
    // All four keys are written, cursors as JSON null when absent, in RESPONSE_FIELDS order.
    writer.name("startCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
