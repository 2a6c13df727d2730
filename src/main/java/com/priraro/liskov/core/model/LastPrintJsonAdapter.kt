/*
 * Reads and writes LastPrint as a JSON object with exactly two required string keys, id and tegId.
 * fromJson fills a nullable local for each key and skips unknown names. It then builds the record
 * and throws if either key was absent. toJson writes both keys through one shared string adapter.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class LastPrintJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LastPrint>() {
  /**
   * Index 0 maps to id and index 1 to tegId in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tegId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): LastPrint {
    var id: String? = null
    var tegId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here at once, while an absent key fails only after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
        1 -> tegId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("tegId",
            "tegId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"a"} the loop ends normally, and the missingProperty check for tegId then throws.
    return LastPrint(
        id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
        tegId = tegId ?: throw JsonExceptions.missingProperty("tegId", "tegId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LastPrint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("tegId")
    stringAdapter.toJson(writer, value_.tegId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LastPrint)"
}
