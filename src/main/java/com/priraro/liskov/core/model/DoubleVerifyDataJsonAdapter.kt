/*
 * Converts DoubleVerifyData to and from a JSON object keyed BSC and ABS. Reading walks the
 * object's names once and matches each against the options table. Matched values are decoded
 * through one shared list adapter. Writing emits both keys in a fixed order through that same
 * adapter.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DoubleVerifyDataJsonAdapter(moshi: Moshi) : JsonAdapter<DoubleVerifyData>() {
  /**
   * The order here matters: selectName returns 0 for BSC and 1 for ABS, which are the indices the
   * when branches below expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BSC", "ABS")

  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>> = moshi.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "bscData")

  override fun fromJson(reader: JsonReader): DoubleVerifyData {
    // A key missing from the input leaves its list null; if a key appears twice, the later value
    // overwrites the earlier one.
    var bscData: List<Any>? = null
    var absData: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> bscData = nullableListOfNullableAnyAdapter.fromJson(reader) as List<Any>?
        1 -> absData = nullableListOfNullableAnyAdapter.fromJson(reader) as List<Any>?
      }
    }
    reader.endObject()
    return DoubleVerifyData(
      bscData = bscData,
      absData = absData,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DoubleVerifyData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("BSC")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.bscData)
    writer.name("ABS")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.absData)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(DoubleVerifyData)") }
}
