/*
 * Reads and writes BulkFindResponse JSON. It hands the "data" array to a List<BulkFindContentItem>
 * adapter built from a parameterized type, so each element is decoded by whatever adapter Moshi
 * resolves for BulkFindContentItem.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BulkFindResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BulkFindResponse>() {
  private val options = JsonReader.Options.of("data")

  /**
   * The parameterized type keeps the element type at runtime, which List::class.java alone would
   * erase.
   */
  private val listOfBulkFindContentItemAdapter = moshi.adapter<List<BulkFindContentItem>>(
      Types.newParameterizedType(List::class.java, BulkFindContentItem::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): BulkFindResponse {
    var data_: List<BulkFindContentItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "data" fails here and an absent one fails when the response is built, so a reply
        // with no items must send an empty array.
        0 -> data_ = listOfBulkFindContentItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BulkFindResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BulkFindResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfBulkFindContentItemAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BulkFindResponse").append(')') }
}
