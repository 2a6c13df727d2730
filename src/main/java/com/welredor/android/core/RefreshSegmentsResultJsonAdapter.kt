/*
 * Converts RefreshSegmentsResult to and from JSON with Moshi, matching keys through a name table
 * and delegating each value to a child adapter. fromJson collects each field into a nullable local
 * and checks that both arrived before it builds the object. toJson writes the two keys in a fixed
 * order.
 */
package com.welredor.android.core

import analytics.events3.adapterForClass
import analytics.events3.adapterForType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as BelmetorUtils

public class RefreshSegmentsResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RefreshSegmentsResult>() {
  /**
   * The key order matters: selectName returns 0 for segments and 1 for status, which must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("segments",
      "status")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapterForType(BelmetorUtils.newParameterizedType(List::class.java, String::class.java),
          "segments", "adapter(...)")


  private val stringAdapter: JsonAdapter<String> =
      moshi.adapterForClass(String::class.java, "status", "adapter(...)")



  public override fun fromJson(reader: JsonReader): RefreshSegmentsResult {
    reader.beginObject()
    var segments: List<String>? = null
    var status: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null fails immediately, e.g. {"segments":null} throws
        // unexpectedNull before status is read.
        0 -> segments = listOfStringAdapter.fromJson(reader) ?: throw
            JsonExceptions.unexpectedNull("segments", "segments", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown keys such as "extra":1 are dropped, both the name and its whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is caught here, after the object ends, e.g. {"status":"ok"} throws
    // missingProperty for segments.
    return RefreshSegmentsResult(
      segments = segments ?: throw JsonExceptions.missingProperty("segments", "segments", reader),
      status = status ?: throw JsonExceptions.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RefreshSegmentsResult?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segments")
    listOfStringAdapter.toJson(writer, `value`.segments)
    writer.name("status")
    stringAdapter.toJson(writer, `value`.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("RefreshSegmentsResult").append(')')
  }
}
