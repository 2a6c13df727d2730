/*
 * Maps DividerBodyPart to and from a JSON object whose only recognised property is the string
 * "type". fromJson walks every property and skips unrecognised ones, so extra fields in the input
 * are tolerated. It fails if type is null or absent. toJson writes just the type property.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class DividerBodyPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DividerBodyPart>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): DividerBodyPart {
    reader.beginObject()
    var type: String? = null
    while (reader.hasNext()) {
      // index of the matched property name in options, -1 if unknown
      when (reader.selectName(options)) {
        -1 -> {
          // unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated type key keeps only the last value read.
          type =
              stringAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("type", "type",
                      reader)
        }
      }
    }
    reader.endObject()
    // For example, {"type": "divider", "style": 2} yields a part with type "divider", while {}
    // throws missingProperty.
    return DividerBodyPart(
        type = type ?: throw JsonExceptions.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DividerBodyPart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DividerBodyPart)"
}
