/*
 * Translates CrossheadBodyPart to and from a JSON object with string "type" and "text" and an
 * integer "wordCount", all required. One String adapter serves both string properties and one Int
 * adapter serves the count, both obtained from Moshi when this adapter is built. fromJson collects
 * the three values in any order and skips unknown keys before constructing the part. toJson writes
 * them in the fixed order type, text, wordCount and relies on a helper to finish the object.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class CrossheadBodyPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CrossheadBodyPart>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "wordCount")

  /**
   * Though labelled with "type", this same adapter also decodes and encodes text.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "wordCount")

  override fun fromJson(reader: JsonReader): CrossheadBodyPart {
    reader.beginObject()
    var type: String? = null
    var text: String? = null
    var wordCount: Int? = null
    while (reader.hasNext()) {
      // index of the matched property name in options, -1 if unknown
      when (reader.selectName(options)) {
        -1 -> {
          // unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type =
              stringAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("type", "type",
                      reader)
        }
        1 -> {
          text =
              stringAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("text", "text",
                      reader)
        }
        // A null wordCount fails here instead of falling back to zero.
        2 -> {
          wordCount =
              intAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("wordCount", "wordCount",
                      reader)
        }
      }
    }
    reader.endObject()
    // Checks run type, text, wordCount in that order, so {"text": "Aims"} reports type as missing
    // first.
    return CrossheadBodyPart(
        type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
        text = text ?: throw JsonExceptions.missingProperty("text", "text", reader),
        wordCount = wordCount ?: throw JsonExceptions.missingProperty("wordCount", "wordCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CrossheadBodyPart?) {
    // Null values are rejected rather than written as JSON null; only wrapping with nullSafe()
    // lets them through.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("wordCount")
    // writes the word count and closes the object
    intAdapter.toJson(writer, value_.wordCount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CrossheadBodyPart)"
}
